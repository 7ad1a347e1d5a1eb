package com.zaltelio.adtype.splash.api;

import com.zaltelio.core.common.BaseDevConfig;

/** Stand-in for the developer's params of a splash slot. */
public class UMNSplashParams extends BaseDevConfig {
    /** Seconds before the splash may be skipped. */
    public int skipTime;
}
