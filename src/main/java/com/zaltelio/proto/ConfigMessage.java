/*
 * Defines a protobuf-style message with seven scalar, string and repeated-message fields, plus
 * nested message types. Each type can write itself to a CodedOutputStream, report its encoded
 * size, and merge fields read from a CodedInputStream. Writing goes through the fields in
 * field-number order and skips any field that holds its default value (0, false, empty string,
 * null or an empty array), then appends whatever the base class writes. Parsing loops over wire
 * tags, where each tag is the field number times eight plus the wire type; known tags go to typed
 * reads and all others go to WireFormatUtil.skipField. Each constructor runs clear, so a new
 * instance starts in the same state that an empty input leaves it in.
 */
package com.zaltelio.proto;

import java.io.IOException;

/**
 * Top-level message with these field numbers: count 1, enabled 2, items 3 (repeated), verified 4,
 * label 5, timestamp 6, title 7.
 */
public final class ConfigMessage extends AbstractMessage {

    // fields
    public int count;
    public boolean enabled;
    /**
     * After clear this is the shared empty Item array and not null. Each parse builds a new,
     * longer array that keeps the old elements, so repeated merges append Items rather than
     * replacing them.
     */
    public Item[] items;
    public boolean verified;
    /**
     * label must be non-null whenever writeTo or computeSerializedSize runs, because both call
     * label.equals(""). clear sets it to the empty string, and the empty string means it is not
     * written.
     */
    public String label;
    /**
     * Encoded as int64 under field 6, and only when it is nonzero.
     */
    public long timestamp;
    public String title;

    // constructors
    public ConfigMessage() {
        // Puts every field at its default before any merge, so a parse of empty input returns an
        // instance that equals a cleared one.
        clear();
    }

