/*
 * Defines a bid request message and its nested Size, DeviceInfo, Header, Impression and AdMaterial
 * messages, with Creative and Location2 nested inside AdMaterial. Each one is encoded by hand in
 * the protocol-buffer wire format through public fields. For every type, the constructor calls
 * clear to set defaults. writeTo emits each non-default field in ascending field-number order,
 * getSerializedSize sums the bytes of those same fields under the same skip tests, and mergeFrom
 * reads tags until a zero tag or one that skipField declines. Embedded messages are written with
 * their own writeTo and sized with their own getSerializedSize. Every emptyArray cache
 * synchronises on the one GlobalLock.LOCK monitor.
 */
package com.zaltelio.proto;

import java.io.IOException;

/**
 * Top-level request message. Strings default to the empty string, ints to 0, embedded messages to
 * null and the two repeated fields to shared empty arrays, and any field holding its default is
 * left off the wire. String fields must never be null when writeTo or getSerializedSize runs,
 * because both call equals on them. The array fields may be null, and null slots inside them are
 * skipped. Adding a field means touching clear, writeTo, getSerializedSize and mergeFrom together,
 * with the same field number and the same skip condition in each.
 */
public final class BidRequest extends AbstractMessage {
    /**
     * Zero-length array created lazily by emptyArray. It is volatile, so a thread that reads it as
     * non-null also sees the fully built array.
     */
    private static volatile BidRequest[] emptyCache;

    public String requestId; // 请求ID
    public Header header; // 请求头
    public AdMaterial adMaterial; // 素材
    public String placement; // 广告位标识
    public Impression[] impressions; // 曝光信息
    public String[] keywords; // 定向词
    public String appId; // 媒体ID
    public DeviceInfo deviceInfo; // 设备信息
    public int timeoutMs; // 请求超时
    public int maxCount; // 最大返回数量
    public String ua; // UA
    public String ip; // IP
    public String language; // 语言
    public String network; // 网络类型
    public int orientation; // 方向
    public int platform; // 平台
    public String extension; // 扩展
    /**
     * Field 18, tag (18 << 3) | 2 = 146. Like every string here, it is omitted when empty.
     */
    public String token;
    /**
     * Field 19, tag (19 << 3) | 0 = 152. Any tag above 127 takes two bytes as a varint, and field
     * numbers from 16 up all reach that.
     */
    public int testMode; // 测试模式

    /**
     * Running clear first guarantees that no string field starts as null, which writeTo and
     * getSerializedSize depend on.
     */
    public BidRequest() {
        clear();
    }

    /**
     * Double-checked lazy creation. The unlocked check keeps the common path free of locking, and
     * the second check inside the lock stops two racing threads from each storing their own array.
     * The same lock object guards every emptyArray in this file, so these first-time
     * initialisations wait on each other.
     */
    public static BidRequest[] emptyArray() {
        if (emptyCache == null) {
            synchronized (GlobalLock.LOCK) {
                if (emptyCache == null) {
                    emptyCache = new BidRequest[0];
                }
            }
        }
        return emptyCache;
    }

    /**
     * Resets every field to the value writeTo treats as absent and returns this so calls can be
     * chained. The arrays go back to shared empty instances rather than null, so clearing
     * allocates nothing after each type's first emptyArray call.
     */
    public BidRequest clear() {
        requestId = "";
        header = null;
        adMaterial = null;
        placement = "";
        // This calls Impression.emptyArray, so building the first BidRequest also creates the
        // Impression empty-array cache.
        impressions = Impression.emptyArray();
        keywords = WireFormatUtil.EMPTY_STRING_ARRAY;
        appId = "";
        deviceInfo = null;
        timeoutMs = 0;
        maxCount = 0;
        ua = "";
        ip = "";
        language = "";
        network = "";
        orientation = 0;
        platform = 0;
        extension = "";
        token = "";
        testMode = 0;
        // The inherited memoizedSerializedSize goes to -1 together with the fields; no real byte
        // count can be negative.
        memoizedSerializedSize = -1;
        return this;
    }

    /**
     * Writes the fields in ascending field-number order, skipping each one at its default, then
     * calls super.writeTo. Each skip test must match the one in getSerializedSize. In the
     * protocol-buffer encoding an embedded message is preceded by its length, so a parent that
     * holds this message depends on the computed size equalling the bytes actually written.
     */
    @Override

    public void writeTo(CodedOutputStream output) throws IOException {
        // An empty requestId cannot be told apart from an unset one. Both are omitted, and a
        // reader leaves the field at its empty default.
        if (!this.requestId.equals("")) {
            output.writeString(1, this.requestId);
        }
        // Embedded messages are tested for null, not for emptiness. A Header whose fields are all
        // empty is still written, as a field-2 entry with a zero-length body.
        if (null != this.header) {
            output.writeMessage(2, this.header);
        }
        if (null != this.adMaterial) {
            output.writeMessage(3, this.adMaterial);
        }
        if (!this.placement.equals("")) {
            output.writeString(4, this.placement);
        }
        // Each non-null Impression becomes its own field-5 entry under the same tag. Null slots
        // are dropped, so an array {a, null, b} writes two entries and reads back with length 2.
        if (this.impressions != null && this.impressions.length > 0) {
            for (int i = 0; i < this.impressions.length; i++) {
                Impression element = this.impressions[i];
                if (null != element) {
                    output.writeMessage(5, element);
                }
            }
        }
        // Keywords are written unpacked: one field-6 string for each non-null element. This
        // matches the per-element tag count that getSerializedSize adds.
        if (this.keywords != null && this.keywords.length > 0) {
            for (int i = 0; i < this.keywords.length; i++) {
                String element2 = this.keywords[i];
                if (null != element2) {
                    output.writeString(6, element2);
                }
            }
        }
        if (!this.appId.equals("")) {
            output.writeString(7, this.appId);
        }
        if (null != this.deviceInfo) {
            output.writeMessage(8, this.deviceInfo);
        }
        // The int32 fields are compared only against 0, so negative values are written as well.
        if (this.timeoutMs != 0) {
            output.writeInt32(9, this.timeoutMs);
        }
        if (this.maxCount != 0) {
            output.writeInt32(10, this.maxCount);
        }
        if (!this.ua.equals("")) {
            output.writeString(11, this.ua);
        }
        if (!this.ip.equals("")) {
            output.writeString(12, this.ip);
        }
        if (!this.language.equals("")) {
            output.writeString(13, this.language);
        }
        if (!this.network.equals("")) {
            output.writeString(14, this.network);
        }
        if (this.orientation != 0) {
            output.writeInt32(15, this.orientation);
        }
        if (this.platform != 0) {
            output.writeInt32(16, this.platform);
        }
        if (!this.extension.equals("")) {
            output.writeString(17, this.extension);
        }
        if (!this.token.equals("")) {
            output.writeString(18, this.token);
        }
        if (this.testMode != 0) {
            output.writeInt32(19, this.testMode);
        }
        // The base class writes after all declared fields, so whatever it emits follows them on
        // the wire.
        super.writeTo(output);
    }

