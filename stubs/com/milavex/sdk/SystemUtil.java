package com.milavex.sdk;

import android.os.SystemProperties;

/** Stand-in for the milavex SDK's system helper: system properties and the processor count. */
public final class SystemUtil {

    public static String getSystemProperty(String key) {
        return SystemProperties.get(key);
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
