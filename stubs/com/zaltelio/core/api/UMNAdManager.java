package com.zaltelio.core.api;

/** Stand-in for the zaltelio (UMN) mediation SDK's manager: its version, as AdxInitManager reads it. */
public class UMNAdManager {
    public static String getSdkVersion() {
        return "1.0.0";
    }
}