    /**
     * Starts from the base class's size and adds the tag-plus-value size of every field writeTo
     * would emit. For example, a requestId of "abc" adds one tag byte (10), one length byte and
     * three data bytes, 5 in total. The result is returned but not stored in
     * memoizedSerializedSize here.
     */
    @Override
    public int getSerializedSize() {
        int size = super.getSerializedSize();
        if (!this.requestId.equals("")) {
            size += CodedOutputStream.computeStringSize(1, this.requestId);
        }
        if (null != this.header) {
            size += CodedOutputStream.computeMessageSize(2, this.header);
        }
        if (null != this.adMaterial) {
            size += CodedOutputStream.computeMessageSize(3, this.adMaterial);
        }
        if (!this.placement.equals("")) {
            size += CodedOutputStream.computeStringSize(4, this.placement);
        }
        // Each Impression costs its own tag plus a length-prefixed body, so the loop adds
        // computeMessageSize for every non-null element, exactly as writeTo writes them.
        if (this.impressions != null && this.impressions.length > 0) {
            for (int i = 0; i < this.impressions.length; i++) {
                Impression element = this.impressions[i];
                if (null != element) {
                    size += CodedOutputStream.computeMessageSize(5, element);
                }
            }
        }
        // Keyword sizes are summed without tags, and the tags are added afterwards. Tag 50 (field
        // 6, wire type 2) is below 128 and so fits in one varint byte, which is why each counted
        // element adds exactly 1. For {"ab", null, "c"}, dataCount is 2, so 2 tag bytes are added
        // on top of the two strings' untagged sizes.
        if (this.keywords != null && this.keywords.length > 0) {
            int dataSize = 0;
            int dataCount = 0;
            for (int i = 0; i < this.keywords.length; i++) {
                String element2 = this.keywords[i];
                if (null != element2) {
                    dataCount++;
                    dataSize += CodedOutputStream.computeStringSizeNoTag(element2);
                }
            }
            size += dataSize;
            // The factor 1 holds only while the field number stays below 16. From field 16 upward
            // the tag is 128 or more and would need 2 bytes per element.
            size += 1 * dataCount;
        }
        if (!this.appId.equals("")) {
            size += CodedOutputStream.computeStringSize(7, this.appId);
        }
        if (null != this.deviceInfo) {
            size += CodedOutputStream.computeMessageSize(8, this.deviceInfo);
        }
        if (this.timeoutMs != 0) {
            size += CodedOutputStream.computeInt32Size(9, this.timeoutMs);
        }
        if (this.maxCount != 0) {
            size += CodedOutputStream.computeInt32Size(10, this.maxCount);
        }
        if (!this.ua.equals("")) {
            size += CodedOutputStream.computeStringSize(11, this.ua);
        }
        if (!this.ip.equals("")) {
            size += CodedOutputStream.computeStringSize(12, this.ip);
        }
        if (!this.language.equals("")) {
            size += CodedOutputStream.computeStringSize(13, this.language);
        }
        if (!this.network.equals("")) {
            size += CodedOutputStream.computeStringSize(14, this.network);
        }
        if (this.orientation != 0) {
            size += CodedOutputStream.computeInt32Size(15, this.orientation);
        }
        if (this.platform != 0) {
            size += CodedOutputStream.computeInt32Size(16, this.platform);
        }
        if (!this.extension.equals("")) {
            size += CodedOutputStream.computeStringSize(17, this.extension);
        }
        if (!this.token.equals("")) {
            size += CodedOutputStream.computeStringSize(18, this.token);
        }
        if (this.testMode != 0) {
            size += CodedOutputStream.computeInt32Size(19, this.testMode);
        }
        return size;
    }

