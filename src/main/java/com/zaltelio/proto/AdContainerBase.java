/*
 * Declares an abstract subclass of AdCallbackHolder that adds no members; only concrete subclasses
 * can be instantiated.
 */
package com.zaltelio.proto;

public abstract class AdContainerBase extends AdCallbackHolder {
}
