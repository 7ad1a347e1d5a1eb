package com.zaltelio.proto;

/** Stand-in for the mediation SDK's adapter base: the ad type listening to this adapter's loads. */
public class LoadListenerHolder extends LogHelper {
    public AdLoadListener loadListener;
}
