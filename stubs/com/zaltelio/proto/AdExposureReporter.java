package com.zaltelio.proto;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the mediation SDK's click recorder: keeps each click it is told of, before the click is dispatched. */
public class AdExposureReporter {
    public static final List<Object> clicks = new CopyOnWriteArrayList<>();

    public static void reportClick(AdEventSource source) {
        clicks.add(source);
    }

    public static void recordClick(SplashAdInfo ad) {
        clicks.add(ad);
    }
}
