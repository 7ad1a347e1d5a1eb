package com.milavex.sdk;

/** Stand-in for the milavex SDK's mobile-services check: whether the described device is a Huawei one. */
public final class MobileServices {

    public static boolean isHuaweiDevice() {
        return "huawei".equalsIgnoreCase(DeviceInfo.getManufacturer());
    }
}
