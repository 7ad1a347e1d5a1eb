package com.zaltelio.proto;

/** Stand-in for the mediation SDK's adapter logging. */
public class LogHelper {
    public static String TAG = "UMN_SDK";

    public void showLog(String tag, String msg) {
        Logger.d(tag, msg);
    }
}
