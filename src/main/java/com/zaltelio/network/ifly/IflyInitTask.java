/*
 * Runs on the main thread through IflyInitManager's handler; decides whether the SDK needs
 * starting, starts it with an IflyStartListener that wraps this task, and keeps the OAID and debug
 * values current when DeviceInfoConfig's version moves on. Any throwable, including one from the
 * SDK calls, is turned into an init error for the callback.
 */
package com.zaltelio.network.ifly;

import android.content.Context;

import com.shu.priory.IFLYAdSDK;
import com.zaltelio.proto.AdRequest;
import com.zaltelio.proto.DeviceInfoConfig;
import com.zaltelio.proto.Logger;
import com.zaltelio.proto.SdkInitCallback;

public class IflyInitTask implements Runnable {
    public final IflyInitManager manager;

    public final SdkInitCallback callback;

    public final Context context;

    public final AdRequest adRequest;

    public IflyInitTask(IflyInitManager manager, AdRequest adRequest, Context context, SdkInitCallback callback) {
        this.manager = manager;
        this.adRequest = adRequest;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Logger.d("-----lflyInitManager", "init " + this.adRequest.slot.appId);
            // Only when shouldInit allows it is the SDK initialised and started. Otherwise the
            // callback is told of success at once, without touching the SDK.
            if (IflyInitManager.shouldInit(this.manager, this.adRequest)) {
                this.manager.trackSdkInitStart(this.adRequest);
                // Refreshed before initWithoutStart, so getOaid and isDebug already hold this
                // run's values when the SDK is set up.
                IflyInitManager.refreshConfig(this.manager);
                IFLYAdSDK.initWithoutStart(this.context.getApplicationContext());
                // The outcome is left to the IflyStartListener wrapping this task; this path never
                // calls the callback itself.
                IFLYAdSDK.start(new IflyStartListener(this));
            } else {
                IflyInitManager.notifyInitSuccess(this.manager, this.callback);
            }
            // This check runs on both paths, so a changed configVersion refreshes the config even
            // when init is skipped. Storing the version afterwards limits the refresh to once per
            // change.
            if (DeviceInfoConfig.configVersion != this.manager.lastConfigVersion) {
                IflyInitManager.refreshConfig(this.manager);
                this.manager.lastConfigVersion = DeviceInfoConfig.configVersion;
            }
        } catch (Throwable e) {
            Logger.error(e);
            // The callback gets a new Exception carrying only the throwable's message, without its
            // type or stack, and startedAppId is cleared so the next load tries again.
            IflyInitManager.notifyInitError(this.manager, this.callback, this.adRequest, "-1", new Exception(e.getMessage()));
        }
    }
}
