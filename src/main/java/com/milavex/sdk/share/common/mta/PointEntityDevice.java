/*
 * Supplies device-level values for a tracking point by reading the DeviceInfo singleton and its
 * helpers, and replaces the stored-field getters of PointEntitySuper for brand, vendor, latitude
 * and longitude with live readings. PointEntitySuper.toMap collects public get-methods by
 * reflection, so each getter here becomes a key in the record; for example, getBattery_level
 * becomes "battery_level".
 */
package com.milavex.sdk.share.common.mta;

import android.location.Location;
import android.text.TextUtils;
import android.util.Base64;

import com.milavex.sdk.DeviceContext;
import com.milavex.sdk.DeviceInfo;
import com.milavex.sdk.DeviceTypes;
import com.milavex.sdk.UserAgent;

public abstract class PointEntityDevice extends PointEntitySuper {
    // device

    public String getBattery_level() {
        // Rounds to two decimals, so a level of 0.456 gives "0.46".
        return String.format("%.2f", DeviceInfo.instance().batteryLevel());
    }

    public String getBattery_state() {
        return String.valueOf(DeviceInfo.instance().batteryState());
    }

    @Override
    public String getBrand() {
        return DeviceInfo.brand();
    }

    public String getClient_pixel() {
        // Width comes first, so 1080 by 2340 gives "1080x2340".
        return String.format("%sx%s", DeviceInfo.instance().screenMetrics().widthPixels,
            DeviceInfo.instance().screenMetrics().heightPixels);
    }

    public String getD_height() {
        return String.valueOf(DeviceInfo.instance().deviceHeight());
    }

    public String getD_width() {
        return String.valueOf(DeviceInfo.instance().deviceWidth());
    }

    public String getDevice_model() {
        return DeviceInfo.model();
    }

    public String getDevice_type() {
        return DeviceTypes.deviceType();
    }

    @Override
    public String getLat() {
        // A location from the subclass's DeviceContext takes priority over the global one. The
        // result is null when neither has a fix, and toMap then leaves out the key.
        DeviceContext deviceContext = getDeviceContext();
        Location location;
        if (deviceContext != null) {
            location = deviceContext.location();
        } else {
            location = DeviceInfo.instance().location();
        }
        if (location != null) {
            return String.valueOf(location.getLatitude());
        }
        return null;
    }

    @Override
    public String getLng() {
        // Uses the same source order as getLat, so both coordinates come from the same provider.
        DeviceContext deviceContext = getDeviceContext();
        Location location;
        if (deviceContext != null) {
            location = deviceContext.location();
        } else {
            location = DeviceInfo.instance().location();
        }
        if (location != null) {
            return String.valueOf(location.getLongitude());
        }
        return null;
    }

    public String getUA() {
        return UserAgent.userAgent();
    }

    @Override
    public String getVender() {
        return DeviceInfo.vendor();
    }

    public String getWifi_id() {
        // A null or empty SSID is returned unchanged so that toMap skips it. Any other SSID is
        // sent as single-line Base64 of its default-charset bytes.
        String ssid = DeviceInfo.instance().wifiSsid();
        if (TextUtils.isEmpty(ssid)) {
            return ssid;
        }
        return Base64.encodeToString(DeviceInfo.instance().wifiSsid().getBytes(), Base64.NO_WRAP);
    }

    public String getWifi_mac() {
        return DeviceInfo.instance().wifiMac();
    }

    public String getc_density() {
        return String.valueOf(DeviceInfo.instance().density());
    }

    public String getc_px() {
        return String.format("%sx%s", DeviceInfo.instance().physicalMetrics().widthPixels,
            DeviceInfo.instance().physicalMetrics().heightPixels);
    }

    public String getscreenAngle() {
        // Maps a rotation index r to |r-1|*90: 0 gives 90, 1 gives 0, 2 gives 90 and 3 gives 180.
        return String.valueOf(Math.abs((DeviceInfo.instance().rotation() - 1)) * 90);
    }

    public String gett_version() {
        return DeviceInfo.instance().sdkVersion();
    }
}
