package com.insightvision.openadsdk.api;

import android.content.pm.PackageInfo;

import java.util.List;

/**
 * Stand-in for the YouShi ad SDK's privacy control: the SDK asks it before it reads a device value.
 * Unless overridden it may read everything and reads the values itself (the getters give null).
 */
public abstract class AbsCustomControl {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevImsi() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public List<PackageInfo> getAppList() {
        return null;
    }

    public boolean isCanUseAppList() {
        return true;
    }

    public String getOaid() {
        return null;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isCanUseMacAddress() {
        return true;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseIpAddress() {
        return true;
    }

    public boolean isCanUsePersonalAds() {
        return true;
    }

    public boolean isCanUseUserAgent() {
        return true;
    }

    public boolean isCanUseProgrammaticAds() {
        return true;
    }
}
