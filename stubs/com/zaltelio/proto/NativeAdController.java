package com.zaltelio.proto;

import com.zaltelio.adtype.nativead.api.UMNNativeEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the mediation SDK's native-ad controller (the tasks hold it as a NativeAdConverter):
 * the event codes it saw, the exposures and clicks it dispatched, and the developer's listener.
 */
public class NativeAdController extends NativeAdConverter {
    public final List<Integer> eventTypes = new CopyOnWriteArrayList<>();
    public final List<String> dispatched = new CopyOnWriteArrayList<>();
    public UMNNativeEventListener listener;

    public void dispatchExposure(AdInfo ad, AdEventSource source, int code) {
        dispatched.add("exposure " + code);
    }

    public void dispatchClick(AdInfo ad, AdEventSource source, int code) {
        dispatched.add("click " + code);
    }
}
