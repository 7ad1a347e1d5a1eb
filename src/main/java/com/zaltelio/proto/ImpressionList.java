/*
 * Holds an integer and a repeated nested ConfigMessage field in the same wire format as the other
 * messages here. writeTo() emits field 1 only when it is nonzero, plus one field-2 entry per
 * non-null slot, and getSerializedSize() counts those same bytes. mergeFrom() overwrites the
 * integer and appends incoming entries to the slots already held.
 */
package com.zaltelio.proto;

import java.io.IOException;

public final class ImpressionList extends AbstractMessage {
    private static volatile ImpressionList[] instanceCache;
    /**
     * Field 1; no code here keeps it equal to slots.length, so the two can differ.
     */
    public int count;
    public ConfigMessage[] slots;

    public static ImpressionList[] emptyArray() {
        if (instanceCache == null) {
            synchronized (ProtoInternal.LAZY_INIT_LOCK) {
                if (instanceCache == null) {
                    instanceCache = new ImpressionList[0];
                }
            }
        }
        return instanceCache;
    }

    public ImpressionList() {
        clear();
    }

    public ImpressionList clear() {
        count = 0;
        slots = ConfigMessage.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Zero is the default and is omitted, so a zero count and an absent one read back alike.
        if (count != 0) {
            output.writeInt32(1, count);
        }
        if (this.slots != null && this.slots.length > 0) {
            for (int i = 0; i < slots.length; i++) {
                ConfigMessage element = slots[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = super.getSerializedSize();
        if (count != 0) {
            size += CodedOutputStream.computeInt32Size(1, count);
        }
        if (this.slots != null && this.slots.length > 0) {
            for (int i = 0; i < slots.length; i++) {
                ConfigMessage element = slots[i];
                if (element != null) {
                    size += CodedOutputStream.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public ImpressionList mergeFrom(CodedInputStream input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with varint wire type, 1 << 3 | 0.
                case 8: {
                    this.count = input.readInt32();
                    continue;
                }
                // Tag 18 is field 2, length-delimited. The array is rebuilt larger and appended
                // to: with 1 slot held and a count of 2, t has 3 slots, index 0 is copied and
                // indexes 1 and 2 are read.
                case 18: {
                    int i = WireFormatUtil.getRepeatedFieldArrayLength(input, 18);
                    int slotslength = this.slots == null ? 0 : this.slots.length;
                    int i1 = i + slotslength;
                    ConfigMessage[] t = new ConfigMessage[i1];
                    if (slotslength != 0) {
                        System.arraycopy(this.slots, 0, t, 0, slotslength);
                    }
                    // A tag is consumed after each element except the last; the outer loop reads
                    // the tag that follows it.
                    for (; slotslength < t.length - 1; slotslength++) {
                        t[slotslength] = new ConfigMessage();
                        input.readMessage(t[slotslength]);
                        input.readTag();
                    }
                    t[slotslength] = new ConfigMessage();
                    input.readMessage(t[slotslength]);
                    this.slots = t;
                    continue;
                }
                // Unknown tags go to parseUnknownField; a false result ends parsing and returns
                // the message as merged so far.
                default: {
                    if (!WireFormatUtil.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }

    public static ImpressionList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return AbstractMessage.mergeFrom(new ImpressionList(), data);
    }

    public static ImpressionList parseFrom(CodedInputStream input)
            throws IOException {
        return new ImpressionList().mergeFrom(input);
    }
}
