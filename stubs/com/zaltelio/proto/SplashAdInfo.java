package com.zaltelio.proto;

import android.app.Application;
import android.os.SystemClock;

/** Stand-in for the mediation SDK's record of a shown full-screen ad: its state, timers and material. */
public class SplashAdInfo extends AdInfo<Object> implements InteractionAd {
    private boolean adDismissed;
    /** SystemClock.uptimeMillis() when the ad was shown, 0 before. */
    public long showStartTime;
    public Runnable csjRunnable;
    public Runnable clickRunnable;
    private Runnable dismissRunnable;
    private Runnable pauseCheckRunnable;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public MaterialControlInfo devMaterialInfo;

    public boolean isAdDismissed() {
        return adDismissed;
    }

    public void setAdDismissed(boolean adDismissed) {
        this.adDismissed = adDismissed;
    }

    /** How long the ad has been shown, in ms. */
    public long getCurrTime() {
        return showStartTime == 0 ? 0 : SystemClock.uptimeMillis() - showStartTime;
    }

    public Runnable getCsjRunnable() {
        return csjRunnable;
    }

    public Runnable getClickRunnable() {
        return clickRunnable;
    }

    public Runnable getDismissRunnable() {
        return dismissRunnable;
    }

    public void setDismissRunnable(Runnable dismissRunnable) {
        this.dismissRunnable = dismissRunnable;
    }

    public Runnable getPauseCheckRunnable() {
        return pauseCheckRunnable;
    }

    public void setPauseCheckRunnable(Runnable pauseCheckRunnable) {
        this.pauseCheckRunnable = pauseCheckRunnable;
    }

    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }
}
