package com.zaltelio.proto;

/** Stand-in for the listener an ad network adapter tells of display events. */
public interface AdEventListener {
    void onAdDismiss(AdInfo info);
}