    /**
     * Reads tag after tag into the current object without clearing it first. Scalars and strings
     * keep the last value seen, embedded messages merge into any instance already present, and
     * repeated fields append to the existing arrays. Each case value is the protocol-buffer tag:
     * the field number shifted left three bits, ORed with the wire type. For example, requestId is
     * (1 << 3) | 2 = 10 and testMode is (19 << 3) | 0 = 152.
     */
    @Override
    public BidRequest mergeFrom(CodedInputStream input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Zero is never a valid field tag, so it ends the loop and returns the message as
                // filled so far.
                case 0:
                    return this;
                // Placed before the numbered cases, but a Java switch matches by value, not by
                // position, so it runs only for tags that no case names. Such fields are handed to
                // skipField rather than failing the parse. If skipField returns false, parsing
                // stops and returns the fields read so far.
                default: {
                    if (!WireFormatUtil.skipField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.requestId = input.readString();
                    break;
                }
                case 18: {
                    // A header that appears twice is merged into the same instance rather than
                    // replaced, so fields from the second occurrence overwrite matching ones and
                    // the rest survive.
                    if (this.header == null) {
                        this.header = new Header();
                    }
                    input.readMessage(this.header);
                    break;
                }
                case 26: {
                    if (this.adMaterial == null) {
                        this.adMaterial = new AdMaterial();
                    }
                    input.readMessage(this.adMaterial);
                    break;
                }
                case 34: {
                    this.placement = input.readString();
                    break;
                }
                case 42: {
                    // The count from getRepeatedFieldArrayLength sizes a new array that keeps the
                    // old elements at the front. A second run of impressions later in the input is
                    // therefore appended, not substituted.
                    int arrayLength = WireFormatUtil.getRepeatedFieldArrayLength(input, 42);
                    int i = this.impressions == null ? 0 : this.impressions.length;
                    Impression[] newArray = new Impression[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.impressions, 0, newArray, 0, i);
                    }
                    // Every new slot except the last is filled and then followed by readTag, which
                    // consumes the tag of the next element in the run. The last slot is filled
                    // after the loop without that extra readTag, so the outer loop's readTag sees
                    // whatever tag follows the run. With no existing elements and a count of 3,
                    // the loop fills slots 0 and 1, and slot 2 is filled afterwards.
                    while (i < newArray.length - 1) {
                        newArray[i] = new Impression();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Impression();
                    input.readMessage(newArray[i]);
                    this.impressions = newArray;
                    break;
                }
                case 50: {
                    // Same grow-and-append scheme as the impressions, except that each element is
                    // read directly as a string rather than into a new message.
                    int arrayLength2 = WireFormatUtil.getRepeatedFieldArrayLength(input, 50);
                    int i2 = this.keywords == null ? 0 : this.keywords.length;
                    String[] newArray2 = new String[i2 + arrayLength2];
                    if (i2 != 0) {
                        System.arraycopy(this.keywords, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length - 1) {
                        newArray2[i2] = input.readString();
                        input.readTag();
                        i2++;
                    }
                    newArray2[i2] = input.readString();
                    this.keywords = newArray2;
                    break;
                }
                case 58: {
                    this.appId = input.readString();
                    break;
                }
                case 66: {
                    if (this.deviceInfo == null) {
                        this.deviceInfo = new DeviceInfo();
                    }
                    input.readMessage(this.deviceInfo);
                    break;
                }
                // Tag 72 is field 9 with wire type 0, the varint type that every int32 field in
                // this message uses.
                case 72: {
                    this.timeoutMs = input.readInt32();
                    break;
                }
                case 80: {
                    this.maxCount = input.readInt32();
                    break;
                }
                case 90: {
                    this.ua = input.readString();
                    break;
                }
                case 98: {
                    this.ip = input.readString();
                    break;
                }
                case 106: {
                    this.language = input.readString();
                    break;
                }
                case 114: {
                    this.network = input.readString();
                    break;
                }
                case 120: {
                    this.orientation = input.readInt32();
                    break;
                }
                // Field 16 gives 16 << 3 = 128, the first tag in this message that needs two
                // varint bytes.
                case 128: {
                    this.platform = input.readInt32();
                    break;
                }
                case 138: {
                    this.extension = input.readString();
                    break;
                }
                case 146: {
                    this.token = input.readString();
                    break;
                }
                case 152: {
                    this.testMode = input.readInt32();
                    break;
                }
            }
        }
    }

