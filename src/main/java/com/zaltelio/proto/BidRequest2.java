/*
 * Holds eleven request fields and converts them to and from the protocol buffer wire format: four
 * strings, an int, a flag, three optional nested messages and two repeated fields. clear() sets
 * the defaults that writeTo() and getSerializedSize() compare against. writeTo() emits only
 * non-default fields, in field-number order, and getSerializedSize() must count exactly those
 * bytes. mergeFrom() reads tags until a zero tag or an unknown field it stops on; it overwrites
 * scalars, merges into nested messages and appends to repeated fields, and the parseFrom methods
 * start it from a fresh instance.
 */
package com.zaltelio.proto;

import java.io.IOException;

public final class BidRequest2 extends AbstractMessage {
    /**
     * Zero-length array shared by all callers of emptyArray(); volatile so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile BidRequest2[] instanceCache;
    public String requestId;
    public ResponseData.Credentials device;
    public ResponseData.AdInfo app;
    public int timeout;
    public String userAgent;
    public ResponseData.Settings[] impressions;
    public boolean enabled;
    public String[] keywords;
    public ResponseData.DeviceInfo geo;
    public String sessionId;
    public String region;

    /**
     * Double-checked lazy initialisation: the unlocked check keeps later calls lock-free, and the
     * re-check inside the lock stops two racing threads from each creating an array. The other
     * messages here use the same lock object.
     */
    public static BidRequest2[] emptyArray() {
        if (instanceCache == null) {
            synchronized (ProtoInternal.LAZY_INIT_LOCK) {
                if (instanceCache == null) {
                    instanceCache = new BidRequest2[0];
                }
            }
        }
        return instanceCache;
    }

    public BidRequest2() {
        clear();
    }