    // static
    public static ConfigMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Passes a fresh instance to the inherited two-argument parseFrom, so the result never
        // carries state from an earlier parse.
        return parseFrom(new ConfigMessage(), data);
    }

    public static ConfigMessage parseFrom(CodedInputStream input)
            throws IOException {
        // Merges into a new instance. Reading stops at tag 0 or when skipField reports false (see
        // mergeFrom).
        return new ConfigMessage().mergeFrom(input);
    }

    /**
     * volatile so that once a thread has published the array, other threads reading it without the
     * lock see the finished array.
     */
    private static volatile ConfigMessage[] emptyCache = null;

    /**
     * Lazily creates one zero-length array per class and shares it. Sharing is harmless because an
     * empty array has no slots to change.
     */
    public static ConfigMessage[] emptyArray() {
        // The first check skips the lock once the cache is set. The second check, made under
        // GlobalLock.lock, stops two threads that both saw null from each making an array.
        if (emptyCache == null) {
            synchronized (GlobalLock.lock) {
                if (emptyCache == null) {
                    emptyCache = new ConfigMessage[] {};
                }
            }
        }
        return emptyCache;
    }

    // serialization
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Default values are left out because a reader that never sees a field keeps its cleared
        // default. Example: count = 150 writes tag 8 and then the two-byte varint for 150, while
        // count = 0 writes nothing.
        if (this.count != 0) {
            output.writeInt32(1, this.count);
        }
        if (this.enabled) {
            output.writeBool(2, this.enabled);
        }
        // Each non-null Item is written as its own length-delimited field-3 entry (tag 26). Null
        // slots are skipped here and in computeSerializedSize, so the two stay in step.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                Item value = this.items[i];
                if (value != null) {
                    output.writeMessage(3, value);
                }
            }
        }
        if (this.verified) {
            output.writeBool(4, this.verified);
        }
        // Only a non-empty label is written. A null label throws here, before any later field is
        // written.
        if (!this.label.equals("")) {
            output.writeString(5, this.label);
        }
        if (this.timestamp != 0L) {
            output.writeInt64(6, this.timestamp);
        }
        if (!this.title.equals("")) {
            output.writeString(7, this.title);
        }
        // The base class output goes after this class's own fields, and computeSerializedSize
        // counts it too by starting from super's size.
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // Begins with the base class's share so the total covers everything writeTo emits,
        // including the super.writeTo call at the end.
        int size = super.computeSerializedSize();
        // Each guard in this method must match the guard in writeTo. If one changes without the
        // other, the reported size no longer matches the bytes written.
        if (this.count != 0) {
            size += CodedOutputStream.computeInt32Size(1, this.count);
        }
        if (this.enabled) {
            size += CodedOutputStream.computeBoolSize(2, this.enabled);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                Item value = this.items[i];
                if (value != null) {
                    // In protobuf encoding this counts the tag, the length prefix and the Item's
                    // own encoded size, once for each non-null element.
                    size += CodedOutputStream.computeMessageSize(3, value);
                }
            }
        }
        if (this.verified) {
            size += CodedOutputStream.computeBoolSize(4, this.verified);
        }
        if (!this.label.equals("")) {
            size += CodedOutputStream.computeStringSize(5, this.label);
        }
        if (this.timestamp != 0L) {
            size += CodedOutputStream.computeInt64Size(6, this.timestamp);
        }
        if (!this.title.equals("")) {
            size += CodedOutputStream.computeStringSize(7, this.title);
        }
        // For a cleared instance this adds nothing to the base size, because every guard fails.
        return size;
    }

    @Override
    public ConfigMessage mergeFrom(CodedInputStream input)
            throws IOException {
        // Reads one tag per pass until a return. Later occurrences of a scalar or string field
        // overwrite earlier ones, while items accumulates.
        for (;;) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 is never a valid field tag, so it ends the merge and returns the
                // instance as built so far.
                case 0:
                    return this;
                // 8 is field 1 shifted left by three bits with wire type 0 (varint): 1 << 3 | 0.
                case 8: {
                    this.count = input.readInt32();
                    break;
                }
                case 16: {
                    this.enabled = input.readBool();
                    break;
                }
                // 26 is field 3 with wire type 2 (length-delimited): 3 << 3 | 2. The tag has
                // already been read when this case runs.
                case 26: {
                    // The returned count is how many Items this pass reads. The loop below depends
                    // on that many field-3 entries following one after another in the input.
                    int length = WireFormatUtil.getRepeatedFieldArrayLength(input, 26);
                    // i starts at the number of Items already held, so new Items go after them.
                    // Example: 2 existing and length 3 gives total 5; slots 0 and 1 are copied and
                    // slots 2, 3 and 4 are read.
                    int i = (this.items == null ? 0 : this.items.length);
                    int total = i + length;
                    Item[] result = new Item[total];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, result, 0, i);
                    }
                    // Each Item except the last is followed by readTag, which consumes the tag 26
                    // in front of the next entry. The last Item gets no readTag, so the outer loop
                    // reads whatever tag comes next in the usual way.
                    for (; i < total - 1; i++) {
                        input.readMessage(result[i] = new Item());
                        input.readTag();
                    }
                    input.readMessage(result[i] = new Item());
                    // The field is replaced only after every read in this pass has finished, so an
                    // exception thrown midway leaves the old array in place.
                    this.items = result;
                    break;
                }
                case 32: {
                    this.verified = input.readBool();
                    break;
                }
                // 42 is field 5 with wire type 2: 5 << 3 | 2 = 40 + 2.
                case 42: {
                    this.label = input.readString();
                    break;
                }
                // 48 is field 6 as a varint: 6 << 3 | 0.
                case 48: {
                    this.timestamp = input.readInt64();
                    break;
                }
                // 58 is field 7 with wire type 2: 56 + 2.
                case 58: {
                    this.title = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are passed on to skipField. When it reports false, parsing
                    // stops and returns the fields read so far.
                    if (!WireFormatUtil.skipField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    // clear fields
    public ConfigMessage clear() {
        // Restores every default that writeTo treats as "not present". The constructor calls it,
        // and it returns this so calls can be chained.
        this.count = 0;
        this.enabled = false;
        // Uses the shared empty array instead of null, so the length check in writeTo sees zero
        // elements and writes nothing.
        this.items = Item.emptyArray();
        this.verified = false;
        this.label = "";
        this.timestamp = 0L;
        this.title = "";
        // Resets the inherited cachedSize to -1 together with the fields. Each clear in this file
        // does the same.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Item
     */
    public static final class Item extends AbstractMessage {

        // fields
        public String name;
        /**
         * Repeated DeviceInfo entries under field 2 (tag 18). After clear this is the shared empty
         * array, and parsing appends to it the same way ConfigMessage.items does.
         */
        public DeviceInfo[] entries;
        /**
         * Field numbers are minSize 4 and maxSize 5, then offset through sortOrder take 12 to 35
         * in declaration order. Numbers 3 and 6 to 11 are not used, so tags for them reach
         * skipField.
         */
        public int minSize;
        public int maxSize;
        public int offset;
        public int limit;
        public int depth;
        public int flags;
        public long startTime;
        public long endTime;
        public String region;
        /**
         * The only single message field. null means absent, so it is written only when set, and
         * parsing merges into an existing Bounds instead of replacing it.
         */
        public Bounds bounds;
        public int width;
        public int height;
        public int quality;
        public int bitrate;
        public int fps;
        public int format;
        public String codec;
        public String url;
        public String md5;
        public boolean cached;
        public int retryCount;
        public String token;
        public long expireTime;
        /**
         * A string field under number 33. In mergeFrom a local variable is also named tag, so this
         * field has to be reached as this.tag there.
         */
        public String tag;
        public boolean isDefault;
        public int sortOrder;

        // constructors
        public Item() {
            // Clears first, so all seven string fields start non-null as writeTo requires.
            clear();
        }

        // static
        public static Item parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Parses into a fresh Item through the inherited two-argument parseFrom.
            return parseFrom(new Item(), data);
        }

        public static Item parseFrom(CodedInputStream input)
                throws IOException {
            // Merges into a new Item until tag 0 or until skipField returns false.
            return new Item().mergeFrom(input);
        }

        private static volatile Item[] emptyCache = null;

        /**
         * Gives ConfigMessage.clear its shared empty items array, using the same double-checked
         * locking as the outer class.
         */
        public static Item[] emptyArray() {
            if (emptyCache == null) {
                synchronized (GlobalLock.lock) {
                    if (emptyCache == null) {
                        emptyCache = new Item[] {};
                    }
                }
            }
            return emptyCache;
        }

        // serialization
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // name, region, codec, url, md5, token and tag are each compared with "" before
            // writing, so all of them must be non-null at this point.
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            // Each non-null DeviceInfo is written as a separate field-2 message, and null slots
            // are skipped.
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    DeviceInfo value = this.entries[i];
                    if (value != null) {
                        output.writeMessage(2, value);
                    }
                }
            }
            if (this.minSize != 0) {
                output.writeInt32(4, this.minSize);
            }
            if (this.maxSize != 0) {
                output.writeInt32(5, this.maxSize);
            }
            if (this.offset != 0) {
                output.writeInt32(12, this.offset);
            }
            if (this.limit != 0) {
                output.writeInt32(13, this.limit);
            }
            if (this.depth != 0) {
                output.writeInt32(14, this.depth);
            }
            if (this.flags != 0) {
                output.writeInt32(15, this.flags);
            }
            if (this.startTime != 0L) {
                output.writeInt64(16, this.startTime);
            }
            if (this.endTime != 0L) {
                output.writeInt64(17, this.endTime);
            }
            if (!this.region.equals("")) {
                output.writeString(18, this.region);
            }
            // Written as a nested length-delimited message under field 19 (tag 154) only when the
            // reference is non-null. An empty Bounds is still written.
            if (this.bounds != null) {
                output.writeMessage(19, this.bounds);
            }
            if (this.width != 0) {
                output.writeInt32(20, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(21, this.height);
            }
            if (this.quality != 0) {
                output.writeInt32(22, this.quality);
            }
            if (this.bitrate != 0) {
                output.writeInt32(23, this.bitrate);
            }
            if (this.fps != 0) {
                output.writeInt32(24, this.fps);
            }
            if (this.format != 0) {
                output.writeInt32(25, this.format);
            }
            if (!this.codec.equals("")) {
                output.writeString(26, this.codec);
            }
            if (!this.url.equals("")) {
                output.writeString(27, this.url);
            }
            if (!this.md5.equals("")) {
                output.writeString(28, this.md5);
            }
            // Boolean fields such as cached and isDefault are written only when true. false is the
            // default and is left off the wire.
            if (this.cached) {
                output.writeBool(29, this.cached);
            }
            if (this.retryCount != 0) {
                output.writeInt32(30, this.retryCount);
            }
            if (!this.token.equals("")) {
                output.writeString(31, this.token);
            }
            if (this.expireTime != 0L) {
                output.writeInt64(32, this.expireTime);
            }
            if (!this.tag.equals("")) {
                output.writeString(33, this.tag);
            }
            if (this.isDefault) {
                output.writeBool(34, this.isDefault);
            }
            if (this.sortOrder != 0) {
                output.writeInt32(35, this.sortOrder);
            }
            // Base class content goes last, matching the super call that starts
            // computeSerializedSize.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Counts the base class share first, then adds each field under the same guard that
            // writeTo uses for it.
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputStream.computeStringSize(1, this.name);
            }
            // Only non-null entries are counted, matching the loop in writeTo.
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    DeviceInfo value = this.entries[i];
                    if (value != null) {
                        size += CodedOutputStream.computeMessageSize(2, value);
                    }
                }
            }
            if (this.minSize != 0) {
                size += CodedOutputStream.computeInt32Size(4, this.minSize);
            }
            if (this.maxSize != 0) {
                size += CodedOutputStream.computeInt32Size(5, this.maxSize);
            }
            if (this.offset != 0) {
                size += CodedOutputStream.computeInt32Size(12, this.offset);
            }
            if (this.limit != 0) {
                size += CodedOutputStream.computeInt32Size(13, this.limit);
            }
            if (this.depth != 0) {
                size += CodedOutputStream.computeInt32Size(14, this.depth);
            }
            if (this.flags != 0) {
                size += CodedOutputStream.computeInt32Size(15, this.flags);
            }
            if (this.startTime != 0L) {
                size += CodedOutputStream.computeInt64Size(16, this.startTime);
            }
            if (this.endTime != 0L) {
                size += CodedOutputStream.computeInt64Size(17, this.endTime);
            }
            if (!this.region.equals("")) {
                size += CodedOutputStream.computeStringSize(18, this.region);
            }
            // A non-null Bounds adds its tag, length prefix and encoded body, even when all four
            // of its ints are zero.
            if (this.bounds != null) {
                size += CodedOutputStream.computeMessageSize(19, this.bounds);
            }
            if (this.width != 0) {
                size += CodedOutputStream.computeInt32Size(20, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputStream.computeInt32Size(21, this.height);
            }
            if (this.quality != 0) {
                size += CodedOutputStream.computeInt32Size(22, this.quality);
            }
            if (this.bitrate != 0) {
                size += CodedOutputStream.computeInt32Size(23, this.bitrate);
            }
            if (this.fps != 0) {
                size += CodedOutputStream.computeInt32Size(24, this.fps);
            }
            if (this.format != 0) {
                size += CodedOutputStream.computeInt32Size(25, this.format);
            }
            if (!this.codec.equals("")) {
                size += CodedOutputStream.computeStringSize(26, this.codec);
            }
            if (!this.url.equals("")) {
                size += CodedOutputStream.computeStringSize(27, this.url);
            }
            if (!this.md5.equals("")) {
                size += CodedOutputStream.computeStringSize(28, this.md5);
            }
            if (this.cached) {
                size += CodedOutputStream.computeBoolSize(29, this.cached);
            }
            if (this.retryCount != 0) {
                size += CodedOutputStream.computeInt32Size(30, this.retryCount);
            }
            if (!this.token.equals("")) {
                size += CodedOutputStream.computeStringSize(31, this.token);
            }
            if (this.expireTime != 0L) {
                size += CodedOutputStream.computeInt64Size(32, this.expireTime);
            }
            if (!this.tag.equals("")) {
                size += CodedOutputStream.computeStringSize(33, this.tag);
            }
            if (this.isDefault) {
                size += CodedOutputStream.computeBoolSize(34, this.isDefault);
            }
            if (this.sortOrder != 0) {
                size += CodedOutputStream.computeInt32Size(35, this.sortOrder);
            }
            // Example: an Item with only width = 10 adds one int32 field of three bytes in
            // protobuf encoding. Field 20 needs a two-byte tag and the value 10 needs one varint
            // byte.
            return size;
        }

        @Override
        public Item mergeFrom(CodedInputStream input)
                throws IOException {
            // Same loop as ConfigMessage.mergeFrom: scalar and string cases overwrite, entries
            // appends and bounds merges.
            for (;;) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1 with wire type 2: 1 << 3 | 2.
                    case 10: {
                        this.name = input.readString();
                        break;
                    }
                    // 18 is field 2 with wire type 2. DeviceInfo entries are gathered the same way
                    // as ConfigMessage items.
                    case 18: {
                        int length = WireFormatUtil.getRepeatedFieldArrayLength(input, 18);
                        // Existing entries are kept and new ones are added after them. Example: 0
                        // existing and length 2 gives a new array of 2, filled at slots 0 and 1.
                        int i = (this.entries == null ? 0 : this.entries.length);
                        int total = i + length;
                        DeviceInfo[] result = new DeviceInfo[total];
                        if (i != 0) {
                            System.arraycopy(this.entries, 0, result, 0, i);
                        }
                        // Every DeviceInfo but the last is followed by readTag, which consumes the
                        // repeated tag 18 in front of the next one.
                        for (; i < total - 1; i++) {
                            input.readMessage(result[i] = new DeviceInfo());
                            input.readTag();
                        }
                        input.readMessage(result[i] = new DeviceInfo());
                        this.entries = result;
                        break;
                    }
                    // 32 is field 4 as a varint: 4 << 3.
                    case 32: {
                        this.minSize = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.maxSize = input.readInt32();
                        break;
                    }
                    // 96 is field 12: 12 << 3. Tags for the unused numbers 6 to 11 fall to the
                    // default case.
                    case 96: {
                        this.offset = input.readInt32();
                        break;
                    }
                    case 104: {
                        this.limit = input.readInt32();
                        break;
                    }
                    case 112: {
                        this.depth = input.readInt32();
                        break;
                    }
                    case 120: {
                        this.flags = input.readInt32();
                        break;
                    }
                    // 128 is field 16 as a varint: 16 << 3. From here on each tag value is at
                    // least 128, so it takes two bytes on the wire, but readTag returns the
                    // decoded number.
                    case 128: {
                        this.startTime = input.readInt64();
                        break;
                    }
                    case 136: {
                        this.endTime = input.readInt64();
                        break;
                    }
                    // 146 is field 18 with wire type 2: 144 + 2.
                    case 146: {
                        this.region = input.readString();
                        break;
                    }
                    // 154 is field 19 with wire type 2. An existing Bounds is reused, so
                    // readMessage merges new values into it instead of discarding what an earlier
                    // field-19 entry set.
                    case 154: {
                        if (this.bounds == null) {
                            this.bounds = new Bounds();
                        }
                        input.readMessage(this.bounds);
                        break;
                    }
                    case 160: {
                        this.width = input.readInt32();
                        break;
                    }
                    case 168: {
                        this.height = input.readInt32();
                        break;
                    }
                    case 176: {
                        this.quality = input.readInt32();
                        break;
                    }
                    case 184: {
                        this.bitrate = input.readInt32();
                        break;
                    }
                    case 192: {
                        this.fps = input.readInt32();
                        break;
                    }
                    case 200: {
                        this.format = input.readInt32();
                        break;
                    }
                    // 210 is field 26 with wire type 2: 208 + 2.
                    case 210: {
                        this.codec = input.readString();
                        break;
                    }
                    case 218: {
                        this.url = input.readString();
                        break;
                    }
                    case 226: {
                        this.md5 = input.readString();
                        break;
                    }
                    // 232 is field 29 as a varint: 29 << 3.
                    case 232: {
                        this.cached = input.readBool();
                        break;
                    }
                    case 240: {
                        this.retryCount = input.readInt32();
                        break;
                    }
                    case 250: {
                        this.token = input.readString();
                        break;
                    }
                    // 256 is field 32 as a varint: 32 << 3.
                    case 256: {
                        this.expireTime = input.readInt64();
                        break;
                    }
                    // 266 is field 33 with wire type 2: 264 + 2. this.tag is needed because the
                    // local tag variable hides the field.
                    case 266: {
                        this.tag = input.readString();
                        break;
                    }
                    case 272: {
                        this.isDefault = input.readBool();
                        break;
                    }
                    // 280 is field 35, the highest number this class reads.
                    case 280: {
                        this.sortOrder = input.readInt32();
                        break;
                    }
                    default: {
                        // Any tag without a case, including those for numbers 3 and 6 to 11, is
                        // skipped. Parsing ends when skipField reports false.
                        if (!WireFormatUtil.skipField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        // clear fields
        public Item clear() {
            // Resets all fields that writeTo checks. The strings become empty rather than null so
            // writeTo and computeSerializedSize can compare them.
            this.name = "";
            // Shared empty DeviceInfo array, so a cleared Item writes no field-2 entries.
            this.entries = DeviceInfo.emptyArray();
            this.minSize = 0;
            this.maxSize = 0;
            this.offset = 0;
            this.limit = 0;
            this.depth = 0;
            this.flags = 0;
            this.startTime = 0L;
            this.endTime = 0L;
            this.region = "";
            // null, not an empty Bounds, so a cleared Item writes no field 19.
            this.bounds = null;
            this.width = 0;
            this.height = 0;
            this.quality = 0;
            this.bitrate = 0;
            this.fps = 0;
            this.format = 0;
            this.codec = "";
            this.url = "";
            this.md5 = "";
            this.cached = false;
            this.retryCount = 0;
            this.token = "";
            this.expireTime = 0L;
            this.tag = "";
            this.isDefault = false;
            this.sortOrder = 0;
            // Resets the inherited cachedSize along with the fields.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Probe
         */
        public static final class Probe extends AbstractMessage {

            // constructors
            public Probe() {
                // Probe declares no fields, so its clear only resets cachedSize. It does not
                // override writeTo or computeSerializedSize, so those come from AbstractMessage
                // unchanged.
                clear();
            }

            // static
            public static Probe parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                // Parses bytes into a fresh Probe through the inherited parseFrom.
                return parseFrom(new Probe(), data);
            }

            public static Probe parseFrom(CodedInputStream input)
                    throws IOException {
                return new Probe().mergeFrom(input);
            }

            /**
             * Shared zero-length Probe array, created once under GlobalLock.lock.
             */
            private static volatile Probe[] emptyCache = null;

            public static Probe[] emptyArray() {
                if (emptyCache == null) {
                    synchronized (GlobalLock.lock) {
                        if (emptyCache == null) {
                            emptyCache = new Probe[] {};
                        }
                    }
                }
                return emptyCache;
            }

            /**
             * Every tag except 0 goes to skipField, so the input is consumed without storing
             * anything. The loop ends at tag 0 or when skipField reports false.
             */
            @Override
            public Probe mergeFrom(CodedInputStream input)
                    throws IOException {
                for (;;) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!WireFormatUtil.skipField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            // clear fields
            public Probe clear() {
                // There are no fields to reset, so only the inherited cachedSize changes.
                this.cachedSize = -1;
                return this;
            }

        }

        /**
         * Sentinel
         */
        public static final class Sentinel extends AbstractMessage {

            // constructors
            public Sentinel() {
                // Sentinel has the same shape as Probe: no fields, and its clear touches only
                // cachedSize.
                clear();
            }

            // static
            public static Sentinel parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return parseFrom(new Sentinel(), data);
            }

            public static Sentinel parseFrom(CodedInputStream input)
                    throws IOException {
                return new Sentinel().mergeFrom(input);
            }

            private static volatile Sentinel[] emptyCache = null;

            /**
             * Lazily creates and shares one empty Sentinel array, checking again under the lock.
             */
            public static Sentinel[] emptyArray() {
                if (emptyCache == null) {
                    synchronized (GlobalLock.lock) {
                        if (emptyCache == null) {
                            emptyCache = new Sentinel[] {};
                        }
                    }
                }
                return emptyCache;
            }

            /**
             * Reads up to tag 0 and skips every field, so a parsed Sentinel equals a new one.
             */
            @Override
            public Sentinel mergeFrom(CodedInputStream input)
                    throws IOException {
                for (;;) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!WireFormatUtil.skipField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            // clear fields
            public Sentinel clear() {
                this.cachedSize = -1;
                return this;
            }

        }

        /**
         * Marker
         */
        public static final class Marker extends AbstractMessage {

            // constructors
            public Marker() {
                // Marker has no fields either. Construction only runs clear.
                clear();
            }

            // static
            public static Marker parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return parseFrom(new Marker(), data);
            }

            public static Marker parseFrom(CodedInputStream input)
                    throws IOException {
                return new Marker().mergeFrom(input);
            }

            private static volatile Marker[] emptyCache = null;

            /**
             * Same double-checked creation as the other emptyArray methods, on the same
             * GlobalLock.lock.
             */
            public static Marker[] emptyArray() {
                if (emptyCache == null) {
                    synchronized (GlobalLock.lock) {
                        if (emptyCache == null) {
                            emptyCache = new Marker[] {};
                        }
                    }
                }
                return emptyCache;
            }

            /**
             * Consumes and drops every field until tag 0 or until skipField returns false.
             */
            @Override
            public Marker mergeFrom(CodedInputStream input)
                    throws IOException {
                for (;;) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!WireFormatUtil.skipField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            // clear fields
            public Marker clear() {
                this.cachedSize = -1;
                return this;
            }

        }

        /**
         * Placeholder
         */
        public static final class Placeholder extends AbstractMessage {

            // constructors
            public Placeholder() {
                // Placeholder has no fields. Its serialization comes entirely from
                // AbstractMessage.
                clear();
            }

            // static
            public static Placeholder parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return parseFrom(new Placeholder(), data);
            }

            public static Placeholder parseFrom(CodedInputStream input)
                    throws IOException {
                return new Placeholder().mergeFrom(input);
            }

            private static volatile Placeholder[] emptyCache = null;

            /**
             * Returns one shared zero-length Placeholder array for every caller.
             */
            public static Placeholder[] emptyArray() {
                if (emptyCache == null) {
                    synchronized (GlobalLock.lock) {
                        if (emptyCache == null) {
                            emptyCache = new Placeholder[] {};
                        }
                    }
                }
                return emptyCache;
            }

            /**
             * Skips every tag it reads, so only the stream position changes.
             */
            @Override
            public Placeholder mergeFrom(CodedInputStream input)
                    throws IOException {
                for (;;) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!WireFormatUtil.skipField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            // clear fields
            public Placeholder clear() {
                this.cachedSize = -1;
                return this;
            }

        }

        /**
         * IntValue
         */
        public static final class IntValue extends AbstractMessage {

            // fields
            public int value;

            // constructors
            public IntValue() {
                // IntValue holds one int32 under field 1. The constructor clears it to 0.
                clear();
            }

            // static
            public static IntValue parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                // Parses bytes into a fresh IntValue through the inherited parseFrom.
                return parseFrom(new IntValue(), data);
            }

            public static IntValue parseFrom(CodedInputStream input)
                    throws IOException {
                return new IntValue().mergeFrom(input);
            }

            private static volatile IntValue[] emptyCache = null;

            public static IntValue[] emptyArray() {
                if (emptyCache == null) {
                    synchronized (GlobalLock.lock) {
                        if (emptyCache == null) {
                            emptyCache = new IntValue[] {};
                        }
                    }
                }
                return emptyCache;
            }

            // serialization
            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                // Zero is the default and is not written, so an IntValue with value 0 writes only
                // what the base class writes.
                if (this.value != 0) {
                    output.writeInt32(1, this.value);
                }
                super.writeTo(output);
            }

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Uses the same nonzero check as writeTo, so the size matches the bytes written.
                if (this.value != 0) {
                    size += CodedOutputStream.computeInt32Size(1, this.value);
                }
                return size;
            }

            @Override
            public IntValue mergeFrom(CodedInputStream input)
                    throws IOException {
                for (;;) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // 8 is field 1 as a varint. If the field appears more than once, the last
                        // value read wins.
                        case 8: {
                            this.value = input.readInt32();
                            break;
                        }
                        default: {
                            if (!WireFormatUtil.skipField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            // clear fields
            public IntValue clear() {
                // 0 matches the value that writeTo leaves out.
                this.value = 0;
                this.cachedSize = -1;
                return this;
            }

        }

        /**
         * Bounds
         */
        public static final class Bounds extends AbstractMessage {

            // fields
            public int left;
            public int top;
            public int bottom;
            public int right;

            // constructors
            public Bounds() {
                // Bounds has four int32 fields numbered left 1, top 3, bottom 4 and right 5.
                // Number 2 is not used.
                clear();
            }

            // static
            public static Bounds parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return parseFrom(new Bounds(), data);
            }

            public static Bounds parseFrom(CodedInputStream input)
                    throws IOException {
                return new Bounds().mergeFrom(input);
            }

            /**
             * Shared empty Bounds array, created lazily under GlobalLock.lock.
             */
            private static volatile Bounds[] emptyCache = null;

            public static Bounds[] emptyArray() {
                if (emptyCache == null) {
                    synchronized (GlobalLock.lock) {
                        if (emptyCache == null) {
                            emptyCache = new Bounds[] {};
                        }
                    }
                }
                return emptyCache;
            }

            // serialization
            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                // Writes the sides in field-number order, and only those that are nonzero.
                if (this.left != 0) {
                    output.writeInt32(1, this.left);
                }
                if (this.top != 0) {
                    output.writeInt32(3, this.top);
                }
                if (this.bottom != 0) {
                    output.writeInt32(4, this.bottom);
                }
                if (this.right != 0) {
                    output.writeInt32(5, this.right);
                }
                super.writeTo(output);
            }

            @Override
            public int computeSerializedSize() {
                // Starts from the base size and adds each nonzero side under the same test that
                // writeTo uses.
                int size = super.computeSerializedSize();
                if (this.left != 0) {
                    size += CodedOutputStream.computeInt32Size(1, this.left);
                }
                if (this.top != 0) {
                    size += CodedOutputStream.computeInt32Size(3, this.top);
                }
                if (this.bottom != 0) {
                    size += CodedOutputStream.computeInt32Size(4, this.bottom);
                }
                if (this.right != 0) {
                    size += CodedOutputStream.computeInt32Size(5, this.right);
                }
                return size;
            }

            @Override
            public Bounds mergeFrom(CodedInputStream input)
                    throws IOException {
                for (;;) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // 8 is field 1 (left) as a varint: 1 << 3.
                        case 8: {
                            this.left = input.readInt32();
                            break;
                        }
                        // 24 is field 3 (top): 3 << 3. A tag for field 2 would be 16, which falls
                        // to the default case.
                        case 24: {
                            this.top = input.readInt32();
                            break;
                        }
                        // 32 is field 4 (bottom): 4 << 3.
                        case 32: {
                            this.bottom = input.readInt32();
                            break;
                        }
                        // 40 is field 5 (right): 5 << 3.
                        case 40: {
                            this.right = input.readInt32();
                            break;
                        }
                        default: {
                            // Unmatched tags are skipped. The merge returns once skipField reports
                            // false.
                            if (!WireFormatUtil.skipField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            // clear fields
            public Bounds clear() {
                // Zeroes all four sides, so a cleared Bounds writes none of its own fields.
                this.left = 0;
                this.top = 0;
                this.bottom = 0;
                this.right = 0;
                this.cachedSize = -1;
                return this;
            }

        }

    }

}
