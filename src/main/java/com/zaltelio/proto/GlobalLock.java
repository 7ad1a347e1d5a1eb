/*
 * writeMap and computeMapSize must agree. Both size each entry with entrySize, then write or count
 * the outer tag, the length varint and the entry. parseMap reads a single entry per call under a
 * pushed limit, so a message's merge loop calls it once for each map tag it meets, passing the
 * same map back in.
 */
package com.zaltelio.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;
import java.util.Map;

/**
 * The messages' lazy-init lock, and the map-field helpers: each entry of a map field is written as
 * one embedded message with the key as field 1 and the value as field 2. Keys and values are of
 * type 9 (string) or 11 (message), the two the map fields here use.
 */
public final class GlobalLock {
    /**
     * Shares the nano runtime's lazy-init lock, so code locking on either name here synchronises
     * with it. LOCK is the same object.
     */
    public static final Object lock = InternalNano.LAZY_INIT_LOCK;
    public static final Object LOCK = lock;

    private static final int TYPE_STRING = 9;

    private GlobalLock() {
    }

    public static <K, V> void writeMap(CodedOutputStream output, Map<K, V> map, int fieldNumber, int keyType, int valueType)
            throws IOException {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            output.out.writeTag(fieldNumber, 2);
            // The entry length is computed before the key and value are written, because the
            // varint prefix must come before them.
            output.out.writeRawVarint32(entrySize(entry.getKey(), keyType, entry.getValue(), valueType));
            writeField(output, 1, keyType, entry.getKey());
            writeField(output, 2, valueType, entry.getValue());
        }
    }

    public static <K, V> int computeMapSize(Map<K, V> map, int fieldNumber, int keyType, int valueType) {
        int size = 0;
        for (Map.Entry<K, V> entry : map.entrySet()) {
            int entrySize = entrySize(entry.getKey(), keyType, entry.getValue(), valueType);
            // For field 4 with key "ab" and value "xyz", the key takes 1+1+2=4 bytes and the value
            // 1+1+3=5, so the entry is 9. One tag byte and one length byte bring it to 11.
            size += CodedOutputByteBufferNano.computeTagSize(fieldNumber)
                    + CodedOutputByteBufferNano.computeRawVarint32Size(entrySize) + entrySize;
        }
        return size;
    }

    /**
     * Reads one entry of a map field into map (made by factory when null) and returns it. A missing
     * value stands as defaultValue, a message the entry's value is merged into.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> parseMap(CodedInputStream input, Map<K, V> map, ExtensionRegistry.MapFactory factory,
            int keyType, int valueType, V defaultValue, int keyTag, int valueTag) throws IOException {
        map = factory.forMap(map);
        CodedInputByteBufferNano in = input.in;
        // The entry's own length bounds the loop, so readTag returns 0 at the end of the entry
        // instead of reading into the next field.
        int oldLimit = in.pushLimit(in.readRawVarint32());
        K key = null;
        V value = null;
        while (true) {
            int tag = in.readTag();
            if (tag == 0) {
                break;
            }
            // keyTag and valueTag include the wire type, so a field with the right number but a
            // different wire type goes to skipField.
            if (tag == keyTag) {
                key = (K) readField(input, keyType, null);
            } else if (tag == valueTag) {
                value = (V) readField(input, valueType, defaultValue);
            } else if (!in.skipField(tag)) {
                break;
            }
        }
        in.checkLastTagWas(0);
        in.popLimit(oldLimit);
        // A missing key or value is filled in before the put, so each call adds or replaces
        // exactly one entry. A repeated key replaces the earlier value.
        map.put(key != null ? key : (K) "", value != null ? value : defaultValue);
        return map;
    }

    private static int entrySize(Object key, int keyType, Object value, int valueType) {
        return fieldSize(1, keyType, key) + fieldSize(2, valueType, value);
    }

    private static int fieldSize(int number, int type, Object value) {
        // Every type other than 9 takes the message path and is cast to AbstractMessage.
        return type == TYPE_STRING ? CodedOutputStream.computeStringSize(number, (String) value)
                : CodedOutputStream.computeMessageSize(number, (AbstractMessage) value);
    }

    private static void writeField(CodedOutputStream output, int number, int type, Object value) throws IOException {
        if (type == TYPE_STRING) {
            output.writeString(number, (String) value);
        } else {
            output.writeMessage(number, (AbstractMessage) value);
        }
    }

    private static Object readField(CodedInputStream input, int type, Object message) throws IOException {
        if (type == TYPE_STRING) {
            return input.readString();
        }
        // readMessage merges into the given object, so the value returned is the object passed in,
        // now filled.
        input.readMessage((AbstractMessage) message);
        return message;
    }
}
