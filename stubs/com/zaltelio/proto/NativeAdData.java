package com.zaltelio.proto;

/** Stand-in for the mediation SDK's native ad as handed to the developer. */
public class NativeAdData {
    public NativeAdMaterial material;
}
