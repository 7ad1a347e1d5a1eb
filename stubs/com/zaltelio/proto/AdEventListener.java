package com.zaltelio.proto;

import com.zaltelio.core.utils.error.ErrorInfo;

/** Stand-in for the listener an ad network adapter tells of display events; each ad type hears those it has. */
public interface AdEventListener {
    void onAdDismiss(AdInfo info);

    default void onAdShow(AdInfo info) {
    }

    default void onAdClick(AdInfo info) {
    }

    default void onShowError(ErrorInfo error) {
    }

    /** The events of full-screen ads (splash, reward). */
    default void onStart() {
    }

    default void onExpose() {
    }

    default void onClick() {
    }

    default void onClose() {
    }

    default void onPlayEnd() {
    }

    default void onReward() {
    }
}
