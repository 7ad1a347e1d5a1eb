package com.lantedex.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the UMT SDK's thread helper. */
public class BaseUtils {
    /** Runs at once on the main thread, else posts to it. */
    public static void runInMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
