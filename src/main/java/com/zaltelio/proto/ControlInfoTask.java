/*
 * Runnable that triggers MaterialSync.sync() each time it is run.
 */
package com.zaltelio.proto;

import material.MaterialSync;

public class ControlInfoTask implements Runnable {
    @Override
    public void run() {
        MaterialSync.sync();
    }
}
