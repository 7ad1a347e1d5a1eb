package com.lantedex.api;

import android.content.Context;

import com.lantedex.api.custom.UMTCustomInitConfig;

/**
 * Runnable that calls initAdn on the given manager with the context and config captured when it is
 * constructed, so the call can be deferred.
 */
public class UMTCustomInitManager$1 implements Runnable {
    public final UMTCustomInitManager this$0;
    public final Context val$context;
    public final UMTCustomInitConfig val$customInitConfig;

    public UMTCustomInitManager$1(UMTCustomInitManager uMTCustomInitManager, Context context, UMTCustomInitConfig customInitConfig) {
        this.this$0 = uMTCustomInitManager;
        this.val$context = context;
        this.val$customInitConfig = customInitConfig;
    }

    @Override
    public void run() {
        this.this$0.initAdn(this.val$context, this.val$customInitConfig);
    }
}
