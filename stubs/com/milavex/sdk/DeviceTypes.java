package com.milavex.sdk;

/** Stand-in for the milavex SDK's device-type helper: "tablet" or "phone" for the described device. */
public final class DeviceTypes {

    public static String deviceType() {
        return DeviceInfo.instance().isTablet() ? "tablet" : "phone";
    }
}
