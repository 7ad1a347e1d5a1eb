package com.zaltelio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/** Stand-in for the mediation SDK's app helpers: the context it was started with, its files, the main thread. */
public class BaseUtils {
    /** Set when the SDK starts. */
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static File getExternalDir() {
        return context.getExternalFilesDir(null);
    }

    public static void runInMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
