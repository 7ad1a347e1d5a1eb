package com.zaltelio.proto;

import android.util.Log;

/** Stand-in for the mediation SDK's log, over android.util.Log. */
public class Logger {
    /** Debug logging of event records. */
    public static boolean enabled;

    /** The name of a debug-record key; the SDK's keys are not known here. */
    public static String getKey(String name) {
        return name;
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(Throwable e) {
        Log.e(LogHelper.TAG, String.valueOf(e), e);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
