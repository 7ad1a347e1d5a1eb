/*
 * A thin wrapper over a nano buffer writer. The write methods emit one tagged field into a fixed
 * byte array. The static compute methods give the byte count of the same calls, and a message's
 * size method sums them so its writeTo output fills the array exactly. Nested messages take a tag,
 * a length varint and a body in both writeMessage and computeMessageSize.
 */
package com.zaltelio.proto;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

/** Writes fields in the protobuf wire format into a byte array, through protobuf-javanano. */
public final class CodedOutputStream {
    final CodedOutputByteBufferNano out;

    /**
     * Package-private, so outside code gets an instance through newInstance.
     */
    CodedOutputStream(CodedOutputByteBufferNano out) {
        this.out = out;
    }

    public static CodedOutputStream newInstance(byte[] buffer) {
        return new CodedOutputStream(CodedOutputByteBufferNano.newInstance(buffer));
    }

    public void writeString(int field, String value) throws IOException {
        out.writeString(field, value);
    }

    public void writeInt32(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    public void writeInt64(int field, long value) throws IOException {
        out.writeInt64(field, value);
    }

    public void writeUInt32(int field, int value) throws IOException {
        out.writeUInt32(field, value);
    }

    public void writeUInt64(int field, long value) throws IOException {
        out.writeUInt64(field, value);
    }

    public void writeBool(int field, boolean value) throws IOException {
        out.writeBool(field, value);
    }

    public void writeFloat(int field, float value) throws IOException {
        out.writeFloat(field, value);
    }

    public void writeDouble(int field, double value) throws IOException {
        out.writeDouble(field, value);
    }

    /** Tag, length, then the message; the length comes from getSerializedSize, never a cached value. */
    public void writeMessage(int field, AbstractMessage value) throws IOException {
        // Wire type 2 is protobuf's length-delimited type, which embedded messages use.
        out.writeTag(field, 2);
        // Because the length is recomputed here, the body that writeTo then produces must match
        // getSerializedSize exactly. Otherwise the reader's limit cuts the message short or runs
        // past it.
        out.writeRawVarint32(value.getSerializedSize());
        value.writeTo(this);
    }

    public static int computeStringSize(int field, String value) {
        // Counts the tag, the length prefix and the encoded string bytes.
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    /**
     * Counts the length prefix and the encoded string bytes, but no tag.
     */
    public static int computeStringSizeNoTag(String value) {
        return CodedOutputByteBufferNano.computeStringSizeNoTag(value);
    }

    public static int computeInt32Size(int field, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    public static int computeInt64Size(int field, long value) {
        return CodedOutputByteBufferNano.computeInt64Size(field, value);
    }

    public static int computeUInt32Size(int field, int value) {
        return CodedOutputByteBufferNano.computeUInt32Size(field, value);
    }

    public static int computeUInt64Size(int field, long value) {
        return CodedOutputByteBufferNano.computeUInt64Size(field, value);
    }

    public static int computeBoolSize(int field, boolean value) {
        return CodedOutputByteBufferNano.computeBoolSize(field, value);
    }

    public static int computeFloatSize(int field, float value) {
        return CodedOutputByteBufferNano.computeFloatSize(field, value);
    }

    public static int computeDoubleSize(int field, double value) {
        return CodedOutputByteBufferNano.computeDoubleSize(field, value);
    }

    public static int computeMessageSize(int field, AbstractMessage value) {
        int size = value.getSerializedSize();
        // Field 3 with a 200-byte body takes 1 tag byte, 2 bytes for the varint 200 and the 200
        // body bytes, 203 in all.
        return CodedOutputByteBufferNano.computeTagSize(field) + CodedOutputByteBufferNano.computeRawVarint32Size(size) + size;
    }
}
