package com.wangmai.appsdkdex;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Stand-in for the ad SDK's entry helper (outside code): it keeps the activity it is told is in front. */
public final class WMDexAdHelper {

    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }
}
