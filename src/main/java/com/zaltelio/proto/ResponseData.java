/*
 * Defines a tree of protocol-buffer messages for a response and converts each one to and from the
 * binary wire format. ResponseData is the root and holds Credentials, AdInfo, Settings and
 * DeviceInfo. AdInfo nests Range and Metrics, and the Settings maps hold Container values, each a
 * list of Entry records. Each type follows the same cycle: resetFields sets defaults, writeTo and
 * computeSerializedSize walk the fields in the same order and skip default values, and mergeFrom
 * reads tags until input ends. While reading, mergeFrom overwrites scalars, merges into nested
 * messages and appends repeated values. Each type keeps a lazily created shared empty array
 * guarded by the common GlobalLock.LOCK monitor.
 */
package com.zaltelio.proto;

import java.io.IOException;
import java.util.Map;

/**
 * Root message. It uses field numbers 1, 2, 3, 5, 6, 7, 9, 10, 11 and 12, and every type it refers
 * to is declared inside it as a static nested class.
 */
public final class ResponseData extends
        AbstractMessage {

    /**
     * Pair of unsigned 32-bit values sent as field 1 (start) and field 2 (end). AdInfo uses it as
     * field 11, dimensions.
     */
    public static final class Range extends
            AbstractMessage {

        /**
         * Volatile so that a thread that sees a non-null reference in the unlocked check also sees
         * the fully built array.
         */
        private static volatile Range[] cache;

        /**
         * Returns one shared zero-length array, created on the first call. The second null check
         * inside the lock stops two racing threads from each creating one. Sharing is harmless
         * because a zero-length array has no elements that could be changed.
         */
        public static Range[] emptyArray() {
            if (cache == null) {
                synchronized (GlobalLock.LOCK) {
                    if (cache == null) {
                        cache = new Range[0];
                    }
                }
            }
            return cache;
        }

        /**
         * Field 1, unsigned varint; 0 is the default and is never put on the wire.
         */
        public int start;

        /**
         * Field 2, unsigned varint; like start, a zero value reads back the same as an absent one.
         */
        public int end;

        public Range() {
            // Routing construction through resetFields keeps the defaults in one place, so a new
            // instance and a reset instance are indistinguishable.
            resetFields();
        }

        /**
         * Returns this so a reset can be chained, as in new
         * Range().resetFields().mergeFrom(input). memoizedSize is set to -1 together with the
         * fields, so a size stored for the old values is not kept.
         */
        public Range resetFields() {
            this.start = 0;
            this.end = 0;
            this.memoizedSize = -1;
            return this;
        }

        /**
         * Writes only non-zero fields, in field-number order, and then lets the base class add its
         * part. computeSerializedSize must count exactly the fields written here, because a parent
         * message uses that count as this message's length prefix.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (this.start != 0) {
                output.writeUInt32(1, this.start);
            }
            if (this.end != 0) {
                output.writeUInt32(2, this.end);
            }
            super.writeTo(output);
        }

        /**
         * Starts from the base class's count and adds tag plus varint bytes for each non-zero
         * field. For start = 5 and end = 300 that is 1 + 1 and 1 + 2 bytes, giving 5 bytes on top
         * of the base amount.
         */
        @Override
        public int computeSerializedSize() {
            int cachedSize = super.computeSerializedSize();
            if (this.start != 0) {
                cachedSize += CodedOutputStream.computeUInt32Size(1, this.start);
            }
            if (this.end != 0) {
                cachedSize += CodedOutputStream.computeUInt32Size(2, this.end);
            }
            return cachedSize;
        }

        /**
         * Reads tags until readTag returns 0 at the end of input. Tag 8 is field 1 with the varint
         * wire type (1 << 3 | 0), and 16 is field 2 (2 << 3 | 0). If a field appears twice, the
         * later value overwrites the earlier one.
         */
        @Override
        public Range mergeFrom(
                CodedInputStream input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.start = input.readUInt32();
                        continue;
                    case 16:
                        this.end = input.readUInt32();
                        continue;
                }
                // Unknown tags are skipped rather than rejected. When skipField returns false,
                // parsing stops and the fields read so far stay in place.
                if (!WireFormatUtil.skipField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Decodes a complete byte array into a fresh Range through the shared
         * AbstractMessage.parseFrom helper, which declares InvalidProtocolBufferException for
         * malformed bytes.
         */
        public static Range parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
            return AbstractMessage.parseFrom(new Range(), data);
        }

        /**
         * Reads from an already positioned stream into a fresh instance and returns at end of
         * input or at a tag that skipField refuses.
         */
        public static Range parseFromStream(CodedInputStream input) throws IOException {
            return new Range().mergeFrom(input);
        }
    }

    /**
     * Five string fields numbered 1 to 5, each sent length-delimited; ResponseData carries it as
     * field 2.
     */
    public static final class Credentials extends
            AbstractMessage {

        /**
         * Per-type holder for the shared empty array; it uses the same lock as every other type
         * here.
         */
        private static volatile Credentials[] cache;

        /**
         * Same lazy double-checked creation as Range.emptyArray.
         */
        public static Credentials[] emptyArray() {
            if (cache == null) {
                synchronized (GlobalLock.LOCK) {
                    if (cache == null) {
                        cache = new Credentials[0];
                    }
                }
            }
            return cache;
        }

        /**
         * Field 1. Like the other four strings, it must stay non-null because writeTo and
         * computeSerializedSize call equals on it.
         */
        public String appId;

        public String appKey;

        public String publisherId;

        /**
         * Field 4, sent as a plain length-delimited string like the others, with no special
         * handling in this class.
         */
        public String secret;

        public String region;

        public Credentials() {
            resetFields();
        }

        /**
         * Every string goes back to empty rather than null, which satisfies the non-null rule that
         * writeTo relies on.
         */
        public Credentials resetFields() {
            this.appId = "";
            this.appKey = "";
            this.publisherId = "";
            this.secret = "";
            this.region = "";
            this.memoizedSize = -1;
            return this;
        }

        /**
         * A field equal to the empty string is left out entirely; a reader then keeps its own
         * default, which is also empty.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!this.appId.equals("")) {
                output.writeString(1, this.appId);
            }
            if (!this.appKey.equals("")) {
                output.writeString(2, this.appKey);
            }
            if (!this.publisherId.equals("")) {
                output.writeString(3, this.publisherId);
            }
            if (!this.secret.equals("")) {
                output.writeString(4, this.secret);
            }
            if (!this.region.equals("")) {
                output.writeString(5, this.region);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field. In the wire format a string costs tag, length varint and
         * UTF-8 bytes, so an appId of "abc" adds 1 + 1 + 3 = 5.
         */
        @Override
        public int computeSerializedSize() {
            int cachedSize = super.computeSerializedSize();
            if (!this.appId.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(1, this.appId);
            }
            if (!this.appKey.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(2, this.appKey);
            }
            if (!this.publisherId.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(3, this.publisherId);
            }
            if (!this.secret.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(4, this.secret);
            }
            if (!this.region.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(5, this.region);
            }
            return cachedSize;
        }

        /**
         * Tags 10, 18, 26, 34 and 42 are fields 1 to 5 with wire type 2 (length-delimited); for
         * example 42 = 5 << 3 | 2. Each read replaces the previous string.
         */
        @Override
        public Credentials mergeFrom(
                CodedInputStream input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.appId = input.readString();
                        continue;
                    case 18:
                        this.appKey = input.readString();
                        continue;
                    case 26:
                        this.publisherId = input.readString();
                        continue;
                    case 34:
                        this.secret = input.readString();
                        continue;
                    case 42:
                        this.region = input.readString();
                        continue;
                }
                // An unrecognised tag is skipped. When skipping reports it cannot go on, whatever
                // was read so far is returned.
                if (!WireFormatUtil.skipField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Whole-buffer decoding into a new Credentials instance.
         */
        public static Credentials parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
            return AbstractMessage.parseFrom(new Credentials(), data);
        }

        /**
         * Stream decoding into a new instance; it stops under the same end conditions as
         * mergeFrom.
         */
        public static Credentials parseFromStream(CodedInputStream input) throws IOException {
            return new Credentials().mergeFrom(input);
        }
    }

    /**
     * Ad record made of strings, integers, one float, two int64 times and three nested messages
     * (adSource, dimensions, metrics). writeTo emits them in ascending field-number order from 1
     * to 27.
     */
    public static final class AdInfo extends
            AbstractMessage {

        /**
         * Holder for the shared empty AdInfo array.
         */
        private static volatile AdInfo[] cache;

        /**
         * Same lazy double-checked pattern as the other emptyArray methods.
         */
        public static AdInfo[] emptyArray() {
            if (cache == null) {
                synchronized (GlobalLock.LOCK) {
                    if (cache == null) {
                        cache = new AdInfo[0];
                    }
                }
            }
            return cache;
        }

        /**
         * Field 4. Like every String here, it must be non-null for writeTo to work.
         */
        public String adId;

        public String title;

        public String subtitle;

        public String imageUrl;

        public String iconUrl;

        public String landingUrl;

        /**
         * Field 10, int32 varint.
         */
        public int duration;

        /**
         * Field 1, a nested message. Null means absent and is not written; mergeFrom creates it on
         * first sight.
         */
        public StringBundle adSource;

        /**
         * Field 11; a Range that is null until set or parsed.
         */
        public Range dimensions;

        /**
         * Field 2, int32 varint; zero is omitted.
         */
        public int adType;

        /**
         * Field 12, a 32-bit float sent as four fixed bytes.
         */
        public float ratio;

        public String packageName;

        public int versionCode;

        public String appName;

        public int downloadCount;

        /**
         * Field 25, nested Metrics; mergeFrom merges into an existing instance rather than
         * replacing it.
         */
        public Metrics metrics;

        public String extraJson;

        public String trackingUrl;

        public String md5;

        public String category;

        public int priority;

        public int weight;

        /**
         * Field 21, int64 varint. In the wire format a negative value takes ten bytes, so negative
         * times cost more than positive ones.
         */
        public long startTime;

        /**
         * Field 22, encoded the same way as startTime.
         */
        public long endTime;

        public int rating;

        public int level;

        public AdInfo() {
            resetFields();
        }

        /**
         * Nested messages go back to null rather than to fresh instances, so writeTo omits them
         * until a caller or mergeFrom creates them.
         */
        public AdInfo resetFields() {
            this.adSource = null;
            this.adType = 0;
            this.priority = 0;
            this.adId = "";
            this.title = "";
            this.subtitle = "";
            this.iconUrl = "";
            this.landingUrl = "";
            this.imageUrl = "";
            this.duration = 0;
            this.dimensions = null;
            this.ratio = 0f;
            this.packageName = "";
            this.versionCode = 0;
            this.appName = "";
            this.downloadCount = 0;
            this.md5 = "";
            this.category = "";
            this.weight = 0;
            this.startTime = 0L;
            this.endTime = 0L;
            this.rating = 0;
            this.level = 0;
            this.metrics = null;
            this.extraJson = "";
            this.trackingUrl = "";
            this.memoizedSize = -1;
            return this;
        }

        /**
         * Each field has its own default check. Nested messages go through writeMessage with their
         * field number, and their bodies are sized by their own computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The null check is what keeps an unset adSource off the wire; an empty but non-null
            // one would still be written as a zero-length field 1.
            if (this.adSource != null) {
                output.writeMessage(1, this.adSource);
            }
            if (this.adType != 0) {
                output.writeInt32(2, this.adType);
            }
            if (this.priority != 0) {
                output.writeInt32(3, this.priority);
            }
            if (!this.adId.equals("")) {
                output.writeString(4, this.adId);
            }
            if (!this.title.equals("")) {
                output.writeString(5, this.title);
            }
            if (!this.subtitle.equals("")) {
                output.writeString(6, this.subtitle);
            }
            if (!this.iconUrl.equals("")) {
                output.writeString(7, this.iconUrl);
            }
            if (!this.landingUrl.equals("")) {
                output.writeString(8, this.landingUrl);
            }
            if (!this.imageUrl.equals("")) {
                output.writeString(9, this.imageUrl);
            }
            if (this.duration != 0) {
                output.writeInt32(10, this.duration);
            }
            if (this.dimensions != null) {
                output.writeMessage(11, this.dimensions);
            }
            // Comparing bit patterns instead of using != means -0.0f, whose bits differ from 0.0f,
            // is still written, and NaN is written as well. Only positive zero is skipped.
            if (Float.floatToIntBits(this.ratio) != Float.floatToIntBits(0f)) {
                output.writeFloat(12, this.ratio);
            }
            if (!this.packageName.equals("")) {
                output.writeString(13, this.packageName);
            }
            if (this.versionCode != 0) {
                output.writeInt32(14, this.versionCode);
            }
            if (!this.appName.equals("")) {
                output.writeString(15, this.appName);
            }
            // Field 16 is the first field whose tag needs two bytes on the wire, which
            // computeInt32Size accounts for.
            if (this.downloadCount != 0) {
                output.writeInt32(16, this.downloadCount);
            }
            if (!this.md5.equals("")) {
                output.writeString(18, this.md5);
            }
            if (!this.category.equals("")) {
                output.writeString(19, this.category);
            }
            if (this.weight != 0) {
                output.writeInt32(20, this.weight);
            }
            if (this.startTime != 0L) {
                output.writeInt64(21, this.startTime);
            }
            if (this.endTime != 0L) {
                output.writeInt64(22, this.endTime);
            }
            if (this.rating != 0) {
                output.writeInt32(23, this.rating);
            }
            if (this.level != 0) {
                output.writeInt32(24, this.level);
            }
            if (this.metrics != null) {
                output.writeMessage(25, this.metrics);
            }
            if (!this.extraJson.equals("")) {
                output.writeString(26, this.extraJson);
            }
            if (!this.trackingUrl.equals("")) {
                output.writeString(27, this.trackingUrl);
            }
            // The base class writes after the declared fields, matching computeSerializedSize,
            // which counts the base amount first.
            super.writeTo(output);
        }

        /**
         * Must list the same fields under the same conditions as writeTo, since the sum becomes
         * the body length that an enclosing ResponseData reports for field 3.
         */
        @Override
        public int computeSerializedSize() {
            int cachedSize = super.computeSerializedSize();
            if (this.adSource != null) {
                cachedSize += CodedOutputStream.computeMessageSize(1, this.adSource);
            }
            if (this.adType != 0) {
                cachedSize += CodedOutputStream.computeInt32Size(2, this.adType);
            }
            if (this.priority != 0) {
                cachedSize += CodedOutputStream.computeInt32Size(3, this.priority);
            }
            if (!this.adId.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(4, this.adId);
            }
            if (!this.title.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(5, this.title);
            }
            if (!this.subtitle.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(6, this.subtitle);
            }
            if (!this.iconUrl.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(7, this.iconUrl);
            }
            if (!this.landingUrl.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(8, this.landingUrl);
            }
            if (!this.imageUrl.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(9, this.imageUrl);
            }
            if (this.duration != 0) {
                cachedSize += CodedOutputStream.computeInt32Size(10, this.duration);
            }
            if (this.dimensions != null) {
                cachedSize += CodedOutputStream.computeMessageSize(11, this.dimensions);
            }
            // Same bit-pattern test as in writeTo, so -0.0f and NaN are counted exactly when they
            // are written.
            if (Float.floatToIntBits(this.ratio) != Float.floatToIntBits(0f)) {
                cachedSize += CodedOutputStream.computeFloatSize(12, this.ratio);
            }
            if (!this.packageName.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(13, this.packageName);
            }
            if (this.versionCode != 0) {
                cachedSize += CodedOutputStream.computeInt32Size(14, this.versionCode);
            }
            if (!this.appName.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(15, this.appName);
            }
            if (this.downloadCount != 0) {
                cachedSize += CodedOutputStream.computeInt32Size(16, this.downloadCount);
            }
            if (!this.md5.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(18, this.md5);
            }
            if (!this.category.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(19, this.category);
            }
            if (this.weight != 0) {
                cachedSize += CodedOutputStream.computeInt32Size(20, this.weight);
            }
            if (this.startTime != 0L) {
                cachedSize += CodedOutputStream.computeInt64Size(21, this.startTime);
            }
            if (this.endTime != 0L) {
                cachedSize += CodedOutputStream.computeInt64Size(22, this.endTime);
            }
            if (this.rating != 0) {
                cachedSize += CodedOutputStream.computeInt32Size(23, this.rating);
            }
            if (this.level != 0) {
                cachedSize += CodedOutputStream.computeInt32Size(24, this.level);
            }
            if (this.metrics != null) {
                cachedSize += CodedOutputStream.computeMessageSize(25, this.metrics);
            }
            if (!this.extraJson.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(26, this.extraJson);
            }
            if (!this.trackingUrl.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(27, this.trackingUrl);
            }
            return cachedSize;
        }

        /**
         * Nested messages (tags 10, 90 and 202) are created only when first seen and then merged
         * into. For example, two field-11 records, one with start 5 and one with end 9, yield a
         * Range of 5 to 9.
         */
        @Override
        public AdInfo mergeFrom(
                CodedInputStream input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Reusing an existing adSource means fields already set on it survive
                        // unless the incoming record overrides them.
                        if (this.adSource == null) {
                            this.adSource = new StringBundle();
                        }
                        input.readMessage(this.adSource);
                        continue;
                    case 16:
                        this.adType = input.readInt32();
                        continue;
                    case 24:
                        this.priority = input.readInt32();
                        continue;
                    case 34:
                        this.adId = input.readString();
                        continue;
                    case 42:
                        this.title = input.readString();
                        continue;
                    case 50:
                        this.subtitle = input.readString();
                        continue;
                    case 58:
                        this.iconUrl = input.readString();
                        continue;
                    case 66:
                        this.landingUrl = input.readString();
                        continue;
                    case 74:
                        this.imageUrl = input.readString();
                        continue;
                    case 80:
                        this.duration = input.readInt32();
                        continue;
                    case 90:
                        if (this.dimensions == null) {
                            this.dimensions = new Range();
                        }
                        input.readMessage(this.dimensions);
                        continue;
                    // Tag 101 = 12 << 3 | 5 is the fixed 32-bit wire type that carries the float
                    // ratio.
                    case 101:
                        this.ratio = input.readFloat();
                        continue;
                    case 106:
                        this.packageName = input.readString();
                        continue;
                    case 112:
                        this.versionCode = input.readInt32();
                        continue;
                    case 122:
                        this.appName = input.readString();
                        continue;
                    // Tag 128 = 16 << 3 | 0; from field 16 onward the tags are two-byte varints,
                    // but readTag returns them as plain ints.
                    case 128:
                        this.downloadCount = input.readInt32();
                        continue;
                    case 146:
                        this.md5 = input.readString();
                        continue;
                    case 154:
                        this.category = input.readString();
                        continue;
                    case 160:
                        this.weight = input.readInt32();
                        continue;
                    // Tag 168 = 21 << 3 | 0, so startTime arrives as a varint read into the full
                    // 64-bit long.
                    case 168:
                        this.startTime = input.readInt64();
                        continue;
                    case 176:
                        this.endTime = input.readInt64();
                        continue;
                    case 184:
                        this.rating = input.readInt32();
                        continue;
                    case 192:
                        this.level = input.readInt32();
                        continue;
                    case 202:
                        if (this.metrics == null) {
                            this.metrics = new Metrics();
                        }
                        input.readMessage(this.metrics);
                        continue;
                    case 210:
                        this.extraJson = input.readString();
                        continue;
                    case 218:
                        this.trackingUrl = input.readString();
                        continue;
                }
                // Any tag not listed above, including fields this class does not define, is passed
                // to skipField.
                if (!WireFormatUtil.skipField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Decodes a standalone AdInfo from a complete buffer.
         */
        public static AdInfo parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
            return AbstractMessage.parseFrom(new AdInfo(), data);
        }

        public static AdInfo parseFromStream(CodedInputStream input) throws IOException {
            return new AdInfo().mergeFrom(input);
        }

        /**
         * Per-ad measurements and event URLs, nested in AdInfo as field 25. It holds two doubles
         * followed by five strings.
         */
        public static final class Metrics extends
                AbstractMessage {

            /**
             * Holder for the shared empty Metrics array.
             */
            private static volatile Metrics[] cache;

            public static Metrics[] emptyArray() {
                if (cache == null) {
                    synchronized (GlobalLock.LOCK) {
                        if (cache == null) {
                            cache = new Metrics[0];
                        }
                    }
                }
                return cache;
            }

            /**
             * Field 1, a 64-bit double sent as eight fixed bytes.
             */
            public double ctr;

            /**
             * Field 2, encoded the same way as ctr.
             */
            public double cpm;

            /**
             * Field 3. This and the four URL strings after it must stay non-null for writeTo.
             */
            public String clickUrl;

            public String impressionUrl;

            public String downloadUrl;

            public String installUrl;

            public String openUrl;

            public Metrics() {
                resetFields();
            }

            /**
             * Doubles return to positive zero, which is the one value writeTo omits.
             */
            public Metrics resetFields() {
                this.ctr = 0d;
                this.cpm = 0d;
                this.clickUrl = "";
                this.impressionUrl = "";
                this.downloadUrl = "";
                this.installUrl = "";
                this.openUrl = "";
                this.memoizedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                // A bitwise comparison, so -0.0 and NaN are still emitted while positive zero is
                // left out.
                if (Double.doubleToLongBits(this.ctr) != Double.doubleToLongBits(0d)) {
                    output.writeDouble(1, this.ctr);
                }
                if (Double.doubleToLongBits(this.cpm) != Double.doubleToLongBits(0d)) {
                    output.writeDouble(2, this.cpm);
                }
                if (!this.clickUrl.equals("")) {
                    output.writeString(3, this.clickUrl);
                }
                if (!this.impressionUrl.equals("")) {
                    output.writeString(4, this.impressionUrl);
                }
                if (!this.downloadUrl.equals("")) {
                    output.writeString(5, this.downloadUrl);
                }
                if (!this.installUrl.equals("")) {
                    output.writeString(6, this.installUrl);
                }
                if (!this.openUrl.equals("")) {
                    output.writeString(7, this.openUrl);
                }
                super.writeTo(output);
            }

            /**
             * Each double adds a fixed cost of tag plus eight bytes regardless of value; the
             * strings vary with their length.
             */
            @Override
            public int computeSerializedSize() {
                int cachedSize = super.computeSerializedSize();
                if (Double.doubleToLongBits(this.ctr) != Double.doubleToLongBits(0d)) {
                    cachedSize += CodedOutputStream.computeDoubleSize(1, this.ctr);
                }
                if (Double.doubleToLongBits(this.cpm) != Double.doubleToLongBits(0d)) {
                    cachedSize += CodedOutputStream.computeDoubleSize(2, this.cpm);
                }
                if (!this.clickUrl.equals("")) {
                    cachedSize += CodedOutputStream.computeStringSize(3, this.clickUrl);
                }
                if (!this.impressionUrl.equals("")) {
                    cachedSize += CodedOutputStream.computeStringSize(4, this.impressionUrl);
                }
                if (!this.downloadUrl.equals("")) {
                    cachedSize += CodedOutputStream.computeStringSize(5, this.downloadUrl);
                }
                if (!this.installUrl.equals("")) {
                    cachedSize += CodedOutputStream.computeStringSize(6, this.installUrl);
                }
                if (!this.openUrl.equals("")) {
                    cachedSize += CodedOutputStream.computeStringSize(7, this.openUrl);
                }
                return cachedSize;
            }

            /**
             * Tags 9 = 1 << 3 | 1 and 17 = 2 << 3 | 1 use the fixed 64-bit wire type that carries
             * the two doubles. The remaining tags are strings.
             */
            @Override
            public Metrics mergeFrom(
                    CodedInputStream input) throws IOException {
                while (true) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 9:
                            this.ctr = input.readDouble();
                            continue;
                        case 17:
                            this.cpm = input.readDouble();
                            continue;
                        case 26:
                            this.clickUrl = input.readString();
                            continue;
                        case 34:
                            this.impressionUrl = input.readString();
                            continue;
                        case 42:
                            this.downloadUrl = input.readString();
                            continue;
                        case 50:
                            this.installUrl = input.readString();
                            continue;
                        case 58:
                            this.openUrl = input.readString();
                            continue;
                    }
                    if (!WireFormatUtil.skipField(input, tag)) {
                        return this;
                    }
                }
            }

            /**
             * Decodes a standalone Metrics record from a byte array.
             */
            public static Metrics parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
                return AbstractMessage.parseFrom(new Metrics(), data);
            }

            public static Metrics parseFromStream(CodedInputStream input) throws IOException {
                return new Metrics().mergeFrom(input);
            }
        }
    }

    /**
     * Configuration block with three string-keyed maps of Container values plus scalar options.
     * When parsed, mode accepts only the values 0 to 7.
     */
    public static final class Settings extends
            AbstractMessage {

        private static volatile Settings[] cache;

        public static Settings[] emptyArray() {
            if (cache == null) {
                synchronized (GlobalLock.LOCK) {
                    if (cache == null) {
                        cache = new Settings[0];
                    }
                }
            }
            return cache;
        }

        /**
         * Field 1; must be non-null because writeTo calls equals on it.
         */
        public String configId;

        /**
         * Field 2, int64 varint; zero is treated as unset.
         */
        public long timeout;

        public long expireTime;

        public long interval;

        /**
         * Field 5. It stays null until a map record is parsed or a caller assigns a map, and a
         * null map is not written at all.
         */
        public Map<String, Container> placements;

        /**
         * Field 6, same map shape as placements.
         */
        public Map<String, Container> sources;

        /**
         * Field 7, same map shape as placements.
         */
        public Map<String, Container> extras;

        /**
         * Field 8; parsing only ever stores 0 to 7 here, though a caller may assign other values
         * directly and writeTo will send them.
         */
        public int mode;

        public int version;

        public String locale;

        public String region;

        public Settings() {
            resetFields();
        }

        /**
         * Maps return to null rather than empty maps, so a reset Settings writes none of fields 5
         * to 7.
         */
        public Settings resetFields() {
            this.configId = "";
            this.timeout = 0L;
            this.expireTime = 0L;
            this.interval = 0L;
            this.placements = null;
            this.sources = null;
            this.extras = null;
            this.mode = 0;
            this.version = 0;
            this.locale = "";
            this.region = "";
            this.memoizedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!this.configId.equals("")) {
                output.writeString(1, this.configId);
            }
            if (this.timeout != 0L) {
                output.writeInt64(2, this.timeout);
            }
            if (this.expireTime != 0L) {
                output.writeInt64(3, this.expireTime);
            }
            if (this.interval != 0L) {
                output.writeInt64(4, this.interval);
            }
            // Each map goes out under its own field number (5, 6 or 7). The two trailing numbers
            // also appear in computeMapSize and parseMap, so changing them in one call needs the
            // same change in the others.
            if (this.placements != null) {
                GlobalLock.writeMap(output, this.placements, 5, 9, 11);
            }
            if (this.sources != null) {
                GlobalLock.writeMap(output, this.sources, 6, 9, 11);
            }
            if (this.extras != null) {
                GlobalLock.writeMap(output, this.extras, 7, 9, 11);
            }
            if (this.mode != 0) {
                output.writeInt32(8, this.mode);
            }
            if (this.version != 0) {
                output.writeInt32(9, this.version);
            }
            if (!this.locale.equals("")) {
                output.writeString(10, this.locale);
            }
            if (!this.region.equals("")) {
                output.writeString(11, this.region);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int cachedSize = super.computeSerializedSize();
            if (!this.configId.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(1, this.configId);
            }
            if (this.timeout != 0L) {
                cachedSize += CodedOutputStream.computeInt64Size(2, this.timeout);
            }
            if (this.expireTime != 0L) {
                cachedSize += CodedOutputStream.computeInt64Size(3, this.expireTime);
            }
            if (this.interval != 0L) {
                cachedSize += CodedOutputStream.computeInt64Size(4, this.interval);
            }
            // Size counterpart of writeMap, called with the same field number and trailing
            // arguments so the totals match.
            if (this.placements != null) {
                cachedSize += GlobalLock.computeMapSize(this.placements, 5, 9, 11);
            }
            if (this.sources != null) {
                cachedSize += GlobalLock.computeMapSize(this.sources, 6, 9, 11);
            }
            if (this.extras != null) {
                cachedSize += GlobalLock.computeMapSize(this.extras, 7, 9, 11);
            }
            if (this.mode != 0) {
                cachedSize += CodedOutputStream.computeInt32Size(8, this.mode);
            }
            if (this.version != 0) {
                cachedSize += CodedOutputStream.computeInt32Size(9, this.version);
            }
            if (!this.locale.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(10, this.locale);
            }
            if (!this.region.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(11, this.region);
            }
            return cachedSize;
        }

        @Override
        public Settings mergeFrom(
                CodedInputStream input) throws IOException {
            // Created once per mergeFrom call and passed to each of the three parseMap calls
            // below.
            ExtensionRegistry.MapFactory registry = ExtensionRegistry.create();
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.configId = input.readString();
                        continue;
                    case 16:
                        this.timeout = input.readInt64();
                        continue;
                    case 24:
                        this.expireTime = input.readInt64();
                        continue;
                    case 32:
                        this.interval = input.readInt64();
                        continue;
                    case 42:
                        // parseMap receives the current map and its result replaces the field. A
                        // fresh Container is passed on each occurrence, and 10 and 18 are the tags
                        // of the entry's key (field 1) and value (field 2), both length-delimited.
                        this.placements = GlobalLock.parseMap(input, this.placements, registry, 9, 11, new Container(), 10, 18);
                        continue;
                    case 50:
                        this.sources = GlobalLock.parseMap(input, this.sources, registry, 9, 11, new Container(), 10, 18);
                        continue;
                    case 58:
                        this.extras = GlobalLock.parseMap(input, this.extras, registry, 9, 11, new Container(), 10, 18);
                        continue;
                    case 64:
                        // Field 8 as a varint (tag 64 = 8 << 3 | 0). The value is consumed even
                        // when it is rejected, so the stream stays aligned on the next tag.
                        final int mode_value = input.readInt32();
                        // Unknown mode values are ignored
                        switch (mode_value) {
                            // Values 0 to 7 fall through to the assignment and then into default's
                            // continue. For example, 3 sets mode to 3, while 9 or -1 leaves mode
                            // at its previous value.
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                this.mode = mode_value;
                            // Shared exit for accepted and rejected values. The continue resumes
                            // the tag loop, so control never falls into case 72.
                            default:
                                continue;
                        }
                    case 72:
                        this.version = input.readInt32();
                        continue;
                    case 82:
                        this.locale = input.readString();
                        continue;
                    case 90:
                        this.region = input.readString();
                        continue;
                }
                // Tags outside the listed cases reach this skip.
                if (!WireFormatUtil.skipField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Decodes a standalone Settings block from a byte array.
         */
        public static Settings parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
            return AbstractMessage.parseFrom(new Settings(), data);
        }

        public static Settings parseFromStream(CodedInputStream input) throws IOException {
            return new Settings().mergeFrom(input);
        }
    }

    /**
     * Device description: brand, model and manufacturer strings (fields 1 to 3), three int32
     * measurements (fields 4 to 6), then OS version and language strings (fields 7 and 8).
     */
    public static final class DeviceInfo extends
            AbstractMessage {

        /**
         * Holder for the shared empty DeviceInfo array.
         */
        private static volatile DeviceInfo[] cache;

        public static DeviceInfo[] emptyArray() {
            if (cache == null) {
                synchronized (GlobalLock.LOCK) {
                    if (cache == null) {
                        cache = new DeviceInfo[0];
                    }
                }
            }
            return cache;
        }

        public String brand;

        public String model;

        public String manufacturer;

        /**
         * Field 4, int32 varint; a width of 0 is not sent and reads back as 0.
         */
        public int screenWidth;

        public int screenHeight;

        /**
         * Field 6, int32 varint; zero is omitted like the two screen sizes.
         */
        public int dpi;

        public String osVersion;

        public String language;

        public DeviceInfo() {
            resetFields();
        }

        /**
         * Integers return to 0 and strings to empty, the values writeTo omits.
         */
        public DeviceInfo resetFields() {
            this.brand = "";
            this.model = "";
            this.manufacturer = "";
            this.screenWidth = 0;
            this.screenHeight = 0;
            this.dpi = 0;
            this.osVersion = "";
            this.language = "";
            this.memoizedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!this.brand.equals("")) {
                output.writeString(1, this.brand);
            }
            if (!this.model.equals("")) {
                output.writeString(2, this.model);
            }
            if (!this.manufacturer.equals("")) {
                output.writeString(3, this.manufacturer);
            }
            // Only non-zero measurements are written, so a reader cannot tell a zero value from a
            // missing one.
            if (this.screenWidth != 0) {
                output.writeInt32(4, this.screenWidth);
            }
            if (this.screenHeight != 0) {
                output.writeInt32(5, this.screenHeight);
            }
            if (this.dpi != 0) {
                output.writeInt32(6, this.dpi);
            }
            if (!this.osVersion.equals("")) {
                output.writeString(7, this.osVersion);
            }
            if (!this.language.equals("")) {
                output.writeString(8, this.language);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo's conditions one for one.
         */
        @Override
        public int computeSerializedSize() {
            int cachedSize = super.computeSerializedSize();
            if (!this.brand.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(1, this.brand);
            }
            if (!this.model.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(2, this.model);
            }
            if (!this.manufacturer.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(3, this.manufacturer);
            }
            if (this.screenWidth != 0) {
                cachedSize += CodedOutputStream.computeInt32Size(4, this.screenWidth);
            }
            if (this.screenHeight != 0) {
                cachedSize += CodedOutputStream.computeInt32Size(5, this.screenHeight);
            }
            if (this.dpi != 0) {
                cachedSize += CodedOutputStream.computeInt32Size(6, this.dpi);
            }
            if (!this.osVersion.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(7, this.osVersion);
            }
            if (!this.language.equals("")) {
                cachedSize += CodedOutputStream.computeStringSize(8, this.language);
            }
            return cachedSize;
        }

        /**
         * Tags 32, 40 and 48 are fields 4, 5 and 6 as varints; the string tags use wire type 2,
         * for example 58 = 7 << 3 | 2.
         */
        @Override
        public DeviceInfo mergeFrom(
                CodedInputStream input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.brand = input.readString();
                        continue;
                    case 18:
                        this.model = input.readString();
                        continue;
                    case 26:
                        this.manufacturer = input.readString();
                        continue;
                    case 32:
                        this.screenWidth = input.readInt32();
                        continue;
                    case 40:
                        this.screenHeight = input.readInt32();
                        continue;
                    case 48:
                        this.dpi = input.readInt32();
                        continue;
                    case 58:
                        this.osVersion = input.readString();
                        continue;
                    case 66:
                        this.language = input.readString();
                        continue;
                }
                if (!WireFormatUtil.skipField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Decodes a standalone DeviceInfo from a byte array.
         */
        public static DeviceInfo parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
            return AbstractMessage.parseFrom(new DeviceInfo(), data);
        }

        public static DeviceInfo parseFromStream(CodedInputStream input) throws IOException {
            return new DeviceInfo().mergeFrom(input);
        }
    }

    /**
     * List of Entry records stored as repeated field 1. It is the value type of the three Settings
     * maps.
     */
    public static final class Container extends
            AbstractMessage {

        /**
         * Holder for the shared empty Container array.
         */
        private static volatile Container[] cache;

        public static Container[] emptyArray() {
            if (cache == null) {
                synchronized (GlobalLock.LOCK) {
                    if (cache == null) {
                        cache = new Container[0];
                    }
                }
            }
            return cache;
        }

        /**
         * Starts as the shared array from Entry.emptyArray, so an empty Container allocates
         * nothing. mergeFrom replaces the array rather than growing it in place.
         */
        public Entry[] entries;

        public Container() {
            resetFields();
        }

        public Container resetFields() {
            this.entries = Entry.emptyArray();
            this.memoizedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Null slots are skipped, so an array with holes writes only its non-null entries,
            // each as its own field-1 record. computeSerializedSize skips the same slots.
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    Entry element = this.entries[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int cachedSize = super.computeSerializedSize();
            // Adds one length-prefixed field-1 record per non-null entry, matching what writeTo
            // emits.
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    Entry element = this.entries[i];
                    if (element != null) {
                        cachedSize += CodedOutputStream.computeMessageSize(1, element);
                    }
                }
            }
            return cachedSize;
        }

        /**
         * The default case is placed before case 10, but switch order has no effect on matching.
         * An unknown tag is skipped, and break then leaves the switch so the loop reads the next
         * tag.
         */
        @Override
        public Container mergeFrom(
                CodedInputStream input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatUtil.skipField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Count of the entries that arrive at this point; the reading loop below
                        // consumes exactly this many.
                        final int arrayLength0 = WireFormatUtil.repeatedFieldArrayLength(input, 10);
                        final int i0 = this.entries == null ? 0 : this.entries.length;
                        final int newSize0 = i0 + arrayLength0;
                        // The new array holds the old entries followed by the new ones. With 2
                        // existing entries and a count of 3 it has 5 slots: 2 copied and 3 read.
                        final Entry[] newArray0 = new Entry[newSize0];
                        if (i0 != 0) {
                            System.arraycopy(this.entries, 0, newArray0, 0, i0);
                        }
                        // Reads each entry and then the tag that follows it, so the tags between
                        // entries must all be 10 for the count to hold. The last entry is read
                        // after the loop without consuming a tag, leaving the next tag for the
                        // outer readTag.
                        for (int i = i0; i < newArray0.length - 1; ++i) {
                            input.readMessage(newArray0[i] = new Entry());
                            input.readTag();
                        }
                        input.readMessage(newArray0[newArray0.length - 1] = new Entry());
                        // The field is replaced only after every read has succeeded, so an
                        // exception midway leaves the previous array in place.
                        this.entries = newArray0;
                        continue;
                    }
                }
            }
        }

        public static Container parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
            return AbstractMessage.parseFrom(new Container(), data);
        }

        public static Container parseFromStream(CodedInputStream input) throws IOException {
            return new Container().mergeFrom(input);
        }

        /**
         * An int32 key (field 1) and an unsigned 64-bit value (field 2) held in a Java long.
         */
        public static final class Entry extends
                AbstractMessage {

            /**
             * Holder for the shared empty Entry array, which Container.resetFields also uses as
             * its initial entries.
             */
            private static volatile Entry[] cache;

            public static Entry[] emptyArray() {
                if (cache == null) {
                    synchronized (GlobalLock.LOCK) {
                        if (cache == null) {
                            cache = new Entry[0];
                        }
                    }
                }
                return cache;
            }

            /**
             * Field 1, int32 varint. In the wire format a negative key is sign-extended to ten
             * bytes.
             */
            public int key;

            /**
             * Field 2. It is read with readUInt64 into a signed long, so a value above
             * Long.MAX_VALUE shows up negative in Java while keeping its bits for writing back.
             */
            public long value;

            public Entry() {
                resetFields();
            }

            /**
             * Zero key and zero value are both omitted by writeTo, so a reset Entry encodes to
             * nothing beyond what the base class adds.
             */
            public Entry resetFields() {
                this.key = 0;
                this.value = 0L;
                this.memoizedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                if (this.key != 0) {
                    output.writeInt32(1, this.key);
                }
                if (this.value != 0L) {
                    output.writeUInt64(2, this.value);
                }
                super.writeTo(output);
            }

            @Override
            public int computeSerializedSize() {
                int cachedSize = super.computeSerializedSize();
                if (this.key != 0) {
                    cachedSize += CodedOutputStream.computeInt32Size(1, this.key);
                }
                if (this.value != 0L) {
                    cachedSize += CodedOutputStream.computeUInt64Size(2, this.value);
                }
                return cachedSize;
            }

            /**
             * Tag 8 = 1 << 3 | 0 and tag 16 = 2 << 3 | 0, both varints. Later occurrences
             * overwrite earlier ones.
             */
            @Override
            public Entry mergeFrom(
                    CodedInputStream input) throws IOException {
                while (true) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.key = input.readInt32();
                            continue;
                        case 16:
                            this.value = input.readUInt64();
                            continue;
                    }
                    if (!WireFormatUtil.skipField(input, tag)) {
                        return this;
                    }
                }
            }

            /**
             * Decodes a standalone Entry from a byte array.
             */
            public static Entry parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
                return AbstractMessage.parseFrom(new Entry(), data);
            }

            public static Entry parseFromStream(CodedInputStream input) throws IOException {
                return new Entry().mergeFrom(input);
            }
        }
    }
    /**
     * Holder for the shared empty ResponseData array.
     */
    private static volatile ResponseData[] cache;

    /**
     * Same lazy double-checked creation as the nested types, using the same lock.
     */
    public static ResponseData[] emptyArray() {
        if (cache == null) {
            synchronized (GlobalLock.LOCK) {
                if (cache == null) {
                    cache = new ResponseData[0];
                }
            }
        }
        return cache;
    }

    /**
     * Field 1; must be non-null for writeTo, as must description, url and token.
     */
    public String name;

    /**
     * Field 2, nested Credentials; null means not sent.
     */
    public Credentials credentials;

    /**
     * Field 3, nested AdInfo; null means not sent.
     */
    public AdInfo ad;

    public String description;

    public Settings settings;

    /**
     * Field 7. Only true is written, so false and absent read back the same.
     */
    public boolean enabled;

    /**
     * Field 9, repeated string. It starts as WireFormatUtil.EMPTY_STRINGS, and mergeFrom builds a
     * new array each time it appends values.
     */
    public String[] tags;

    public String url;

    public String token;

    /**
     * Field 12, nested DeviceInfo; null means not sent.
     */
    public DeviceInfo device;

    public ResponseData() {
        resetFields();
    }

    /**
     * Nested messages return to null, the string array to the shared empty one, and strings to
     * empty.
     */
    public ResponseData resetFields() {
        this.name = "";
        this.credentials = null;
        this.ad = null;
        this.description = "";
        this.settings = null;
        this.enabled = false;
        this.tags = WireFormatUtil.EMPTY_STRINGS;
        this.url = "";
        this.token = "";
        this.device = null;
        this.memoizedSize = -1;
        return this;
    }

    /**
     * Writes fields in ascending number order; nested messages are written only when non-null and
     * strings only when non-empty.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (this.credentials != null) {
            output.writeMessage(2, this.credentials);
        }
        if (this.ad != null) {
            output.writeMessage(3, this.ad);
        }
        if (!this.description.equals("")) {
            output.writeString(5, this.description);
        }
        if (this.settings != null) {
            output.writeMessage(6, this.settings);
        }
        if (this.enabled) {
            output.writeBool(7, this.enabled);
        }
        // Each non-null element becomes its own field-9 record. Null elements are dropped here and
        // in computeSerializedSize, so the two agree.
        if (this.tags != null && this.tags.length > 0) {
            for (int i = 0; i < this.tags.length; i++) {
                String element = this.tags[i];
                if (element != null) {
                    output.writeString(9, element);
                }
            }
        }
        if (!this.url.equals("")) {
            output.writeString(10, this.url);
        }
        if (!this.token.equals("")) {
            output.writeString(11, this.token);
        }
        if (this.device != null) {
            output.writeMessage(12, this.device);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int cachedSize = super.computeSerializedSize();
        if (!this.name.equals("")) {
            cachedSize += CodedOutputStream.computeStringSize(1, this.name);
        }
        if (this.credentials != null) {
            cachedSize += CodedOutputStream.computeMessageSize(2, this.credentials);
        }
        if (this.ad != null) {
            cachedSize += CodedOutputStream.computeMessageSize(3, this.ad);
        }
        if (!this.description.equals("")) {
            cachedSize += CodedOutputStream.computeStringSize(5, this.description);
        }
        if (this.settings != null) {
            cachedSize += CodedOutputStream.computeMessageSize(6, this.settings);
        }
        if (this.enabled) {
            cachedSize += CodedOutputStream.computeBoolSize(7, this.enabled);
        }
        // Sums the string bodies with computeStringSizeNoTag and then adds one byte per written
        // element for the tag, since tag 74 (9 << 3 | 2) fits in one byte. For tags {"a", "bc"}
        // that is (1 + 1) + (1 + 2) + 2 = 7.
        if (this.tags != null && this.tags.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.tags.length; i++) {
                String element = this.tags[i];
                if (element != null) {
                    ++dataCount;
                    dataSize += CodedOutputStream.computeStringSizeNoTag(element);
                }
            }
            cachedSize += dataSize;
            // The factor 1 is the tag width. A field number above 15 would need a two-byte tag and
            // a larger factor here.
            cachedSize += 1 * dataCount;
        }
        if (!this.url.equals("")) {
            cachedSize += CodedOutputStream.computeStringSize(10, this.url);
        }
        if (!this.token.equals("")) {
            cachedSize += CodedOutputStream.computeStringSize(11, this.token);
        }
        if (this.device != null) {
            cachedSize += CodedOutputStream.computeMessageSize(12, this.device);
        }
        return cachedSize;
    }

    /**
     * Credentials, ad, settings and device are created on first sight and merged into afterwards.
     * Strings and enabled are overwritten by each occurrence.
     */
    @Override
    public ResponseData mergeFrom(
            CodedInputStream input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.name = input.readString();
                    continue;
                case 18:
                    if (this.credentials == null) {
                        this.credentials = new Credentials();
                    }
                    input.readMessage(this.credentials);
                    continue;
                case 26:
                    if (this.ad == null) {
                        this.ad = new AdInfo();
                    }
                    input.readMessage(this.ad);
                    continue;
                case 42:
                    this.description = input.readString();
                    continue;
                case 50:
                    if (this.settings == null) {
                        this.settings = new Settings();
                    }
                    input.readMessage(this.settings);
                    continue;
                // Tag 56 = 7 << 3 | 0; the bool arrives as a varint.
                case 56:
                    this.enabled = input.readBool();
                    continue;
                case 74: {
                    // Same append scheme as Container.entries: copy the existing strings, read
                    // arrayLength0 more separated by their tags, and assign the new array at the
                    // end. With tags = {"x"} and two new values, the result has three elements.
                    final int arrayLength0 = WireFormatUtil.repeatedFieldArrayLength(input, 74);
                    final int i0 = this.tags == null ? 0 : this.tags.length;
                    final String[] newArray0 = new String[i0 + arrayLength0];
                    if (i0 != 0) {
                        System.arraycopy(this.tags, 0, newArray0, 0, i0);
                    }
                    for (int i = i0; i < newArray0.length - 1; ++i) {
                        newArray0[i] = input.readString();
                        input.readTag();
                    }
                    newArray0[newArray0.length - 1] = input.readString();
                    // Assigned only after every read succeeds, so a failure partway keeps the old
                    // tags array.
                    this.tags = newArray0;
                    continue;
                }
                case 82:
                    this.url = input.readString();
                    continue;
                case 90:
                    this.token = input.readString();
                    continue;
                // Tag 98 = 12 << 3 | 2, the length-delimited DeviceInfo body.
                case 98:
                    if (this.device == null) {
                        this.device = new DeviceInfo();
                    }
                    input.readMessage(this.device);
                    continue;
            }
            // Unrecognised tags, including field numbers this class does not declare, are skipped
            // here.
            if (!WireFormatUtil.skipField(input, tag)) {
                return this;
            }
        }
    }
    /**
     * Decodes a complete response from a byte array into a fresh ResponseData.
     */
    public static ResponseData parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
        return AbstractMessage.parseFrom(new ResponseData(), data);
    }

    /**
     * Decodes a response from an already positioned stream, stopping at end of input or when
     * skipField refuses a tag.
     */
    public static ResponseData parseFromStream(CodedInputStream input) throws IOException {
        return new ResponseData().mergeFrom(input);
    }
}
