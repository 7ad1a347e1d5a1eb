/*
 * Holds an integer code, an optional nested Detail of two integers and a repeated string field,
 * and converts them to and from the same wire format as the other messages here. TrackingEvent and
 * its nested Detail follow one pattern: clear() sets defaults, writeTo() skips default values,
 * getSerializedSize() counts exactly what writeTo() writes, and mergeFrom() reads tags until a
 * zero tag. Parsing merges an incoming Detail into any existing one and appends strings to the
 * urls array.
 */
package com.zaltelio.proto;

import java.io.IOException;

public final class TrackingEvent extends AbstractMessage {
    private static volatile TrackingEvent[] instanceCache;
    public int eventType;
    /**
     * Field 2; null means absent and is not written, and mergeFrom() creates it the first time the
     * field appears.
     */
    public TrackingEvent.Detail detail;
    public String[] urls;

    public static TrackingEvent[] emptyArray() {
        if (instanceCache == null) {
            synchronized (ProtoInternal.LAZY_INIT_LOCK) {
                if (instanceCache == null) {
                    instanceCache = new TrackingEvent[0];
                }
            }
        }
        return instanceCache;
    }

    public TrackingEvent() {
        clear();
    }

    public TrackingEvent clear() {
        eventType = 0;
        this.detail = null;
        urls = WireFormatUtil.EMPTY_STRING_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Field 1 as a varint has tag 8, the case mergeFrom() matches; zero is omitted.
        if (eventType != 0) {
            output.writeInt32(1, eventType);
        }
        if (this.detail != null) {
            output.writeMessage(2, this.detail);
        }
        // Each non-null string is written as its own field-3 entry, in array order.
        if (this.urls != null && this.urls.length > 0) {
            for (int i = 0; i < urls.length; i++) {
                String element = urls[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = super.getSerializedSize();
        if (eventType != 0) {
            size += CodedOutputStream.computeInt32Size(1, eventType);
        }
        if (this.detail != null) {
            size += CodedOutputStream.computeMessageSize(2, this.detail);
        }
        // Worked size for urls {"x", "yz"}: computeStringSizeNoTag gives 1 length byte + 1 = 2 and
        // 1 + 2 = 3, so dataSize is 5. Adding 2 tag bytes gives 7 in all. Tag 26 is below 128, so
        // one byte per tag holds.
        if (this.urls != null && this.urls.length > 0) {
            int dataSize = 0;
            int dataCount = 0;
            for (int i = 0; i < urls.length; i++) {
                String element = urls[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputStream.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // one tag byte per element
            size += dataCount;
        }
        return size;
    }

    @Override
    public TrackingEvent mergeFrom(CodedInputStream input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.eventType = input.readInt32();
                    continue;
                }
                // An existing Detail is passed to readMessage rather than a new one, so a second
                // field-2 entry is read into the same object.
                case 18: {
                    if (this.detail == null) {
                        this.detail = new TrackingEvent.Detail();
                    }
                    input.readMessage(this.detail);
                    continue;
                }
                // Tag 26 is field 3, appended like the other repeated fields. With 1 URL held and
                // a count of 2, t has 3 slots: index 0 is copied and 1 and 2 are read. readTag()
                // consumes the tag between them but not after the last.
                case 26: {
                    int i = WireFormatUtil.getRepeatedFieldArrayLength(input, 26);
                    int urlslength = this.urls == null ? 0 : this.urls.length;
                    int i1 = i + urlslength;
                    String[] t = new String[i1];
                    if (urlslength != 0) {
                        System.arraycopy(this.urls, 0, t, 0, urlslength);
                    }
                    for (; urlslength < t.length - 1; urlslength++) {
                        t[urlslength] = input.readString();
                        input.readTag();
                    }
                    t[urlslength] = input.readString();
                    this.urls = t;
                    continue;
                }
                // A false result from parseUnknownField ends parsing and returns what was merged
                // so far.
                default: {
                    if (!WireFormatUtil.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }

    public static TrackingEvent parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return AbstractMessage.mergeFrom(new TrackingEvent(), data);
    }

    public static TrackingEvent parseFrom(CodedInputStream input)
            throws IOException {
        return new TrackingEvent().mergeFrom(input);
    }

    /**
     * Nested message carried as TrackingEvent's field 2, with start time as field 1 and duration
     * as field 2, each an int32 left off the wire when zero.
     */
    public static final class Detail extends AbstractMessage {
        private static volatile Detail[] instanceCache;
        public int startTime;
        public int duration;

        public static Detail[] emptyArray() {
            if (instanceCache == null) {
                synchronized (ProtoInternal.LAZY_INIT_LOCK) {
                    if (instanceCache == null) {
                        instanceCache = new Detail[0];
                    }
                }
            }
            return instanceCache;
        }

        public Detail() {
            clear();
        }

        public Detail clear() {
            startTime = 0;
            duration = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Both fields are varints, so their tags are 1 << 3 = 8 and 2 << 3 = 16, matching the
            // cases in mergeFrom().
            if (startTime != 0) {
                output.writeInt32(1, startTime);
            }
            if (duration != 0) {
                output.writeInt32(2, duration);
            }
            super.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = super.getSerializedSize();
            if (startTime != 0) {
                size += CodedOutputStream.computeInt32Size(1, startTime);
            }
            if (duration != 0) {
                size += CodedOutputStream.computeInt32Size(2, duration);
            }
            return size;
        }

        @Override
        public TrackingEvent.Detail mergeFrom(CodedInputStream input)
                throws IOException {
            // Reads until a zero tag; a field seen more than once keeps the last value, and
            // nothing is reset first.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.startTime = input.readInt32();
                        continue;
                    }
                    case 16: {
                        this.duration = input.readInt32();
                        continue;
                    }
                    // Unknown tags go to parseUnknownField; a false result stops parsing.
                    default: {
                        if (!WireFormatUtil.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        /**
         * Parses bytes into a fresh Detail through the shared AbstractMessage helper.
         */
        public static TrackingEvent.Detail parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return AbstractMessage.mergeFrom(new TrackingEvent.Detail(), data);
        }

        public static TrackingEvent.Detail parseFrom(CodedInputStream input)
                throws IOException {
            return new TrackingEvent.Detail().mergeFrom(input);
        }
    }
}
