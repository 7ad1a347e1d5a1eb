package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the Pangle (CSJ) SDK's entry point: init keeps the config, start makes the SDK ready
 * for a config with an app id and fails otherwise.
 */
public class TTAdSdk {

    public interface Callback {
        void fail(int code, String msg);

        void success();
    }

    private static TTAdConfig config;
    private static boolean ready;

    public static TTAdManager getAdManager() {
        return () -> "6.8.1.0";
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(4000, "init was not called");
        } else if (TextUtils.isEmpty(config.appId)) {
            callback.fail(4001, "app id is empty");
        } else {
            ready = true;
            callback.success();
        }
    }
}
