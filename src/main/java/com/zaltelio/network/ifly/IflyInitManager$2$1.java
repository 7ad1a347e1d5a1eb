package com.zaltelio.network.ifly;

import com.shu.priory.IFLYAdSDK;

/** Hears how IFLYAdSDK.start went and tells the load that asked for the init. */
public class IflyInitManager$2$1 implements IFLYAdSDK.StartListener {
    public final IflyInitManager$2 this$1;

    public IflyInitManager$2$1(IflyInitManager$2 task) {
        this.this$1 = task;
    }

    @Override
    public void onSuccess() {
        IflyInitManager.notifyInitSuccess(this.this$1.this$0, this.this$1.val$callback);
    }

    @Override
    public void onFailed(int code, String msg) {
        IflyInitManager.notifyInitError(this.this$1.this$0, this.this$1.val$callback, this.this$1.val$adRequest, String.valueOf(code), new Exception(msg));
    }
}
