package com.lantedex.common.config;

import android.location.Location;

import java.util.List;

/** Stand-in for the UMT SDK's privacy switches and device ids, as the host app sets them. */
public class PrivacyConfig {
    public static boolean isCanUseOaid = true;
    public static boolean isCanUseReadPhoneState = true;
    public static boolean isCanAppList = true;
    public static boolean isCanUseLocation = true;
    public static boolean isCanUseWriteExternal = true;
    public static boolean isGetPersonAds = true;
    public static boolean isCanUseAndroidId = true;
    public static boolean isCanUseWifiState = true;
    public static boolean isProgrammaticRecommend = true;
    public static String imei;
    public static String mac;
    public static String oaid;
    public static Location location;
    public static List<String> applist;
}
