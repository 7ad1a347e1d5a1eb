/*
 * Creates network init managers and adapters by reflection from class names, and resolves
 * per-network slot IDs and keys with fallbacks to AdnConstants. getInitManager caches one manager
 * per network ID in AdapterRegistry.adapters and registers its init adapter with AdnConstants.
 * verifySdkAccess records in a static set the network IDs whose SDK class loaded, so later checks
 * skip reflection. Errors are caught inside each method and turned into null or false.
 */
package com.lantedex.base;

import android.text.TextUtils;

import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.base.adapter.AdapterRegistry;
import com.lantedex.base.adapter.AdnAdapter;
import com.lantedex.base.bean.AdData;
import com.lantedex.common.request.AdRequest;
import com.lantedex.constant.AdnConstants;
import com.lantedex.utils.log.AdLog;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Set;

public class AdnHelper {
    /**
     * Only successful checks are added, so a network whose class failed to load is checked again
     * on every call.
     */
    public static Set<Long> verifiedAdnIds = new HashSet<>();

    /**
     * The first call for a network ID builds the manager from initClassPath and caches it. Later
     * calls return the cached one and ignore initClassPath. When creation fails, nothing is
     * cached, so the next call tries again. Any exception, including one from initAdapter, yields
     * null.
     */
    public static UMTCustomInitManager getInitManager(AdRequest adRequest, String initClassPath) {
        try {
            if (!AdapterRegistry.adapters.containsKey(adRequest.adnInfo.adnId)) {
                UMTCustomInitManager customInit = createInitManager(initClassPath);
                if (customInit != null) {
                    AdnConstants.putInitAdapter(Long.valueOf(adRequest.adnInfo.adnId), customInit.initAdapter());
                    AdapterRegistry.adapters.put(adRequest.adnInfo.adnId, customInit);
                    return customInit;
                }
                return null;
            }
            return AdapterRegistry.adapters.get(adRequest.adnInfo.adnId);
        } catch (Exception e) {
            return null;
        }
    }

    public static UMTCustomInitManager createInitManager(String className) {
        if (!TextUtils.isEmpty(className)) {
            try {
                // asSubclass throws ClassCastException when the class is not an
                // UMTCustomInitManager. The catch logs it and returns null.
                Class<? extends UMTCustomInitManager> initClass = Class.forName(className).asSubclass(UMTCustomInitManager.class);
                return instantiateInitManager(initClass);
            } catch (Exception e) {
                AdLog.logException(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Unlike createAdapter's own failures, which are logged, a bad name or class is swallowed here
     * without a log and gives null.
     */
    public static AdnAdapter createAdapterByName(String className) {
        AdnAdapter adnAdapter = null;
        try {
            if (!TextUtils.isEmpty(className)) {
                try {
                    adnAdapter = createAdapter(Class.forName(className).asSubclass(AdnAdapter.class));
                    return adnAdapter;
                } catch (Exception e) {
                }
            }
            return adnAdapter;
        } catch (Throwable th) {
            return adnAdapter;
        }
    }

    public static AdnAdapter createAdapter(Class<? extends AdnAdapter> adapterClazz) {
        try {
            Constructor<? extends AdnAdapter> constructor = adapterClazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            AdLog.logError("------createAdapter ", "Exception " + e.getMessage());
            return null;
        }
    }

    public static UMTCustomInitManager instantiateInitManager(Class<? extends UMTCustomInitManager> type) throws Exception {
        // Needs a no-argument constructor. setAccessible lets a private one be used.
        Constructor<? extends UMTCustomInitManager> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /**
     * Ad types 1 to 5 pick the matching slotIdN field. Any other type, or an empty field, falls
     * back to AdnConstants for this network and type. For example, type 3 with an empty slotId3
     * uses the default for type 3.
     */
    public static String getSlotId(AdData ad, AdRequest adnConfig) {
        String slotId = "";
        switch (ad.adInfo.adType) {
            case 1:
                slotId = adnConfig.adnInfo.slotId1;
                break;
            case 2:
                slotId = adnConfig.adnInfo.slotId2;
                break;
            case 3:
                slotId = adnConfig.adnInfo.slotId3;
                break;
            case 4:
                slotId = adnConfig.adnInfo.slotId4;
                break;
            case 5:
                slotId = adnConfig.adnInfo.slotId5;
                break;
        }
        if (TextUtils.isEmpty(slotId)) {
            return AdnConstants.getSlotIdFor(Long.valueOf(adnConfig.adnInfo.adnId), ad.adInfo.adType);
        }
        return slotId;
    }

    public static String getAdnKey(AdRequest adnConfig) {
        String adnKey = adnConfig.adnInfo.adnKey;
        if (TextUtils.isEmpty(adnKey)) {
            return AdnConstants.getDefaultAdnKey(adnConfig.adnInfo.adnId);
        }
        return adnKey;
    }

    /**
     * The class path comes from the manager first, then from AdnConstants. With neither, the
     * network counts as verified without loading anything. A null manager throws a
     * NullPointerException inside the try, which is caught and returns false.
     */
    public static boolean verifySdkAccess(AdRequest adnConfig, UMTCustomInitManager initManager) {
        try {
            if (verifiedAdnIds.contains(adnConfig.adnInfo.adnId)) {
                return true;
            }
            String initClassPath = initManager.getAdnInitClassPath();
            if (TextUtils.isEmpty(initClassPath)) {
                initClassPath = AdnConstants.getInitClassPath(adnConfig.adnInfo.adnId);
            }
            if (TextUtils.isEmpty(initClassPath)) {
                verifiedAdnIds.add(adnConfig.adnInfo.adnId);
                return true;
            }
            // Fails with a Throwable when the network SDK is not bundled.
            Class.forName(initClassPath);
            verifiedAdnIds.add(adnConfig.adnInfo.adnId);
            AdLog.logInfo("verifyInitClass", "已接入SDK: " + adnConfig.adnInfo.adnName);
            return true;
        } catch (Throwable e) {
            AdLog.logError("verifyInitClass", "接入SDK检测异常:   Throwable：" + e.getMessage());
            return false;
        }
    }
}
