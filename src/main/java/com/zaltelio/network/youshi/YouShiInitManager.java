/*
 * A single shared instance hands out a new YouShiCustomControl, built with this manager, on every
 * call to getCustomControl.
 */
package com.zaltelio.network.youshi;

import com.insightvision.openadsdk.api.AbsCustomControl;

/** The YouShi network's init manager: gives the YouShi SDK the control that answers its privacy and device-id questions. */
public class YouShiInitManager {
    private static final YouShiInitManager INSTANCE = new YouShiInitManager();

    public static YouShiInitManager getInstance() {
        return INSTANCE;
    }

    public AbsCustomControl getCustomControl() {
        return new YouShiCustomControl(this);
    }
}
