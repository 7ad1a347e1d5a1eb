/*
 * Collects device, screen and app values once into a shared instance, and keeps two lazily
 * resolved values that depend on configured modes. getInstance builds the snapshot on first use,
 * and refreshIds can later replace the two ids. refreshTypes and isAccessTypeValid resolve the
 * network and access values through DeviceUtils, caching each only when its mode is 2 or 3.
 * isAccessTypeValid then decides from those values and the SdkConfig.Params modes.
 */
package com.zaltelio.proto;

import android.os.Build;
import android.text.TextUtils;

import com.zaltelio.utils.BaseUtils;

import java.util.Locale;

public class DeviceSnapshot {
    /**
     * Volatile, so a thread that sees it non-null also sees the fully built snapshot. The
     * double-checked lock in getInstance depends on this.
     */
    public static volatile DeviceSnapshot instance = null;

    /**
     * Cached network type, "1" or "2"
     */
    public String cachedNetworkType;

    /**
     * Cached access type, "1" or "2"
     */
    public String cachedAccessType;

    /**
     * Set only through emptyIfNull in the code shown, both here and in refreshIds.
     */
    public String primaryId;
    public String secondaryId;
    /**
     * Device model
     */
    public String model;
    /**
     * Screen density
     */
    public int density;
    /**
     * Screen width
     */
    public int screenWidth;
    /**
     * Screen height
     */
    public int screenHeight;
    /**
     * Operating system, 1=Android
     */
    public int platform;
    /**
     * Device type
     */
    public String deviceType;
    /**
     * Operating system version
     */
    public String osVersion;
    /**
     * Device manufacturer
     */
    public String manufacturer;
    /**
     * Device brand
     */
    public String brand;
    /**
     * Device product name
     */
    public String product;
    /**
     * Device CPU ABI
     */
    public String cpuAbi;
    /**
     * Device hardware information
     */
    public String hardware;
    /**
     * Language of the system locale
     */
    public String language;
    /**
     * The number of CPU cores
     */
    public int cpuCount;
    /**
     * Screen density factor
     */
    public float screenDensity;
    /**
     * Device name
     */
    public String device;
    /**
     * Device storage size
     */
    public int storageSize;
    /**
     * Network type
     */
    public String networkType;
    /**
     * Kernel version
     */
    public String kernelVersion;
    /**
     * Host application package name
     */
    public String packageName;
    /**
     * Host application version
     */
    public String appVersion;

    /**
     * Takes a one-time snapshot of device values. Strings pass through emptyIfNull, so they hold
     * "" rather than null.
     */
    public DeviceSnapshot() {
        primaryId = emptyIfNull(DeviceUtils.primaryId);
        secondaryId = emptyIfNull(DeviceUtils.secondaryId);
        model = emptyIfNull(Build.MODEL);
        screenWidth = DeviceUtils.screenWidth;
        screenHeight = DeviceUtils.screenHeight;
        density = DeviceUtils.getDensity();
        platform = 1;
        deviceType = emptyIfNull(DeviceUtils.getDeviceType());
        osVersion = emptyIfNull(Build.VERSION.RELEASE);
        manufacturer = emptyIfNull(Build.MANUFACTURER);
        brand = emptyIfNull(Build.BRAND);
        product = emptyIfNull(Build.PRODUCT);
        cpuAbi = emptyIfNull(Build.CPU_ABI);
        hardware = emptyIfNull(Build.HARDWARE);
        language = emptyIfNull(Locale.getDefault().getLanguage());
        cpuCount = DeviceUtils.getCpuCount();
        screenDensity = DeviceUtils.getScreenDensity();
        device = emptyIfNull(Build.DEVICE);
        storageSize = DeviceUtils.getStorageSize();

        networkType = emptyIfNull(DeviceUtils.getNetworkType());
        kernelVersion = emptyIfNull(DeviceUtils.getKernelVersion());
        // BaseUtils' context must be available when the first snapshot is built, because
        // getPackageName is called on it directly.
        packageName = emptyIfNull(BaseUtils.getContext().getPackageName());
        appVersion = emptyIfNull(DeviceUtils.getAppVersion());
    }

