/*
 * Wraps one initAdn call as a Runnable for a handler or executor to run; the fields are public and
 * final, so an instance always makes the same call.
 */
package com.lantedex.api;

import android.content.Context;

import com.lantedex.api.custom.UMTCustomInitConfig;

/**
 * Runnable that calls initAdn on the given manager with the context and config captured when it is
 * constructed, so the call can be deferred.
 */
public class InitAdnRunnable implements Runnable {
    public final UMTCustomInitManager manager;
    public final Context context;
    public final UMTCustomInitConfig customInitConfig;

    public InitAdnRunnable(UMTCustomInitManager manager, Context context, UMTCustomInitConfig customInitConfig) {
        this.manager = manager;
        this.context = context;
        this.customInitConfig = customInitConfig;
    }

    @Override
    public void run() {
        // Runs on whatever thread executes this runnable, with the context held since
        // construction.
        this.manager.initAdn(this.context, this.customInitConfig);
    }
}
