package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK's settings: its version. */
public class AdSettings {
    public static String getSDKVersion() {
        return "9.3";
    }
}
