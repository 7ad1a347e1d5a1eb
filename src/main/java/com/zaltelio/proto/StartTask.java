/*
 * Runnable that calls the host initializer's start(), logging any exception instead of letting it
 * escape run().
 */
package com.zaltelio.proto;

public class StartTask implements Runnable {
    public final AdHost helper;

    public StartTask(AdHost helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        try {
            helper.initializer.start();
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
