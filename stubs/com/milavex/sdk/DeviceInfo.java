package com.milavex.sdk;

import android.location.Location;
import android.util.DisplayMetrics;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the milavex SDK's device-info provider (the SDK's core is not in this code): holds
 * the device the host describes, and answers in both call forms the SDK parts use (getX() for the
 * bid request, x() for the analytics rows), one value under both names.
 */
public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static String osVersion, ip, manufacturer, brand, model, macAddress, romVersion, customUserId;
    public static long bootTime, sysCompilingTime, birthTime;

    public String appName, appVersion, packageName, did, oaid, dpid, carrier, ssid, wifiMac;
    public String bootMark, updateMark, hwagVersion, hmsVersion, gaid, imei, sha1, androidId, sdkVersion;
    public String[] imeiBySlot = new String[2];
    public int connectionType, networkType, ppi, rotation, batteryState, deviceWidth, deviceHeight;
    public float batteryLevel;
    public long physicalMemory;
    public boolean tablet;
    public List<String> installedApps;
    public DisplayMetrics displayMetrics = new DisplayMetrics(), physicalMetrics = new DisplayMetrics();
    public Locale locale = Locale.getDefault();
    public Location location;

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public static DeviceInfo instance() {
        return INSTANCE;
    }

    public static String getOsVersion() {
        return osVersion;
    }

    public static String osVersion() {
        return osVersion;
    }

    public static String getIp() {
        return ip;
    }

    public static String getManufacturer() {
        return manufacturer;
    }

    public static String vendor() {
        return manufacturer;
    }

    public static String brand() {
        return brand;
    }

    public static String getModel() {
        return model;
    }

    public static String model() {
        return model;
    }

    public static String getMacAddress() {
        return macAddress;
    }

    public static String getRomVersion() {
        return romVersion;
    }

    public static long getBootTime() {
        return bootTime;
    }

    public static long getSysCompilingTime() {
        return sysCompilingTime;
    }

    public static long getBirthTime() {
        return birthTime;
    }

    public static String getCustomUserId() {
        return customUserId;
    }

    public static String userId() {
        return customUserId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String appVersion() {
        return appVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String packageName() {
        return packageName;
    }

    public String getDid() {
        return did;
    }

    public String getOid() {
        return oaid;
    }

    public String oaid() {
        return oaid;
    }

    public String getDpid() {
        return dpid;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public int networkType() {
        return networkType;
    }

    public boolean isTablet() {
        return tablet;
    }

    public String getCarrier() {
        return carrier;
    }

    public String carrier() {
        return carrier;
    }

    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    public DisplayMetrics screenMetrics() {
        return displayMetrics;
    }

    public DisplayMetrics physicalMetrics() {
        return physicalMetrics;
    }

    public float density() {
        return displayMetrics.density;
    }

    public int getPpi() {
        return ppi;
    }

    public String getSsid() {
        return ssid;
    }

    public String wifiSsid() {
        return ssid;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public String wifiMac() {
        return wifiMac;
    }

    public List<String> getInstalledApps() {
        return installedApps;
    }

    public String getBootMark() {
        return bootMark;
    }

    public String getUpdateMark() {
        return updateMark;
    }

    public long getPhysicalMemory() {
        return physicalMemory;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getHwagVersion() {
        return hwagVersion;
    }

    public String getHmsVersion() {
        return hmsVersion;
    }

    public Location getLocation() {
        return location;
    }

    public Location location() {
        return location;
    }

    public float batteryLevel() {
        return batteryLevel;
    }

    public int batteryState() {
        return batteryState;
    }

    public int deviceWidth() {
        return deviceWidth;
    }

    public int deviceHeight() {
        return deviceHeight;
    }

    public int rotation() {
        return rotation;
    }

    public String sdkVersion() {
        return sdkVersion;
    }

    public String gaid() {
        return gaid;
    }

    public String imei() {
        return imei;
    }

    public String imeiBySlot(int slot) {
        return imeiBySlot[slot];
    }

    public String sha1() {
        return sha1;
    }

    public String androidId() {
        return androidId;
    }
}
