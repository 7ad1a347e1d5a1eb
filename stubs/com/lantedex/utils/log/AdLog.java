package com.lantedex.utils.log;

import android.util.Log;

/** Stand-in for the UMT SDK's logger: info only while enabled, errors always. */
public class AdLog {
    private static final String TAG = "UMT";
    public static boolean enabled;

    public static void logInfo(String tag, String msg) {
        if (enabled) Log.i(TAG, tag + " " + msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(TAG, tag + " " + msg);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
