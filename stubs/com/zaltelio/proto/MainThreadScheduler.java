package com.zaltelio.proto;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the mediation SDK's main-thread scheduler. */
public class MainThreadScheduler {
    private static final MainThreadScheduler INSTANCE = new MainThreadScheduler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadScheduler getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }

    public void removeTask(Runnable task) {
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    public void cancelAll() {
        handler.removeCallbacksAndMessages(null);
    }
}
