/*
 * Both start outcomes go to static IflyInitManager helpers with the task's manager and callback. A
 * failure also passes the task's request, the code as a string, and the message wrapped in an
 * Exception.
 */
package com.zaltelio.network.ifly;

import com.shu.priory.IFLYAdSDK;

/** Hears how IFLYAdSDK.start went and tells the load that asked for the init. */
public class IflyStartListener implements IFLYAdSDK.StartListener {
    public final IflyInitTask task;

    public IflyStartListener(IflyInitTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        IflyInitManager.notifyInitSuccess(this.task.manager, this.task.callback);
    }

    @Override
    public void onFailed(int code, String msg) {
        IflyInitManager.notifyInitError(this.task.manager, this.task.callback, this.task.adRequest, String.valueOf(code), new Exception(msg));
    }
}
