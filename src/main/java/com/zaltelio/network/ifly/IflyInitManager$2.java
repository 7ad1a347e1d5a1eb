package com.zaltelio.network.ifly;

import android.content.Context;

import com.shu.priory.IFLYAdSDK;
import com.zaltelio.proto.AdRequest;
import com.zaltelio.proto.DeviceInfoConfig;
import com.zaltelio.proto.Logger;
import com.zaltelio.proto.SplashLoaderBase;

public class IflyInitManager$2 implements Runnable {
    public final IflyInitManager this$0;

    public final SplashLoaderBase val$callback;

    public final Context val$context;

    public final AdRequest val$adRequest;

    public IflyInitManager$2(IflyInitManager manager, AdRequest adRequest, Context context, SplashLoaderBase callback) {
        this.this$0 = manager;
        this.val$adRequest = adRequest;
        this.val$context = context;
        this.val$callback = callback;
    }

    @Override
    public void run() {
        try {
            Logger.d("-----lflyInitManager", "init " + this.val$adRequest.slot.appId);
            // Only when shouldInit allows it is the SDK initialised and started. Otherwise the
            // callback is told of success at once, without touching the SDK.
            if (IflyInitManager.shouldInit(this.this$0, this.val$adRequest)) {
                this.this$0.trackSdkInitStart(this.val$adRequest);
                IflyInitManager.refreshConfig(this.this$0);
                IFLYAdSDK.initWithoutStart(this.val$context.getApplicationContext());
                IFLYAdSDK.start(new IflyInitManager$2$1(this));
            } else {
                IflyInitManager.notifyInitSuccess(this.this$0, this.val$callback);
            }
            // This check runs on both paths, so a changed configVersion refreshes the config even
            // when init is skipped. Storing the version afterwards limits the refresh to once per
            // change.
            if (DeviceInfoConfig.configVersion != this.this$0.lastConfigVersion) {
                IflyInitManager.refreshConfig(this.this$0);
                this.this$0.lastConfigVersion = DeviceInfoConfig.configVersion;
            }
        } catch (Throwable e) {
            Logger.error(e);
            IflyInitManager.notifyInitError(this.this$0, this.val$callback, this.val$adRequest, "-1", new Exception(e.getMessage()));
        }
    }
}
