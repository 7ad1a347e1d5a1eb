/*
 * Wraps an iFLY SDK initialisation as a Runnable. It holds the manager, context and request until
 * run hands them to the manager's initSDK, so the work can be posted to run later.
 */
package com.zaltelio.network.ifly;

import android.content.Context;

import com.zaltelio.proto.AdRequest;

public class IflyPreInitTask implements Runnable {
    public final IflyInitManager manager;

    public final Context context;

    public final AdRequest adRequest;

    public IflyPreInitTask(IflyInitManager manager, Context context, AdRequest adRequest) {
        // Passes a null callback, so the outcome of this initialisation is never reported to any
        // caller.
        this.manager = manager;
        this.context = context;
        this.adRequest = adRequest;
    }

    @Override
    public void run() {
        this.manager.initSDK(this.context, this.adRequest, null);
    }
}
