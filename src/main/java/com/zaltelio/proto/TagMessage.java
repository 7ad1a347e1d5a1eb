/*
 * Protobuf-style message with a repeated nested TagItem field and eight string fields, encoded and
 * decoded through CodedOutputStream and CodedInputStream. In each class, writeTo and
 * getSerializedSize apply the same tests, and both skip fields equal to their defaults (empty
 * string or zero), so an empty value and an absent one encode identically. mergeFrom reads tags
 * until end of input, overwriting single fields and appending repeated entries. clear resets every
 * field to its default and runs from the constructor, so no string field starts out null.
 */
package com.zaltelio.proto;

import java.io.IOException;

public final class TagMessage extends AbstractMessage {

    /**
     * Shared zero-length array, created lazily; volatile so that a reference set inside the lock
     * is seen fully built by threads that read it without the lock.
     */
    private static volatile TagMessage[] EMPTY_ARRAY;

    /**
     * Double-checked locking: the unlocked check avoids taking GlobalLock.LOCK once the array
     * exists, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    public static TagMessage[] emptyArray() {
        if (EMPTY_ARRAY == null) {
            synchronized (GlobalLock.LOCK) {
                if (EMPTY_ARRAY == null) {
                    EMPTY_ARRAY = new TagMessage[0];
                }
            }
        }
        return EMPTY_ARRAY;
    }

    /**
     * Repeated field 1; after clear it holds the shared empty array rather than null, but elements
     * may be null and are then skipped by writeTo and getSerializedSize.
     */
    public TagItem[] entries;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
    public String field6;
    public String tagText;
    public String field8;
    public String field9;

    public TagMessage() {
        clear();
    }

    /**
     * Builds a new message and fills it from the bytes through the inherited static mergeFrom
     * helper.
     */
    public static TagMessage parseFrom(byte[] b) throws InvalidProtocolBufferException {
        return mergeFrom(new TagMessage(), b);
    }

    /**
     * Reads fields from the stream until a zero tag or an unskippable field ends the loop.
     */
    public static TagMessage parseFrom(CodedInputStream input) throws IOException {
        return new TagMessage().mergeFrom(input);
    }

