package com.shu.priory;

import android.content.Context;

/**
 * Stand-in for the iFLY ad SDK's entry point. There is no iFLY server: start succeeds once
 * initWithoutStart has had a context, unless the host has set startError; until then every load
 * fails. While the host sets noFill, loads find no ad.
 */
public class IFLYAdSDK {
    public interface StartListener {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public static String startError;
    public static boolean noFill;
    static Context context;
    static boolean started;

    public static void initWithoutStart(Context appContext) {
        context = appContext;
    }

    public static void start(StartListener listener) {
        if (context == null || startError != null) {
            listener.onFailed(20001, context == null ? "initWithoutStart was not called" : startError);
        } else {
            started = true;
            listener.onSuccess();
        }
    }
}
