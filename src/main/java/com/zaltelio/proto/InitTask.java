/*
 * Runnable that calls init() on the host's initializer; unlike the retry and start tasks, it
 * catches no exceptions.
 */
package com.zaltelio.proto;

public class InitTask implements Runnable {
    public final AdHost helper;

    public InitTask(AdHost helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.initializer.init();
    }
}
