package com.zaltelio.proto;

/** Stand-in for the mediation SDK's record of one loaded ad (T: what loaded it) and its source config. */
public class AdInfo<T> {
    public BaseAdConfig baseAdConfig = new BaseAdConfig();

    public BaseAdConfig getBaseAdConfig() {
        return baseAdConfig;
    }
}
