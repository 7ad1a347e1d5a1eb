/*
 * An IOException subtype, so callers that catch IOException also catch malformed-message failures;
 * it carries only a message.
 */
package com.zaltelio.proto;

import java.io.IOException;

/** Bytes that are not a well-formed message: truncated, a bad varint, a bad length or tag. */
public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String description) {
        super(description);
    }
}
