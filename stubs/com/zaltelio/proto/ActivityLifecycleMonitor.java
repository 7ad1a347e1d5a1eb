package com.zaltelio.proto;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Stand-in for the mediation SDK's lifecycle adapter: passes activity pause and resume on to a Callback. */
public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    public interface Callback {
        void onActivityPaused(Activity activity);

        void onActivityResumed(Activity activity);
    }

    private final Callback callback;

    public ActivityLifecycleMonitor(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        callback.onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        callback.onActivityResumed(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