    /**
     * Fields go out in field-number order, each only when it differs from its default; every
     * string field must be non-null here because equals is called on it.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        int i;
        if (this.entries != null && this.entries.length > 0) {
            for (i = 0; i < this.entries.length; ++i) {
                TagItem element = this.entries[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (!this.field2.equals("")) {
            output.writeString(2, this.field2);
        }
        if (!this.field3.equals("")) {
            output.writeString(3, this.field3);
        }
        if (!this.field4.equals("")) {
            output.writeString(4, this.field4);
        }
        if (!this.field5.equals("")) {
            output.writeString(5, this.field5);
        }
        if (!this.field6.equals("")) {
            output.writeString(6, this.field6);
        }
        if (!this.tagText.equals("")) {
            output.writeString(7, this.tagText);
        }
        if (!this.field8.equals("")) {
            output.writeString(8, this.field8);
        }
        if (!this.field9.equals("")) {
            output.writeString(9, this.field9);
        }
        // Superclass output is written last, after all of this class's fields.
        super.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Starting from the superclass size, adds each non-default field's tagged size under the
        // same tests writeTo uses, so the two methods must change together.
        int size = super.getSerializedSize();
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; ++i) {
                TagItem element = this.entries[i];
                if (element != null) {
                    size += CodedOutputStream.computeMessageSize(1, element);
                }
            }
        }
        if (!this.field2.equals("")) {
            size += CodedOutputStream.computeStringSize(2, this.field2);
        }
        if (!this.field3.equals("")) {
            size += CodedOutputStream.computeStringSize(3, this.field3);
        }
        if (!this.field4.equals("")) {
            size += CodedOutputStream.computeStringSize(4, this.field4);
        }
        if (!this.field5.equals("")) {
            size += CodedOutputStream.computeStringSize(5, this.field5);
        }
        if (!this.field6.equals("")) {
            size += CodedOutputStream.computeStringSize(6, this.field6);
        }
        if (!this.tagText.equals("")) {
            size += CodedOutputStream.computeStringSize(7, this.tagText);
        }
        if (!this.field8.equals("")) {
            size += CodedOutputStream.computeStringSize(8, this.field8);
        }
        if (!this.field9.equals("")) {
            size += CodedOutputStream.computeStringSize(9, this.field9);
        }
        return size;
    }

    @Override
    public TagMessage mergeFrom(CodedInputStream input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at end of input, which ends the merge.
                case 0:
                    return this;
                case 10: {
                    // Sizes the whole run of field-1 records in one step, starting with the record
                    // whose tag was just read; example: with 2 existing entries and a run of 3,
                    // the array grows to 5, indexes 2 and 3 are read in the loop and index 4 after
                    // it.
                    int arrayLength = WireFormatUtil.getRepeatedFieldArrayLength(input, 10);
                    // Existing entries are kept and the new ones appended, so merging twice
                    // accumulates items rather than replacing them.
                    int i = this.entries == null ? 0 : this.entries.length;
                    TagItem[] tagItems = new TagItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.entries, 0, tagItems, 0, i);
                    }
                    for (; i < tagItems.length - 1; i++) {
                        tagItems[i] = new TagItem();
                        input.readMessage(tagItems[i]);
                        // Consumes the tag in front of the next entry of the run, so the next
                        // readMessage starts at that entry's length prefix.
                        input.readTag();
                    }
                    // Last one without readTag.
                    tagItems[i] = new TagItem();
                    input.readMessage(tagItems[i]);
                    // The field is pointed at a new array rather than writing into the old one, so
                    // the shared empty array is never modified.
                    this.entries = tagItems;
                    break;
                }
                case 18:
                    // A repeated occurrence of a string field overwrites the earlier value, so the
                    // last one wins.
                    this.field2 = input.readString();
                    break;
                case 26:
                    this.field3 = input.readString();
                    break;
                case 34:
                    this.field4 = input.readString();
                    break;
                case 42:
                    this.field5 = input.readString();
                    break;
                case 50:
                    this.field6 = input.readString();
                    break;
                case 58:
                    this.tagText = input.readString();
                    break;
                case 66:
                    this.field8 = input.readString();
                    break;
                case 74:
                    this.field9 = input.readString();
                    break;
                default: {
                    // Unknown tags are skipped; if skipField reports it cannot continue, parsing
                    // stops and returns the message as read so far.
                    if (!WireFormatUtil.skipField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Resets every field and the inherited cachedSize to -1, returning this for chaining; strings
     * become empty rather than null, which writeTo and getSerializedSize rely on.
     */
    public TagMessage clear() {
        this.entries = TagItem.emptyArray();
        this.field2 = "";
        this.field3 = "";
        this.field4 = "";
        this.field5 = "";
        this.field6 = "";
        this.tagText = "";
        this.field8 = "";
        this.field9 = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * Element type of the outer repeated field, with three string and four int32 fields; it uses
     * the same default-skipping encoding and the same lazily created shared empty array.
     */
    public static final class TagItem extends AbstractMessage {

        private static volatile TagItem[] EMPTY_ARRAY;

        public static TagItem[] emptyArray() {
            if (EMPTY_ARRAY == null) {
                synchronized (GlobalLock.LOCK) {
                    if (EMPTY_ARRAY == null) {
                        EMPTY_ARRAY = new TagItem[0];
                    }
                }
            }
            return EMPTY_ARRAY;

        }

        /**
         * Int fields treat 0 as unset: a zero is never written, and a field missing from the input
         * keeps the 0 set by clear.
         */
        public int id;
        public String field2;
        public String field3;
        public int field4;
        public int field5;
        public String field6;
        public int count;

        public TagItem() {
            clear();
        }

        public static TagItem parseFrom(byte[] b) throws InvalidProtocolBufferException {
            return mergeFrom(new TagItem(), b);
        }

        public static TagItem parseFrom(CodedInputStream input) throws IOException {
            return new TagItem().mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Only zero is skipped; negative values are written like any other nonzero number.
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            if (!this.field2.equals("")) {
                output.writeString(2, this.field2);
            }
            if (!this.field3.equals("")) {
                output.writeString(3, this.field3);
            }
            if (this.field4 != 0) {
                output.writeInt32(4, this.field4);
            }
            if (this.field5 != 0) {
                output.writeInt32(5, this.field5);
            }
            if (!this.field6.equals("")) {
                output.writeString(6, this.field6);
            }
            if (this.count != 0) {
                output.writeInt32(7, this.count);
            }
            super.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = super.getSerializedSize();
            // Mirrors writeTo field by field; a field added to one method must be added to the
            // other, or the computed size will not match the bytes written.
            if (this.id != 0) {
                size += CodedOutputStream.computeInt32Size(1, this.id);
            }
            if (!this.field2.equals("")) {
                size += CodedOutputStream.computeStringSize(2, this.field2);
            }
            if (!this.field3.equals("")) {
                size += CodedOutputStream.computeStringSize(3, this.field3);
            }
            if (this.field4 != 0) {
                size += CodedOutputStream.computeInt32Size(4, this.field4);
            }
            if (this.field5 != 0) {
                size += CodedOutputStream.computeInt32Size(5, this.field5);
            }
            if (!this.field6.equals("")) {
                size += CodedOutputStream.computeStringSize(6, this.field6);
            }
            if (this.count != 0) {
                size += CodedOutputStream.computeInt32Size(7, this.count);
            }
            return size;
        }

        /**
         * Int fields use varint wire type 0, so their tags are field << 3: 8 for id, 32 and 40 for
         * fields 4 and 5, 56 for count; strings use wire type 2, giving 18, 26 and 50.
         */
        @Override
        public TagItem mergeFrom(CodedInputStream input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt32();
                        break;
                    case 18:
                        this.field2 = input.readString();
                        break;
                    case 26:
                        this.field3 = input.readString();
                        break;
                    case 32:
                        this.field4 = input.readInt32();
                        break;
                    case 40:
                        this.field5 = input.readInt32();
                        break;
                    case 50:
                        this.field6 = input.readString();
                        break;
                    case 56:
                        this.count = input.readInt32();
                        break;
                    // Handles unknown fields the same way as the outer message.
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
         * Restores all defaults; because the constructor calls it, a new TagItem writes none of
         * its own fields.
         */
        public TagItem clear() {
            this.id = 0;
            this.field2 = "";
            this.field3 = "";
            this.field4 = 0;
            this.field5 = 0;
            this.field6 = "";
            this.count = 0;
            this.cachedSize = -1;
            return this;
        }
    }
}