    /**
     * Resets each field to its wire default: empty string, null message, zero, false or a shared
     * empty array. writeTo() and getSerializedSize() omit exactly these values. The four string
     * fields must stay non-null because both methods call equals on them. Returns this so calls
     * can be chained.
     */
    public BidRequest2 clear() {
        requestId = "";
        this.device = null;
        this.app = null;
        timeout = 0;
        userAgent = "";
        impressions = ResponseData.Settings.emptyArray();
        enabled = false;
        keywords = WireFormatUtil.EMPTY_STRING_ARRAY;
        this.geo = null;
        sessionId = "";
        region = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Field 1 with wire type 2 (length-delimited) gives tag 1 << 3 | 2 = 10, the case
        // mergeFrom() matches; an empty string is left off and reads back as the clear() default.
        if (!requestId.equals("")) {
            output.writeString(1, requestId);
        }
        if (this.device != null) {
            output.writeMessage(2, this.device);
        }
        if (this.app != null) {
            output.writeMessage(3, this.app);
        }
        if (timeout != 0) {
            output.writeInt32(4, timeout);
        }
        if (!userAgent.equals("")) {
            output.writeString(5, userAgent);
        }
        // Each non-null element becomes its own field-6 entry, in array order; no count goes on
        // the wire, so the reader sees only the non-null ones.
        if (this.impressions != null && this.impressions.length > 0) {
            for (int i = 0; i < impressions.length; i++) {
                ResponseData.Settings element = impressions[i];
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        // Only true is written; false is the default and is left off.
        if (enabled != false) {
            output.writeBool(7, enabled);
        }
        if (this.keywords != null && this.keywords.length > 0) {
            for (int i = 0; i < keywords.length; i++) {
                String element = keywords[i];
                if (element != null) {
                    output.writeString(8, element);
                }
            }
        }
        if (this.geo != null) {
            output.writeMessage(9, this.geo);
        }
        if (!sessionId.equals("")) {
            output.writeString(10, sessionId);
        }
        if (!region.equals("")) {
            output.writeString(11, region);
        }
        super.writeTo(output);
    }

    /**
     * Each condition here mirrors one in writeTo(). If a field is added, or its omit rule changes,
     * in one method but not the other, the size no longer matches the bytes written.
     */
    @Override
    public int getSerializedSize() {
        int size = super.getSerializedSize();
        if (!requestId.equals("")) {
            size += CodedOutputStream.computeStringSize(1, requestId);
        }
        if (this.device != null) {
            size += CodedOutputStream.computeMessageSize(2, this.device);
        }
        if (this.app != null) {
            size += CodedOutputStream.computeMessageSize(3, this.app);
        }
        if (timeout != 0) {
            size += CodedOutputStream.computeInt32Size(4, timeout);
        }
        if (!userAgent.equals("")) {
            size += CodedOutputStream.computeStringSize(5, userAgent);
        }
        if (this.impressions != null && this.impressions.length > 0) {
            for (int i = 0; i < impressions.length; i++) {
                ResponseData.Settings element = impressions[i];
                if (element != null) {
                    size += CodedOutputStream.computeMessageSize(6, element);
                }
            }
        }
        if (enabled != false) {
            size += CodedOutputStream.computeBoolSize(7, enabled);
        }
        // Strings are sized without tags and the tags are added afterwards. For keywords {"ab",
        // null, "c"}, "ab" costs 1 length byte + 2 = 3 and "c" costs 1 + 1 = 2, while the null is
        // skipped. That gives dataSize 5 and dataCount 2, so 7 bytes. Tag 66 is below 128, so its
        // varint is one byte.
        if (this.keywords != null && this.keywords.length > 0) {
            int dataSize = 0;
            int dataCount = 0;
            for (int i = 0; i < keywords.length; i++) {
                String element = keywords[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputStream.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // one tag byte per element
            size += dataCount;
        }
        if (this.geo != null) {
            size += CodedOutputStream.computeMessageSize(9, this.geo);
        }
        if (!sessionId.equals("")) {
            size += CodedOutputStream.computeStringSize(10, sessionId);
        }
        if (!region.equals("")) {
            size += CodedOutputStream.computeStringSize(11, region);
        }
        return size;
    }

    /**
     * Nothing is cleared first. A scalar seen again keeps the last value read. device, app and geo
     * are passed to readMessage as they stand and are created only when null. Repeated fields grow
     * by appending, so merging into a filled message combines the two.
     */
    @Override
    public BidRequest2 mergeFrom(CodedInputStream input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.requestId = input.readString();
                    continue;
                }
                case 18: {
                    if (this.device == null) {
                        this.device = new ResponseData.Credentials();
                    }
                    input.readMessage(this.device);
                    continue;
                }
                case 26: {
                    if (this.app == null) {
                        this.app = new ResponseData.AdInfo();
                    }
                    input.readMessage(this.app);
                    continue;
                }
                case 32: {
                    this.timeout = input.readInt32();
                    continue;
                }
                case 42: {
                    this.userAgent = input.readString();
                    continue;
                }
                // Tag 50 is field 6, length-delimited. The array is rebuilt with room for the
                // incoming entries. With 2 impressions held and a count of 3 from
                // getRepeatedFieldArrayLength, t has 5 slots: indexes 0–1 are copied and 2–4 are
                // read.
                case 50: {
                    int arrayLength = WireFormatUtil.getRepeatedFieldArrayLength(input, 50);
                    int impressionslength = this.impressions == null ? 0 : this.impressions.length;
                    int i = arrayLength + impressionslength;
                    ResponseData.Settings[] t = new ResponseData.Settings[i];
                    if (impressionslength != 0) {
                        System.arraycopy(this.impressions, 0, t, 0, impressionslength);
                    }
                    // readTag() here consumes the tag in front of the next element. None is read
                    // after the last element, since the outer loop's readTag() must see whatever
                    // tag follows.
                    for (; impressionslength < t.length - 1; impressionslength++) {
                        t[impressionslength] = new ResponseData.Settings();
                        input.readMessage(t[impressionslength]);
                        input.readTag();
                    }
                    t[impressionslength] = new ResponseData.Settings();
                    input.readMessage(t[impressionslength]);
                    this.impressions = t;
                    continue;
                }
                case 56: {
                    this.enabled = input.readBool();
                    continue;
                }
                // Tag 66 is field 8; it uses the same append scheme as field 6, but each element
                // is a string read directly.
                case 66: {
                    int arrayLength = WireFormatUtil.getRepeatedFieldArrayLength(input, 66);
                    int keywordslength = this.keywords == null ? 0 : this.keywords.length;
                    int i = arrayLength + keywordslength;
                    String[] t = new String[i];
                    if (keywordslength != 0) {
                        System.arraycopy(this.keywords, 0, t, 0, keywordslength);
                    }
                    for (; keywordslength < t.length - 1; keywordslength++) {
                        t[keywordslength] = input.readString();
                        input.readTag();
                    }
                    t[keywordslength] = input.readString();
                    this.keywords = t;
                    continue;
                }
                case 74: {
                    if (this.geo == null) {
                        this.geo = new ResponseData.DeviceInfo();
                    }
                    input.readMessage(this.geo);
                    continue;
                }
                case 82: {
                    this.sessionId = input.readString();
                    continue;
                }
                case 90: {
                    this.region = input.readString();
                    continue;
                }
                // Other tags go to parseUnknownField; when it returns false, parsing stops and the
                // message merged so far is returned without error.
                default: {
                    if (!WireFormatUtil.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh instance and hands it, with the bytes, to the shared
     * AbstractMessage.mergeFrom helper.
     */
    public static BidRequest2 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return AbstractMessage.mergeFrom(new BidRequest2(), data);
    }

    public static BidRequest2 parseFrom(CodedInputStream input)
            throws IOException {
        return new BidRequest2().mergeFrom(input);
    }
}
