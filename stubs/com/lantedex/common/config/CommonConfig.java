package com.lantedex.common.config;

import com.lantedex.api.init.UMTInitConfig;

/** Stand-in for the UMT SDK's global settings: the init config the host gave. */
public class CommonConfig {
    public static UMTInitConfig initConfig = new UMTInitConfig();
}
