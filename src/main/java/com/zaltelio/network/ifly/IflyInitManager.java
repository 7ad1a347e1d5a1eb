/*
 * One shared instance coordinates starting the iFLY SDK: preInit and initSDK post tasks to the
 * main looper, IflyInitTask asks shouldInit, records the app id, refreshes config and starts the
 * SDK, and the static notify methods finish a load. startedAppId carries the state between runs:
 * set when a start begins, cleared when one fails so the next load retries. The OAID and debug
 * switch are static and exposed through static getters.
 */
package com.zaltelio.network.ifly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zaltelio.proto.AdRequest;
import com.zaltelio.proto.DeviceInfoConfig;
import com.zaltelio.proto.Logger;
import com.zaltelio.proto.SdkInitCallback;

/**
 * Starts the iFLY SDK on the main thread, again whenever a load comes with another app id or the
 * last start failed, and tells each load's callback how that went. Keeps the OAID and debug switch
 * the ads are sent, refreshed from DeviceInfoConfig.
 */
public class IflyInitManager {
    private static final IflyInitManager INSTANCE = new IflyInitManager();
    /**
     * Empty until refreshConfig runs, and set back to empty whenever DeviceInfoConfig says the
     * OAID may not be used.
     */
    private static String oaid = "";
    private static boolean debug;

    /**
     * All init work is posted here, so init tasks run one after another on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The DeviceInfoConfig version the kept values come from. */
    int lastConfigVersion = -1;
    /** The app id the SDK was last started for; null when that start failed. */
    private String startedAppId;

    public static IflyInitManager getInstance() {
        return INSTANCE;
    }

    public String getName() {
        return "IFLY";
    }

    public static String getOaid() {
        return oaid;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** Starts the SDK ahead of the first load; nobody hears the result. */
    public void preInit(Context context, AdRequest adRequest) {
        mainHandler.post(new IflyPreInitTask(this, context, adRequest));
    }

    public void initSDK(Context context, AdRequest adRequest, SdkInitCallback callback) {
        mainHandler.post(new IflyInitTask(this, adRequest, context, callback));
    }

    static boolean shouldInit(IflyInitManager manager, AdRequest adRequest) {
        // After a start for app "A", a load for "A" is skipped and one for "B" starts again; after
        // a failure startedAppId is null, so any non-null id starts again. Two nulls count as
        // equal.
        return !TextUtils.equals(manager.startedAppId, adRequest.slot.appId);
    }

    void trackSdkInitStart(AdRequest adRequest) {
        // Recorded before the start listener hears the outcome, so a second load for the same id
        // meanwhile is told success at once without waiting.
        startedAppId = adRequest.slot.appId;
        Logger.d(getName(), "sdk init start, app " + startedAppId);
    }

    /** Takes the OAID (the given one, else the one the SDK stored) if it may be used, and the debug switch. */
    static void refreshConfig(IflyInitManager manager) {
        // canUseOaid gates the result, not the lookup: the fallback value is read even when it is
        // then discarded.
        String given = TextUtils.isEmpty(DeviceInfoConfig.oaid) ? DeviceInfoConfig.getValue("oaid") : DeviceInfoConfig.oaid;
        oaid = DeviceInfoConfig.canUseOaid ? given : "";
        debug = Logger.enabled;
    }

    /**
     * A null callback is allowed and skipped.
     */
    static void notifyInitSuccess(IflyInitManager manager, SdkInitCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    static void notifyInitError(IflyInitManager manager, SdkInitCallback callback, AdRequest adRequest, String code, Exception error) {
        // Clearing the id makes shouldInit true for the next load of any app, so a failed start is
        // retried.
        manager.startedAppId = null;
        Logger.error(manager.getName(), "sdk init failed, app " + adRequest.slot.appId + ": " + code + " " + error.getMessage());
        if (callback != null) {
            callback.onError(error);
        }
    }
}
