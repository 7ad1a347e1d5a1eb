package com.lantedex.utils;

/** Stand-in for the UMT SDK's thread helper. */
public class BaseUtils {
    /** Runs at once on the main thread, else posts to it. */
    public static void runInMainThread(Runnable runnable) {
        com.zaltelio.utils.BaseUtils.runInMainThread(runnable);
    }
}
