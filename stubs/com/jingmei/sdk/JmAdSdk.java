package com.jingmei.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the JD media ad SDK's entry point. There is no JD server: init, answered later on the
 * main thread, needs an app id and fails while the host sets initError; loads find no ad before a
 * successful init, or while the host sets noFill.
 */
public class JmAdSdk {
    public interface InitCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }

    public static String initError;
    public static boolean noFill;
    static boolean inited;

    public static void init(Context context, String appId, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId) || initError != null) {
                callback.onFailure(10001, initError != null ? initError : "app id is empty");
            } else {
                inited = true;
                callback.onSuccess();
            }
        });
    }
}