    /**
     * Builds the shared instance on the first call. The second null check inside the lock stops
     * two threads from both constructing it.
     */
    public static DeviceSnapshot getInstance() {
        if (instance == null) {
            synchronized (DeviceSnapshot.class) {
                if (instance == null) {
                    // The constructor reads device state, so the first caller pays that cost.
                    // Every later caller shares the same values until refreshIds changes the ids.
                    instance = new DeviceSnapshot();
                }
            }
        }
        return instance;
    }

    /**
     * Re-reads both ids through the privacy-aware getters, replacing the values captured in the
     * constructor.
     */
    public DeviceSnapshot refreshIds(boolean privacy){
        // privacy goes unchanged to both getters. The object is returned so calls can chain, for
        // example getInstance().refreshIds(true).
        secondaryId = emptyIfNull(DeviceUtils.getSecondaryId(privacy));
        primaryId = emptyIfNull(DeviceUtils.getPrimaryId(privacy));
        return this;
    }
    /**
     * Returns value unchanged unless it is null.
     */
    public String emptyIfNull(String value){
        if (value==null){
            return "";
        }
        return value;
    }

    private String resolveNetworkType(int inventoryNetworkType) {
        // TextUtils.isEmpty treats null and "" alike, so neither counts as cached. Once a value is
        // stored, it is returned whatever mode is passed.
        if (!TextUtils.isEmpty(cachedNetworkType)) {
            return cachedNetworkType;
        }

        // Only modes 2 and 3 query the network state. Any other mode caches nothing and returns
        // null, so a later call under mode 2 or 3 still queries. Once "1" or "2" is stored, it is
        // kept for the life of the object.
        if (inventoryNetworkType == 2 || inventoryNetworkType == 3) {
            // Network state 2 maps to "2" and every other state to "1", so a state of 0 stores
            // "1".
            cachedNetworkType =
                    (DeviceUtils.getNetworkState() == 2) ? "2"
                            : "1";
        }
        return cachedNetworkType;
    }

    private String resolveAccessType(int inventoryNetworkType) {
        if (!TextUtils.isEmpty(cachedAccessType)) {
            return cachedAccessType;
        }

        // Same caching rule as the network type. Modes 2 and 3 share one case, and any other mode
        // leaves the cache null.
        switch (inventoryNetworkType) {
            case 2:
            case 3: {
                // Access state 1 gives "1" and any other, such as 0, gives "2", the reverse of the
                // network pairing.
                cachedAccessType = (DeviceUtils.getAccessState() == 1)
                        ? "1"
                        : "2";
            }
        }

        return cachedAccessType;
    }

    /**
     * Fills both caches from the configured modes and discards the results.
     */
    public void refreshTypes() {
        // Warms both caches so later calls of isAccessTypeValid return stored values.
        resolveNetworkType(SdkConfig.Params.networkTypeMode);
        resolveAccessType(SdkConfig.Params.accessTypeMode);
    }

    /**
     * Both types are resolved first; true if either matches its expected value under mode 3.
     */
    public boolean isAccessTypeValid() {
        int networkTypeMode = SdkConfig.Params.networkTypeMode;
        int accessTypeMode = SdkConfig.Params.accessTypeMode;
        // With networkTypeMode 3, accessTypeMode 2, network state 2 and access state 1, the
        // network match counts under mode 3 and the result is true. The access match alone, under
        // mode 2, would not count.
        boolean networkMatches = "2".equals(resolveNetworkType(networkTypeMode));
        boolean accessMatches = "1".equals(resolveAccessType(accessTypeMode));
        // Only mode 3 lets a match count. Mode 2 still resolves and caches the value but never
        // makes this return true. Both values were resolved above, so both caches fill even when
        // the first test alone decides the result.
        return (networkMatches && networkTypeMode == 3)
                || (accessMatches && accessTypeMode == 3);
    }
}
