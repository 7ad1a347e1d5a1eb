package com.zaltelio.core.api;

/** Stand-in for the mediation SDK's manager: the config it was started with. */
public class UMNAdManager {
    private static final UMNAdManager INSTANCE = new UMNAdManager();
    public UMNAdConfig mConfig;

    public static UMNAdManager getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return mConfig == null ? "" : mConfig.appId;
    }
}
