package com.lantedex.constant;

import com.lantedex.base.adapter.ProxyAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the UMT SDK's network tables: the ids, default keys and SDK classes of the networks
 * it knows, the adapter classes each init manager registered, and default slot ids by
 * "adnId_adType" (empty until its server sends some).
 */
public class AdnConstants {
    public static final long ADX = 1;
    public static final long BAIDU = 2;
    public static final long GROMORE = 3;
    public static final long FANCY = 4;

    private static final Map<Long, String[]> KNOWN = Map.of(
            ADX, new String[]{"lantedex_adx", "com.zaltelio.core.api.UMNAdManager"},
            BAIDU, new String[]{"baidu", "com.baidu.mobads.sdk.api.BDAdConfig"},
            GROMORE, new String[]{"gromore", "com.bytedance.sdk.openadsdk.TTAdSdk"},
            FANCY, new String[]{"fancy", "com.ptg.adsdk.lib.PtgAdSdk"});

    public static final Map<Long, HashMap<Integer, Class<? extends ProxyAdapter>>> INIT_ADAPTERS = new HashMap<>();
    public static final Map<String, String> DEFAULT_SLOT_IDS = new HashMap<>();

    public static void putInitAdapter(Long adnId, HashMap<Integer, Class<? extends ProxyAdapter>> adapters) {
        INIT_ADAPTERS.put(adnId, adapters);
    }

    public static String getSlotIdFor(Long adnId, int adType) {
        String slotId = DEFAULT_SLOT_IDS.get(adnId + "_" + adType);
        return slotId == null ? "" : slotId;
    }

    public static String getDefaultAdnKey(long adnId) {
        return KNOWN.containsKey(adnId) ? KNOWN.get(adnId)[0] : "";
    }

    public static String getInitClassPath(long adnId) {
        return KNOWN.containsKey(adnId) ? KNOWN.get(adnId)[1] : "";
    }
}
