/*
 * A thin wrapper over a nano buffer reader, exposing the typed reads the messages use. readMessage
 * bounds a nested message by its length prefix and has the message merge itself. The in field is
 * package-visible so AbstractMessage and GlobalLock can reach the underlying buffer.
 */
package com.zaltelio.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

/** Reads fields in the protobuf wire format from a byte array, through protobuf-javanano. */
public final class CodedInputStream {
    final CodedInputByteBufferNano in;

    private CodedInputStream(CodedInputByteBufferNano in) {
        this.in = in;
    }

    /** The whole array is the outer limit, so a nested length running past its end is caught as truncation. */
    public static CodedInputStream newInstance(byte[] data) throws IOException {
        CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(data);
        in.pushLimit(data.length);
        return new CodedInputStream(in);
    }

    /** The next field's tag, or 0 at the end of the input or of the current message. */
    public int readTag() throws IOException {
        return in.readTag();
    }

    public String readString() throws IOException {
        return in.readString();
    }

    public int readInt32() throws IOException {
        return in.readInt32();
    }

    public long readInt64() throws IOException {
        return in.readInt64();
    }

    public int readUInt32() throws IOException {
        return in.readUInt32();
    }

    public long readUInt64() throws IOException {
        return in.readUInt64();
    }

    public boolean readBool() throws IOException {
        return in.readBool();
    }

    public float readFloat() throws IOException {
        return in.readFloat();
    }

    public double readDouble() throws IOException {
        return in.readDouble();
    }

    /** Reads a length, then merges that many bytes into msg. */
    public void readMessage(AbstractMessage msg) throws IOException {
        // pushLimit returns the previous limit, which popLimit restores afterwards, so the outer
        // message resumes right after the nested bytes. A length of 5 lets msg read only the next
        // 5 bytes.
        int oldLimit = in.pushLimit(in.readRawVarint32());
        msg.mergeFrom(this);
        // The nested merge must stop at the limit, where readTag gives 0. Stopping on any other
        // tag makes this throw.
        in.checkLastTagWas(0);
        in.popLimit(oldLimit);
    }
}
