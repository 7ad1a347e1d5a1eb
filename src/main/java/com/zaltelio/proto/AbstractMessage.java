/*
 * Gives messages static helpers to go between objects and byte arrays. toByteArray sizes the array
 * with getSerializedSize, fills it with writeTo, and then demands that the array be exactly full.
 * mergeFrom reads into the given message until the input ends and requires that it end cleanly.
 */
package com.zaltelio.proto;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

/**
 * Base of every wire message here. A subclass writes its fields in writeTo and counts them in
 * getSerializedSize or computeSerializedSize, each calling this base; the base part is empty.
 */
public abstract class AbstractMessage {
    /** A size not yet computed: -1; the message files reset it under these three names. */
    protected volatile int cachedSize = -1;
    protected volatile int memoizedSize = -1;
    protected volatile int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        return computeSerializedSize();
    }

    public int computeSerializedSize() {
        return 0;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
    }

    public abstract AbstractMessage mergeFrom(CodedInputStream input) throws IOException;

    public static byte[] toByteArray(AbstractMessage msg) {
        byte[] result = new byte[msg.getSerializedSize()];
        try {
            CodedOutputStream output = CodedOutputStream.newInstance(result);
            msg.writeTo(output);
            // Throws if writeTo wrote fewer bytes than getSerializedSize counted, so a subclass's
            // size and write methods must agree field for field.
            output.out.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new IllegalStateException("Serializing to a byte array threw an IOException", e);
        }
        return result;
    }

    /** Reads the whole of data into msg and returns it. */
    public static <T extends AbstractMessage> T mergeFrom(T msg, byte[] data) throws InvalidProtocolBufferException {
        try {
            CodedInputStream input = CodedInputStream.newInstance(data);
            msg.mergeFrom(input);
            // Tag 0 means the read stopped at the end of the input. Stopping on an end-group tag
            // instead would leave bytes unread, and this check makes that throw.
            input.in.checkLastTagWas(0);
            return msg;
        } catch (InvalidProtocolBufferNanoException e) {
            // Nano parse errors are rethrown as this package's exception with the same message.
            // Any other IOException is wrapped in IllegalStateException, as in toByteArray.
            throw new InvalidProtocolBufferException(e.getMessage());
        } catch (IOException e) {
            throw new IllegalStateException("Reading from a byte array threw an IOException", e);
        }
    }

    /**
     * Identical to mergeFrom. msg is filled in place and the same object is returned.
     */
    public static <T extends AbstractMessage> T parseFrom(T msg, byte[] data) throws InvalidProtocolBufferException {
        return mergeFrom(msg, data);
    }
}
