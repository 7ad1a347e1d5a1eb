package com.zaltelio.core.api;

/** Stand-in for the zaltelio (UMN) mediation SDK's manager: the config it was started with, and its version. */
public class UMNAdManager {
    private static final UMNAdManager INSTANCE = new UMNAdManager();
    public UMNAdConfig mConfig;

    public static UMNAdManager getInstance() {
        return INSTANCE;
    }

    public static String getSdkVersion() {
        // Fixed in this stub; the SDK returns its own version.
        return "1.0.0";
    }

    public String getAppId() {
        return mConfig == null ? "" : mConfig.appId;
    }
}
