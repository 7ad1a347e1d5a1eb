package com.zaltelio.adtype.nativead.api;

/** Stand-in for the developer's listener of native-ad events. */
public interface UMNNativeEventListener {
    void onAdExposure();

    void onAdClicked();

    default void onAdClose() {
    }
}
