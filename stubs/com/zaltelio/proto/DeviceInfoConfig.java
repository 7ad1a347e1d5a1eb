package com.zaltelio.proto;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltelio.utils.BaseUtils;

/**
 * Stand-in for the mediation SDK's privacy settings and device ids as the developer gave them;
 * configVersion goes up with each change. Values the SDK found itself (such as an OAID) are kept
 * in its preferences.
 */
public class DeviceInfoConfig {
    public static int configVersion;
    public static boolean canUseLocation;
    public static boolean canUsePhoneState;
    public static boolean canUseAndroidId;
    public static boolean canUseAppList;
    public static boolean canUseOaid;
    public static boolean canUseMacAddress;
    public static boolean canUsePersonalAds;
    public static boolean canUseProgrammaticAds;
    public static String imei;
    public static String androidId;
    public static String oaid;
    public static String macAddress;

    /** A stored value, "" when none. */
    public static String getValue(String key) {
        return prefs().getString(key, "");
    }

    public static void putValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return BaseUtils.getContext().getSharedPreferences("umn_sdk", Context.MODE_PRIVATE);
    }
}
