package com.zaltelio.network.ifly;

import android.content.Context;

import com.zaltelio.proto.AdRequest;

public class IflyInitManager$1 implements Runnable {
    public final IflyInitManager this$0;

    public final Context val$context;

    public final AdRequest val$adRequest;

    public IflyInitManager$1(IflyInitManager manager, Context context, AdRequest adRequest) {
        // Passes a null callback, so the outcome of this initialisation is never reported to any
        // caller.
        this.this$0 = manager;
        this.val$context = context;
        this.val$adRequest = adRequest;
    }

    @Override
    public void run() {
        this.this$0.initSDK(this.val$context, this.val$adRequest, null);
    }
}
