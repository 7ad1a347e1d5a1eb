package com.wangmai.common.utils;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad SDK's error reporting to its own service, which cannot be had: the report is logged. */
public final class ReportUtils {

    public static void exReport(Context context, int code, String title, String message) {
        Log.e("ReportUtils", code + " " + title + ": " + message);
    }
}
