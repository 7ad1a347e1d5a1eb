package com.wangmai.common.utils;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the ad SDK's thread helper (outside code): a pool of daemon threads and a main-thread check. */
public final class ThreadUtils {

    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "wangmai-pool");
        thread.setDaemon(true);
        return thread;
    });

    public static void runOnThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static boolean isUIThread(String tag) {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
