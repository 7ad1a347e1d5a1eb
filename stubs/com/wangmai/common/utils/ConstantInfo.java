package com.wangmai.common.utils;

/**
 * Stand-in for the ad SDK's constants: the base URL of its server is the system property
 * "wangmai.server.url" (PluginUpdateServer sets it to itself on 127.0.0.1), so nothing calls an outside address.
 */
public final class ConstantInfo {

    public static final String SERVER_URL = "wangmai.server.url";

    public static String getRealNameUrl() {
        return System.getProperty(SERVER_URL, "");
    }
}
