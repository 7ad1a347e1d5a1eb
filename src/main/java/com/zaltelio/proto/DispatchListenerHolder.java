/*
 * Contract for anything that accepts a DispatchListener through one setter.
 */
package com.zaltelio.proto;

public interface DispatchListenerHolder {
    void setDispatchListener(DispatchListener listener);
}
