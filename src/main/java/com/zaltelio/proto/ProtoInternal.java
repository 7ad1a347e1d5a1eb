/*
 * Re-exports GlobalLock.lock, so both names refer to one and the same lock object.
 */
package com.zaltelio.proto;

/** The lock the messages take to create their shared empty arrays once. */
public final class ProtoInternal {
    public static final Object LAZY_INIT_LOCK = GlobalLock.lock;

    private ProtoInternal() {
    }
}
