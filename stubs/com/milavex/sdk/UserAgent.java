package com.milavex.sdk;

import android.os.Build;

/** Stand-in for the milavex SDK's user-agent provider: the system HTTP agent, in Android's form, for the described device. */
public final class UserAgent {

    public static String getUserAgent() {
        return "Dalvik/2.1.0 (Linux; U; Android " + DeviceInfo.getOsVersion() + "; " + DeviceInfo.getModel() + " Build/" + Build.ID + ")";
    }

    public static String userAgent() {
        return getUserAgent();
    }
}
