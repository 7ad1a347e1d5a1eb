package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK's permission switches; the stand-in reads no device data, so they have nothing to act on. */
public class MobadsPermissionSettings {
    public static void setPermissionOAID(boolean allowed) {
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }

    public static void setPermissionLocation(boolean allowed) {
    }

    public static void setPermissionStorage(boolean allowed) {
    }

    public static void setLimitPersonalAds(boolean limit) {
    }
}
