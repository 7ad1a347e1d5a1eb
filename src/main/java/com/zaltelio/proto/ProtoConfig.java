/*
 * Holds a string-to-string credentials map and moves it to and from protobuf wire bytes. parseFrom
 * hands a fresh instance to AbstractMessage.mergeFrom, which drives this class's mergeFrom loop.
 * writeTo and computeSerializedSize must cover the same fields, so that the computed size matches
 * the bytes written.
 */
package com.zaltelio.proto;

import java.io.IOException;
import java.util.Map;

/**
 * The material whitelist response that WlistTask takes: credentials(1) is a map<string, string>,
 * each entry one embedded message {key(1), value(2)}. credentials stays null until an entry is
 * read, which WlistTask reports as a failed parse.
 */
public final class ProtoConfig extends AbstractMessage {
    public Map<String, String> credentials;

    public ProtoConfig() {
        clear();
    }

    public ProtoConfig clear() {
        this.credentials = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.credentials != null) {
            GlobalLock.writeMap(output, this.credentials, 1, 9, 9);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.credentials != null) {
            size += GlobalLock.computeMapSize(this.credentials, 1, 9, 9);
        }
        return size;
    }

    @Override
    public ProtoConfig mergeFrom(CodedInputStream input) throws IOException {
        ExtensionRegistry.MapFactory registry = ExtensionRegistry.create();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Tag 10 is field 1 with wire type 2 (1<<3|2); inside each entry 10 and 18
                    // (2<<3|2) are the key and value tags, and 9 is the protobuf type number for
                    // string. The current map is passed in and the returned one stored, so each
                    // entry read updates the same field.
                    this.credentials = GlobalLock.parseMap(input, this.credentials, registry, 9, 9, "", 10, 18);
                    break;
                default:
                    // Unknown fields are skipped; a false result, for an end-group tag, ends
                    // parsing with what was read so far.
                    if (!WireFormatUtil.skipField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static ProtoConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return AbstractMessage.mergeFrom(new ProtoConfig(), data);
    }
}
