/*
 * Thin static wrappers that send the messages' parsing calls to the javanano stream held in
 * CodedInputStream.in, plus second names for the same calls and array.
 */
package com.zaltelio.proto;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Wire-format helpers the messages' mergeFrom loops call, through protobuf-javanano. */
public final class WireFormatUtil {
    public static final String[] EMPTY_STRING_ARRAY = WireFormatNano.EMPTY_STRING_ARRAY;
    /**
     * The same array instance under a second name, not a copy.
     */
    public static final String[] EMPTY_STRINGS = EMPTY_STRING_ARRAY;

    private WireFormatUtil() {
    }

    /** Skips the field whose tag was just read; false for an end-group tag, where parsing stops. */
    public static boolean skipField(CodedInputStream input, int tag) throws IOException {
        return input.in.skipField(tag);
    }

    /**
     * Unknown fields are only skipped here; nothing of them is kept.
     */
    public static boolean parseUnknownField(CodedInputStream input, int tag) throws IOException {
        return skipField(input, tag);
    }

    /**
     * How many fields with this tag follow in a row, counting the one whose tag was just read, then
     * rewinds to just after that tag.
     */
    public static int getRepeatedFieldArrayLength(CodedInputStream input, int tag) throws IOException {
        // For example, three tag-10 fields in a row and then another tag give 3.
        return WireFormatNano.getRepeatedFieldArrayLength(input.in, tag);
    }

    public static int repeatedFieldArrayLength(CodedInputStream input, int tag) throws IOException {
        return getRepeatedFieldArrayLength(input, tag);
    }
}
