package com.milavex.sdk;

import android.util.Log;

/** Stand-in for the milavex SDK's logger: writes to the Android log under the tag "Milavex". */
public final class AdLog {
    private static final String TAG = "Milavex";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
