/*
 * Runnable that calls the host initializer's retry(), logging any exception instead of letting it
 * escape run().
 */
package com.zaltelio.proto;

public class RetryTask implements Runnable {
    public final AdHost helper;

    public RetryTask(AdHost helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        try {
            helper.initializer.retry();
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