    /**
     * Builds a fresh message so no earlier state is merged in, and leaves the byte-array decoding
     * to AbstractMessage.mergeFrom, whose result is returned. Decoding problems surface as
     * InvalidProtocolBufferException.
     */
    public static BidRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return AbstractMessage.mergeFrom(new BidRequest(), data);
    }

    /**
     * Stream variant: reads from the stream's current position until mergeFrom stops, either at a
     * zero tag or at a field that skipField declines.
     */
    public static BidRequest parseFrom(CodedInputStream input) throws IOException {
        return new BidRequest().mergeFrom(input);
    }

    /** 尺寸 */
    public static final class Size extends AbstractMessage {
        /**
         * Size is a width and height pair embedded in AdMaterial as field 11. Both values are
         * written with writeUInt32 and read with readUInt32, and the matching compute call is used
         * for sizing, so all three must change together if the wire type ever changes.
         */
        private static volatile Size[] emptyCache;

        public int width; // 宽
        public int height; // 高

        public Size() {
            clear();
        }

        public static Size[] emptyArray() {
            if (emptyCache == null) {
                synchronized (GlobalLock.LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new Size[0];
                    }
                }
            }
            return emptyCache;
        }

        @Override

        public void writeTo(CodedOutputStream output) throws IOException {
            // A width of 0 is omitted and reads back as 0, so the encoding cannot tell an explicit
            // zero from a missing value. The same holds for height.
            if (this.width != 0) {
                output.writeUInt32(1, this.width);
            }
            if (this.height != 0) {
                output.writeUInt32(2, this.height);
            }
            super.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // With width 300 and height 0, only field 1 is counted: one tag byte (8) plus the
            // varint of 300, which needs two bytes because it exceeds 127.
            int size = super.getSerializedSize();
            if (this.width != 0) {
                size += CodedOutputStream.computeUInt32Size(1, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.height);
            }
            return size;
        }

        /**
         * Tags 8 and 16 are fields 1 and 2 with wire type 0. A repeated width or height simply
         * overwrites the earlier value.
         */
        @Override
        public Size mergeFrom(CodedInputStream input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.width = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.height = input.readUInt32();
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

        /**
         * Fresh instance per call, so nothing from an earlier parse can leak into the result.
         */
        public static Size parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return AbstractMessage.mergeFrom(new Size(), data);
        }

        public static Size parseFrom(CodedInputStream input) throws IOException {
            return new Size().mergeFrom(input);
        }

        /**
         * Both dimensions go back to 0, the value writeTo omits.
         */
        public Size clear() {
            this.width = 0;
            this.height = 0;
            memoizedSerializedSize = -1;
            return this;
        }
    }

    /** 设备信息 */
    public static final class DeviceInfo extends AbstractMessage {
        /**
         * DeviceInfo describes the device and is embedded in BidRequest as field 8. Its strings
         * follow the empty-means-absent rule, and its three ints are plain int32 varints written
         * only when non-zero.
         */
        private static volatile DeviceInfo[] emptyCache;

        public String osName; // 系统名称
        public String osVersion; // 系统版本
        public String model; // 设备型号
        public int width; // 屏幕宽
        public int height; // 屏幕高
        public int density; // 屏幕密度
        public String imei;
        public String oaid;

        public DeviceInfo() {
            clear();
        }

        public static DeviceInfo[] emptyArray() {
            if (emptyCache == null) {
                synchronized (GlobalLock.LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new DeviceInfo[0];
                    }
                }
            }
            return emptyCache;
        }

        /**
         * Field numbers 1 to 8 are written in order, and each string is tested with equals, so
         * none of them may be null.
         */
        @Override

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.osName.equals("")) {
                output.writeString(1, this.osName);
            }
            if (!this.osVersion.equals("")) {
                output.writeString(2, this.osVersion);
            }
            if (!this.model.equals("")) {
                output.writeString(3, this.model);
            }
            if (this.width != 0) {
                output.writeInt32(4, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(5, this.height);
            }
            if (this.density != 0) {
                output.writeInt32(6, this.density);
            }
            if (!this.imei.equals("")) {
                output.writeString(7, this.imei);
            }
            if (!this.oaid.equals("")) {
                output.writeString(8, this.oaid);
            }
            super.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Mirrors writeTo field for field. computeStringSize counts tag, length prefix and
            // encoded bytes, so a one-character ASCII model adds 3.
            int size = super.getSerializedSize();
            if (!this.osName.equals("")) {
                size += CodedOutputStream.computeStringSize(1, this.osName);
            }
            if (!this.osVersion.equals("")) {
                size += CodedOutputStream.computeStringSize(2, this.osVersion);
            }
            if (!this.model.equals("")) {
                size += CodedOutputStream.computeStringSize(3, this.model);
            }
            if (this.width != 0) {
                size += CodedOutputStream.computeInt32Size(4, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputStream.computeInt32Size(5, this.height);
            }
            if (this.density != 0) {
                size += CodedOutputStream.computeInt32Size(6, this.density);
            }
            if (!this.imei.equals("")) {
                size += CodedOutputStream.computeStringSize(7, this.imei);
            }
            if (!this.oaid.equals("")) {
                size += CodedOutputStream.computeStringSize(8, this.oaid);
            }
            return size;
        }

        /**
         * Tags run 10, 18 and 26 for the first three strings, then 32, 40 and 48 for int32 fields
         * 4 to 6, then 58 and 66 for the string fields 7 and 8.
         */
        @Override
        public DeviceInfo mergeFrom(CodedInputStream input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.osName = input.readString();
                        break;
                    }
                    case 18: {
                        this.osVersion = input.readString();
                        break;
                    }
                    case 26: {
                        this.model = input.readString();
                        break;
                    }
                    case 32: {
                        this.width = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.height = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.density = input.readInt32();
                        break;
                    }
                    case 58: {
                        this.imei = input.readString();
                        break;
                    }
                    case 66: {
                        this.oaid = input.readString();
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

        public static DeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return AbstractMessage.mergeFrom(new DeviceInfo(), data);
        }

        public static DeviceInfo parseFrom(CodedInputStream input) throws IOException {
            return new DeviceInfo().mergeFrom(input);
        }

        /**
         * Every string goes back to empty rather than null, which keeps the equals calls in
         * writeTo and getSerializedSize valid.
         */
        public DeviceInfo clear() {
            this.osName = "";
            this.osVersion = "";
            this.model = "";
            this.width = 0;
            this.height = 0;
            this.density = 0;
            this.imei = "";
            this.oaid = "";
            memoizedSerializedSize = -1;
            return this;
        }
    }

    /** 请求头 */
    public static final class Header extends AbstractMessage {
        /**
         * Header is a five-string message embedded in BidRequest as field 2. Each string is
         * written only when non-empty.
         */
        private static volatile Header[] emptyCache;

        public String traceId; // 链路追踪ID
        public String packageName; // 包名
        public String nonce; // 随机串
        public String signature; // 签名
        public String sdkVersion; // SDK版本

        public Header() {
            clear();
        }

        public static Header[] emptyArray() {
            if (emptyCache == null) {
                synchronized (GlobalLock.LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new Header[0];
                    }
                }
            }
            return emptyCache;
        }

        /**
         * All five fields use wire type 2, so each one is written as a tag, a length and the
         * string bytes.
         */
        @Override

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.traceId.equals("")) {
                output.writeString(1, this.traceId);
            }
            if (!this.packageName.equals("")) {
                output.writeString(2, this.packageName);
            }
            if (!this.nonce.equals("")) {
                output.writeString(3, this.nonce);
            }
            if (!this.signature.equals("")) {
                output.writeString(4, this.signature);
            }
            if (!this.sdkVersion.equals("")) {
                output.writeString(5, this.sdkVersion);
            }
            super.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = super.getSerializedSize();
            if (!this.traceId.equals("")) {
                size += CodedOutputStream.computeStringSize(1, this.traceId);
            }
            if (!this.packageName.equals("")) {
                size += CodedOutputStream.computeStringSize(2, this.packageName);
            }
            if (!this.nonce.equals("")) {
                size += CodedOutputStream.computeStringSize(3, this.nonce);
            }
            if (!this.signature.equals("")) {
                size += CodedOutputStream.computeStringSize(4, this.signature);
            }
            if (!this.sdkVersion.equals("")) {
                size += CodedOutputStream.computeStringSize(5, this.sdkVersion);
            }
            return size;
        }

        /**
         * Tags go from 10 to 42 in steps of 8, because consecutive field numbers differ by one in
         * the bits above the three wire-type bits.
         */
        @Override
        public Header mergeFrom(CodedInputStream input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.traceId = input.readString();
                        break;
                    }
                    case 18: {
                        this.packageName = input.readString();
                        break;
                    }
                    case 26: {
                        this.nonce = input.readString();
                        break;
                    }
                    case 34: {
                        this.signature = input.readString();
                        break;
                    }
                    case 42: {
                        this.sdkVersion = input.readString();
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

        public static Header parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return AbstractMessage.mergeFrom(new Header(), data);
        }

        public static Header parseFrom(CodedInputStream input) throws IOException {
            return new Header().mergeFrom(input);
        }

        /**
         * Resetting to empty strings means a reused Header omits every field until new values are
         * assigned.
         */
        public Header clear() {
            this.traceId = "";
            this.packageName = "";
            this.nonce = "";
            this.signature = "";
            this.sdkVersion = "";
            memoizedSerializedSize = -1;
            return this;
        }
    }

    /** 曝光信息 */
    public static final class Impression extends AbstractMessage {
        /**
         * Impression is a per-impression entry, repeated as field 5 of BidRequest.
         * BidRequest.mergeFrom creates one new instance per entry, so entries never merge into
         * each other.
         */
        private static volatile Impression[] emptyCache;

        public String id;
        public int bidType; // 竞价类型
        /**
         * A Java long carried as an unsigned 64-bit varint. A negative value keeps its bit pattern
         * and reads back unchanged through readUInt64.
         */
        public long expireTime; // 过期时间
        public String url; // 请求URL
        public String hash; // 哈希
        public int status; // 状态
        public String ext; // 扩展
        public int duration; // 时长
        public int priority; // 优先级

        public Impression() {
            clear();
        }

        public static Impression[] emptyArray() {
            if (emptyCache == null) {
                synchronized (GlobalLock.LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new Impression[0];
                    }
                }
            }
            return emptyCache;
        }

        @Override

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (this.bidType != 0) {
                output.writeInt32(2, this.bidType);
            }
            // Compared against 0 as a long, so any other value, negative ones included, is
            // written.
            if (this.expireTime != 0) {
                output.writeUInt64(3, this.expireTime);
            }
            if (!this.url.equals("")) {
                output.writeString(4, this.url);
            }
            if (!this.hash.equals("")) {
                output.writeString(5, this.hash);
            }
            if (this.status != 0) {
                output.writeInt32(6, this.status);
            }
            if (!this.ext.equals("")) {
                output.writeString(7, this.ext);
            }
            if (this.duration != 0) {
                output.writeInt32(8, this.duration);
            }
            if (this.priority != 0) {
                output.writeInt32(9, this.priority);
            }
            super.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // expireTime is sized with computeUInt64Size, matching the writeUInt64 call. Using an
            // int64 size here while writing uint64 would break the pairing that embedded-length
            // framing relies on.
            int size = super.getSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputStream.computeStringSize(1, this.id);
            }
            if (this.bidType != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.bidType);
            }
            if (this.expireTime != 0) {
                size += CodedOutputStream.computeUInt64Size(3, this.expireTime);
            }
            if (!this.url.equals("")) {
                size += CodedOutputStream.computeStringSize(4, this.url);
            }
            if (!this.hash.equals("")) {
                size += CodedOutputStream.computeStringSize(5, this.hash);
            }
            if (this.status != 0) {
                size += CodedOutputStream.computeInt32Size(6, this.status);
            }
            if (!this.ext.equals("")) {
                size += CodedOutputStream.computeStringSize(7, this.ext);
            }
            if (this.duration != 0) {
                size += CodedOutputStream.computeInt32Size(8, this.duration);
            }
            if (this.priority != 0) {
                size += CodedOutputStream.computeInt32Size(9, this.priority);
            }
            return size;
        }

        @Override
        public Impression mergeFrom(CodedInputStream input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.id = input.readString();
                        break;
                    }
                    case 16: {
                        this.bidType = input.readInt32();
                        break;
                    }
                    // Tag 24 is field 3 as a varint. readUInt64 returns the raw 64 bits into the
                    // long.
                    case 24: {
                        this.expireTime = input.readUInt64();
                        break;
                    }
                    case 34: {
                        this.url = input.readString();
                        break;
                    }
                    case 42: {
                        this.hash = input.readString();
                        break;
                    }
                    case 48: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 58: {
                        this.ext = input.readString();
                        break;
                    }
                    case 64: {
                        this.duration = input.readInt32();
                        break;
                    }
                    case 72: {
                        this.priority = input.readInt32();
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

        public static Impression parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return AbstractMessage.mergeFrom(new Impression(), data);
        }

        public static Impression parseFrom(CodedInputStream input) throws IOException {
            return new Impression().mergeFrom(input);
        }

        /**
         * Resets all nine fields and the memoized size. Reusing an instance after clear leaves
         * nothing behind that writeTo would emit.
         */
        public Impression clear() {
            this.id = "";
            this.bidType = 0;
            this.expireTime = 0;
            this.url = "";
            this.hash = "";
            this.status = 0;
            this.ext = "";
            this.duration = 0;
            this.priority = 0;
            memoizedSerializedSize = -1;
            return this;
        }
    }

    /** 素材 */
    public static final class AdMaterial extends AbstractMessage {
        /**
         * AdMaterial is embedded in BidRequest as field 3. It holds two nested message types of
         * its own, Creative and Location2, and also uses the Size type declared in BidRequest.
         */
        private static volatile AdMaterial[] emptyCache;

        /** 创意 */
        public static final class Creative extends AbstractMessage {
            /**
             * Creative is a nine-string description carried as field 1 of AdMaterial. All of its
             * fields are length-delimited strings, omitted when empty.
             */
            private static volatile Creative[] emptyCache;

            public String creativeId; // 创意ID
            public String creativeType; // 创意类型
            public String format; // 格式
            public String previewUrl; // 预览URL
            public String mimeType;
            public String checksum; // 校验和
            public String content; // 内容
            public String clickUrl; // 点击跳转
            public String impressionUrl; // 曝光跳转

            public Creative() {
                clear();
            }

            public static Creative[] emptyArray() {
                if (emptyCache == null) {
                    synchronized (GlobalLock.LOCK) {
                        if (emptyCache == null) {
                            emptyCache = new Creative[0];
                        }
                    }
                }
                return emptyCache;
            }

            /**
             * Strings are written in field order 1 to 9. A null field would fail at its equals
             * call, so every field must hold at least an empty string.
             */
            @Override

            public void writeTo(CodedOutputStream output) throws IOException {
                if (!this.creativeId.equals("")) {
                    output.writeString(1, this.creativeId);
                }
                if (!this.creativeType.equals("")) {
                    output.writeString(2, this.creativeType);
                }
                if (!this.format.equals("")) {
                    output.writeString(3, this.format);
                }
                if (!this.previewUrl.equals("")) {
                    output.writeString(4, this.previewUrl);
                }
                if (!this.mimeType.equals("")) {
                    output.writeString(5, this.mimeType);
                }
                if (!this.checksum.equals("")) {
                    output.writeString(6, this.checksum);
                }
                if (!this.content.equals("")) {
                    output.writeString(7, this.content);
                }
                if (!this.clickUrl.equals("")) {
                    output.writeString(8, this.clickUrl);
                }
                if (!this.impressionUrl.equals("")) {
                    output.writeString(9, this.impressionUrl);
                }
                super.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int size = super.getSerializedSize();
                if (!this.creativeId.equals("")) {
                    size += CodedOutputStream.computeStringSize(1, this.creativeId);
                }
                if (!this.creativeType.equals("")) {
                    size += CodedOutputStream.computeStringSize(2, this.creativeType);
                }
                if (!this.format.equals("")) {
                    size += CodedOutputStream.computeStringSize(3, this.format);
                }
                if (!this.previewUrl.equals("")) {
                    size += CodedOutputStream.computeStringSize(4, this.previewUrl);
                }
                if (!this.mimeType.equals("")) {
                    size += CodedOutputStream.computeStringSize(5, this.mimeType);
                }
                if (!this.checksum.equals("")) {
                    size += CodedOutputStream.computeStringSize(6, this.checksum);
                }
                if (!this.content.equals("")) {
                    size += CodedOutputStream.computeStringSize(7, this.content);
                }
                if (!this.clickUrl.equals("")) {
                    size += CodedOutputStream.computeStringSize(8, this.clickUrl);
                }
                if (!this.impressionUrl.equals("")) {
                    size += CodedOutputStream.computeStringSize(9, this.impressionUrl);
                }
                return size;
            }

            /**
             * Fields 1 to 9 are all strings, giving tags 10 through 74 in steps of 8.
             */
            @Override
            public Creative mergeFrom(CodedInputStream input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            this.creativeId = input.readString();
                            break;
                        }
                        case 18: {
                            this.creativeType = input.readString();
                            break;
                        }
                        case 26: {
                            this.format = input.readString();
                            break;
                        }
                        case 34: {
                            this.previewUrl = input.readString();
                            break;
                        }
                        case 42: {
                            this.mimeType = input.readString();
                            break;
                        }
                        case 50: {
                            this.checksum = input.readString();
                            break;
                        }
                        case 58: {
                            this.content = input.readString();
                            break;
                        }
                        case 66: {
                            this.clickUrl = input.readString();
                            break;
                        }
                        case 74: {
                            this.impressionUrl = input.readString();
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

            public static Creative parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return AbstractMessage.mergeFrom(new Creative(), data);
            }

            public static Creative parseFrom(CodedInputStream input) throws IOException {
                return new Creative().mergeFrom(input);
            }

            /**
             * Restores all nine strings to empty and resets the memoized size, the state the
             * constructor also produces.
             */
            public Creative clear() {
                this.creativeId = "";
                this.creativeType = "";
                this.format = "";
                this.previewUrl = "";
                this.mimeType = "";
                this.checksum = "";
                this.content = "";
                this.clickUrl = "";
                this.impressionUrl = "";
                memoizedSerializedSize = -1;
                return this;
            }
        }

        /** 位置 */
        public static final class Location2 extends AbstractMessage {
            /**
             * Location2 is a position made of two doubles and five strings, carried as field 25 of
             * AdMaterial.
             */
            private static volatile Location2[] emptyCache;

            public double latitude; // 纬度
            public double longitude; // 经度
            public String country; // 国家
            public String province; // 省
            public String city; // 城市
            public String district; // 区/县
            public String address; // 街道地址

            public Location2() {
                clear();
            }

            public static Location2[] emptyArray() {
                if (emptyCache == null) {
                    synchronized (GlobalLock.LOCK) {
                        if (emptyCache == null) {
                            emptyCache = new Location2[0];
                        }
                    }
                }
                return emptyCache;
            }

            @Override
            
            public void writeTo(CodedOutputStream output) throws IOException {
                // Raw bits are compared rather than values, so only positive zero is skipped. -0.0
                // and NaN have bit patterns that differ from 0.0, so they are written, and -0.0
                // survives a round trip instead of being dropped.
                if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0)) {
                    output.writeDouble(1, this.latitude);
                }
                if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0)) {
                    output.writeDouble(2, this.longitude);
                }
                if (!this.country.equals("")) {
                    output.writeString(3, this.country);
                }
                if (!this.province.equals("")) {
                    output.writeString(4, this.province);
                }
                if (!this.city.equals("")) {
                    output.writeString(5, this.city);
                }
                if (!this.district.equals("")) {
                    output.writeString(6, this.district);
                }
                if (!this.address.equals("")) {
                    output.writeString(7, this.address);
                }
                super.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int size = super.getSerializedSize();
                // Same bitwise test as writeTo. Each non-zero double costs a one-byte tag plus
                // eight fixed bytes, 9 in total.
                if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0)) {
                    size += CodedOutputStream.computeDoubleSize(1, this.latitude);
                }
                if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0)) {
                    size += CodedOutputStream.computeDoubleSize(2, this.longitude);
                }
                if (!this.country.equals("")) {
                    size += CodedOutputStream.computeStringSize(3, this.country);
                }
                if (!this.province.equals("")) {
                    size += CodedOutputStream.computeStringSize(4, this.province);
                }
                if (!this.city.equals("")) {
                    size += CodedOutputStream.computeStringSize(5, this.city);
                }
                if (!this.district.equals("")) {
                    size += CodedOutputStream.computeStringSize(6, this.district);
                }
                if (!this.address.equals("")) {
                    size += CodedOutputStream.computeStringSize(7, this.address);
                }
                return size;
            }

            @Override
            public Location2 mergeFrom(CodedInputStream input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tags 9 and 17 are fields 1 and 2 with wire type 1, the fixed 64-bit type
                        // used for doubles, unlike the varint type 0 used for integer fields.
                        case 9: {
                            this.latitude = input.readDouble();
                            break;
                        }
                        case 17: {
                            this.longitude = input.readDouble();
                            break;
                        }
                        case 26: {
                            this.country = input.readString();
                            break;
                        }
                        case 34: {
                            this.province = input.readString();
                            break;
                        }
                        case 42: {
                            this.city = input.readString();
                            break;
                        }
                        case 50: {
                            this.district = input.readString();
                            break;
                        }
                        case 58: {
                            this.address = input.readString();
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

            public static Location2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return AbstractMessage.mergeFrom(new Location2(), data);
            }

            public static Location2 parseFrom(CodedInputStream input) throws IOException {
                return new Location2().mergeFrom(input);
            }

            /**
             * Coordinates go back to +0.0, the one value writeTo omits.
             */
            public Location2 clear() {
                this.latitude = 0.0;
                this.longitude = 0.0;
                this.country = "";
                this.province = "";
                this.city = "";
                this.district = "";
                this.address = "";
                memoizedSerializedSize = -1;
                return this;
            }
        }

        /**
         * Field 1. Null means absent, and mergeFrom creates the instance the first time the field
         * appears.
         */
        public Creative creative;
        public int materialType; // 素材类型
        public int templateId; // 模板ID
        public String title;
        public String description;
        public String iconUrl;
        public String imageUrl;
        public String videoUrl;
        public String landingUrl;
        public int sizeType; // 尺寸类型
        public Size size;
        /**
         * Field 12, written as a fixed 32-bit float under tag (12 << 3) | 5 = 101.
         */
        public float score;
        public String deeplink;
        public int clickType; // 点击类型
        public String brandName; // 品牌名
        public int interactionType; // 交互类型
        public String appName;
        public String appPackage; // 包名
        public int appVersionCode; // 版本号
        /**
         * Fields 21 and 22 are signed int64 varints, unlike Impression.expireTime, which uses
         * uint64.
         */
        public long startTime; // 开始时间
        public long endTime; // 结束时间
        public int adFormat; // 广告样式信息
        public int bidPrice; // 竞价价格
        public Location2 location;
        public String md5; // 资源MD5
        public String trackingUrl; // 监测链接

        public AdMaterial() {
            clear();
        }

        public static AdMaterial[] emptyArray() {
            if (emptyCache == null) {
                synchronized (GlobalLock.LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new AdMaterial[0];
                    }
                }
            }
            return emptyCache;
        }

        /**
         * Field 17 is not used by this type: the numbering goes from interactionType at 16
         * straight to appName at 18.
         */
        @Override
        
        public void writeTo(CodedOutputStream output) throws IOException {
            if (null != this.creative) {
                output.writeMessage(1, this.creative);
            }
            if (this.materialType != 0) {
                output.writeInt32(2, this.materialType);
            }
            if (this.templateId != 0) {
                output.writeInt32(3, this.templateId);
            }
            if (!this.title.equals("")) {
                output.writeString(4, this.title);
            }
            if (!this.description.equals("")) {
                output.writeString(5, this.description);
            }
            if (!this.iconUrl.equals("")) {
                output.writeString(6, this.iconUrl);
            }
            if (!this.imageUrl.equals("")) {
                output.writeString(7, this.imageUrl);
            }
            if (!this.videoUrl.equals("")) {
                output.writeString(8, this.videoUrl);
            }
            if (!this.landingUrl.equals("")) {
                output.writeString(9, this.landingUrl);
            }
            if (this.sizeType != 0) {
                output.writeInt32(10, this.sizeType);
            }
            if (null != this.size) {
                output.writeMessage(11, this.size);
            }
            // Bitwise comparison, as in Location2: -0.0f and NaN are written, and only +0.0f is
            // skipped.
            if (Float.floatToIntBits(this.score) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(12, this.score);
            }
            if (!this.deeplink.equals("")) {
                output.writeString(13, this.deeplink);
            }
            if (this.clickType != 0) {
                output.writeInt32(14, this.clickType);
            }
            if (!this.brandName.equals("")) {
                output.writeString(15, this.brandName);
            }
            if (this.interactionType != 0) {
                output.writeInt32(16, this.interactionType);
            }
            if (!this.appName.equals("")) {
                output.writeString(18, this.appName);
            }
            if (!this.appPackage.equals("")) {
                output.writeString(19, this.appPackage);
            }
            if (this.appVersionCode != 0) {
                output.writeInt32(20, this.appVersionCode);
            }
            if (this.startTime != 0) {
                output.writeInt64(21, this.startTime);
            }
            if (this.endTime != 0) {
                output.writeInt64(22, this.endTime);
            }
            if (this.adFormat != 0) {
                output.writeInt32(23, this.adFormat);
            }
            if (this.bidPrice != 0) {
                output.writeInt32(24, this.bidPrice);
            }
            if (null != this.location) {
                output.writeMessage(25, this.location);
            }
            if (!this.md5.equals("")) {
                output.writeString(26, this.md5);
            }
            if (!this.trackingUrl.equals("")) {
                output.writeString(27, this.trackingUrl);
            }
            super.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Every term here must match a write in writeTo. Nested creative, size and location
            // contribute their own getSerializedSize through computeMessageSize, plus a tag and
            // length prefix.
            int size = super.getSerializedSize();
            if (null != this.creative) {
                size += CodedOutputStream.computeMessageSize(1, this.creative);
            }
            if (this.materialType != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.materialType);
            }
            if (this.templateId != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.templateId);
            }
            if (!this.title.equals("")) {
                size += CodedOutputStream.computeStringSize(4, this.title);
            }
            if (!this.description.equals("")) {
                size += CodedOutputStream.computeStringSize(5, this.description);
            }
            if (!this.iconUrl.equals("")) {
                size += CodedOutputStream.computeStringSize(6, this.iconUrl);
            }
            if (!this.imageUrl.equals("")) {
                size += CodedOutputStream.computeStringSize(7, this.imageUrl);
            }
            if (!this.videoUrl.equals("")) {
                size += CodedOutputStream.computeStringSize(8, this.videoUrl);
            }
            if (!this.landingUrl.equals("")) {
                size += CodedOutputStream.computeStringSize(9, this.landingUrl);
            }
            if (this.sizeType != 0) {
                size += CodedOutputStream.computeInt32Size(10, this.sizeType);
            }
            if (null != this.size) {
                size += CodedOutputStream.computeMessageSize(11, this.size);
            }
            if (Float.floatToIntBits(this.score) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputStream.computeFloatSize(12, this.score);
            }
            if (!this.deeplink.equals("")) {
                size += CodedOutputStream.computeStringSize(13, this.deeplink);
            }
            if (this.clickType != 0) {
                size += CodedOutputStream.computeInt32Size(14, this.clickType);
            }
            if (!this.brandName.equals("")) {
                size += CodedOutputStream.computeStringSize(15, this.brandName);
            }
            if (this.interactionType != 0) {
                size += CodedOutputStream.computeInt32Size(16, this.interactionType);
            }
            if (!this.appName.equals("")) {
                size += CodedOutputStream.computeStringSize(18, this.appName);
            }
            if (!this.appPackage.equals("")) {
                size += CodedOutputStream.computeStringSize(19, this.appPackage);
            }
            if (this.appVersionCode != 0) {
                size += CodedOutputStream.computeInt32Size(20, this.appVersionCode);
            }
            if (this.startTime != 0) {
                size += CodedOutputStream.computeInt64Size(21, this.startTime);
            }
            if (this.endTime != 0) {
                size += CodedOutputStream.computeInt64Size(22, this.endTime);
            }
            if (this.adFormat != 0) {
                size += CodedOutputStream.computeInt32Size(23, this.adFormat);
            }
            if (this.bidPrice != 0) {
                size += CodedOutputStream.computeInt32Size(24, this.bidPrice);
            }
            if (null != this.location) {
                size += CodedOutputStream.computeMessageSize(25, this.location);
            }
            if (!this.md5.equals("")) {
                size += CodedOutputStream.computeStringSize(26, this.md5);
            }
            if (!this.trackingUrl.equals("")) {
                size += CodedOutputStream.computeStringSize(27, this.trackingUrl);
            }
            return size;
        }

        /**
         * No case handles field 17, so an incoming field-17 entry falls through to the default
         * branch and is skipped. Tags from 128 upward, for fields 16 to 27, take two varint bytes.
         */
        @Override
        public AdMaterial mergeFrom(CodedInputStream input) throws IOException {
            while (true) {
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
                    // Tag 10 is field 1 with wire type 2. A second creative entry merges into the
                    // existing Creative instead of replacing it.
                    case 10: {
                        if (this.creative == null) {
                            this.creative = new Creative();
                        }
                        input.readMessage(this.creative);
                        break;
                    }
                    case 16: {
                        this.materialType = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.templateId = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.title = input.readString();
                        break;
                    }
                    case 42: {
                        this.description = input.readString();
                        break;
                    }
                    case 50: {
                        this.iconUrl = input.readString();
                        break;
                    }
                    case 58: {
                        this.imageUrl = input.readString();
                        break;
                    }
                    case 66: {
                        this.videoUrl = input.readString();
                        break;
                    }
                    case 74: {
                        this.landingUrl = input.readString();
                        break;
                    }
                    case 80: {
                        this.sizeType = input.readInt32();
                        break;
                    }
                    case 90: {
                        if (this.size == null) {
                            this.size = new Size();
                        }
                        input.readMessage(this.size);
                        break;
                    }
                    // Tag 101 carries wire type 5, the fixed 32-bit type, so readFloat consumes
                    // four bytes.
                    case 101: {
                        this.score = input.readFloat();
                        break;
                    }
                    case 106: {
                        this.deeplink = input.readString();
                        break;
                    }
                    case 112: {
                        this.clickType = input.readInt32();
                        break;
                    }
                    case 122: {
                        this.brandName = input.readString();
                        break;
                    }
                    case 128: {
                        this.interactionType = input.readInt32();
                        break;
                    }
                    case 146: {
                        this.appName = input.readString();
                        break;
                    }
                    case 154: {
                        this.appPackage = input.readString();
                        break;
                    }
                    case 160: {
                        this.appVersionCode = input.readInt32();
                        break;
                    }
                    case 168: {
                        this.startTime = input.readInt64();
                        break;
                    }
                    case 176: {
                        this.endTime = input.readInt64();
                        break;
                    }
                    case 184: {
                        this.adFormat = input.readInt32();
                        break;
                    }
                    case 192: {
                        this.bidPrice = input.readInt32();
                        break;
                    }
                    // Tag 202 is field 25 with wire type 2. Like the other embedded messages here,
                    // it merges into an existing Location2.
                    case 202: {
                        if (this.location == null) {
                            this.location = new Location2();
                        }
                        input.readMessage(this.location);
                        break;
                    }
                    case 210: {
                        this.md5 = input.readString();
                        break;
                    }
                    case 218: {
                        this.trackingUrl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a standalone AdMaterial, outside any BidRequest, into a fresh instance.
         */
        public static AdMaterial parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return AbstractMessage.mergeFrom(new AdMaterial(), data);
        }

        public static AdMaterial parseFrom(CodedInputStream input) throws IOException {
            return new AdMaterial().mergeFrom(input);
        }

        /**
         * Embedded messages go back to null rather than to cleared instances, so this object drops
         * its references to them and the next mergeFrom creates fresh ones.
         */
        public AdMaterial clear() {
            this.creative = null;
            this.materialType = 0;
            this.templateId = 0;
            this.title = "";
            this.description = "";
            this.iconUrl = "";
            this.imageUrl = "";
            this.videoUrl = "";
            this.landingUrl = "";
            this.sizeType = 0;
            this.size = null;
            this.score = 0.0f;
            this.deeplink = "";
            this.clickType = 0;
            this.brandName = "";
            this.interactionType = 0;
            this.appName = "";
            this.appPackage = "";
            this.appVersionCode = 0;
            this.startTime = 0;
            this.endTime = 0;
            this.adFormat = 0;
            this.bidPrice = 0;
            this.location = null;
            this.md5 = "";
            this.trackingUrl = "";
            memoizedSerializedSize = -1;
            return this;
        }
    }
}
