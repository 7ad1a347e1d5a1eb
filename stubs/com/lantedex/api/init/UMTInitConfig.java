package com.lantedex.api.init;

/** Stand-in for the UMT SDK's init settings from the host app. */
public class UMTInitConfig {
    public boolean isDebug;
    public boolean sensorEnable = true;
}
