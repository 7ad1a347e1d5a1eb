package com.wangmai.common.utils;

import android.util.Log;

/** Stand-in for the ad SDK's log helper (outside code): writes to android.util.Log. */
public final class DebugLog {

    private static final String TAG = "DebugLog";

    public static void common_w(String message) {
        Log.w(TAG, message);
    }

    public static void common_e(String message) {
        Log.e(TAG, message);
    }

    public static void loadPlugin(String message) {
        Log.d(TAG, message);
    }

    public static void loadPlugin_e(String message) {
        Log.e(TAG, message);
    }
}
