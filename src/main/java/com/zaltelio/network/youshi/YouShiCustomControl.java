/*
 * Answers an ad SDK's privacy and device-identifier queries from the static fields of
 * DeviceInfoConfig, so the host app's settings decide what the SDK may collect. Each permission
 * flag and identifier is read at the time of the call, so changes to DeviceInfoConfig show up on
 * the next query. Queries without a config value fall back to AbsCustomControl's defaults.
 */
package com.zaltelio.network.youshi;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.insightvision.openadsdk.api.AbsCustomControl;
import com.zaltelio.proto.DeviceInfoConfig;

import java.util.List;

public class YouShiCustomControl extends AbsCustomControl {

    private final YouShiInitManager manager;

    public YouShiCustomControl(YouShiInitManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean isCanUseLocation() {
        return DeviceInfoConfig.canUseLocation;
    }

    @Override
    public boolean isCanUsePhoneState() {
        return DeviceInfoConfig.canUsePhoneState;
    }

    @Override
    public String getDevImei() {
        // A null or empty IMEI becomes "", so this getter never hands the SDK null.
        if (!TextUtils.isEmpty(DeviceInfoConfig.imei))
            return DeviceInfoConfig.imei;
        return "";
    }

    @Override
    public String getDevImsi() {
        // IMSI has no config field and uses the base class result.
        return super.getDevImsi();
    }

    @Override
    public boolean isCanUseAndroidId() {
        return DeviceInfoConfig.canUseAndroidId;
    }

    @Override
    public String getAndroidId() {
        if (!TextUtils.isEmpty(DeviceInfoConfig.androidId))
            return DeviceInfoConfig.androidId;
        return "";
    }

    @Override
    public List<PackageInfo> getAppList() {
        return super.getAppList();
    }

    @Override
    public boolean isCanUseAppList() {
        return DeviceInfoConfig.canUseAppList;
    }

    @Override
    public String getOaid() {
        // Two sources are tried in order. For example, an empty field with a stored "oaid" value
        // returns the stored value, and if both are empty the result is "".
        if (!TextUtils.isEmpty(DeviceInfoConfig.oaid))
            return DeviceInfoConfig.oaid;
        // Fall back to the stored "oaid" value
        String value = DeviceInfoConfig.getValue("oaid");
        if (!TextUtils.isEmpty(value))
            return value;
        return "";
    }

    @Override
    public boolean isCanUseOaid() {
        return DeviceInfoConfig.canUseOaid;
    }

    @Override
    public boolean isCanUseMacAddress() {
        return DeviceInfoConfig.canUseMacAddress;
    }

    @Override
    public String getMacAddress() {
        if (!TextUtils.isEmpty(DeviceInfoConfig.macAddress))
            return DeviceInfoConfig.macAddress;
        return "";
    }

    @Override
    public boolean isCanUseIpAddress() {
        // The IP address and user agent permissions keep the base class answers rather than config
        // flags.
        return super.isCanUseIpAddress();
    }

    @Override
    public boolean isCanUsePersonalAds() {
        return DeviceInfoConfig.canUsePersonalAds;
    }

    @Override
    public boolean isCanUseUserAgent() {
        return super.isCanUseUserAgent();
    }

    @Override
    public boolean isCanUseProgrammaticAds() {
        return DeviceInfoConfig.canUseProgrammaticAds;
    }
}
