/*
 * Plain mutable holder for one ad's slot, source, bid, timing and status values, used only through
 * public fields. Most String fields start as empty strings so they can be used without null
 * checks, but requestId and the ConfigInfo strings start null. Event counts and per-key time maps
 * live in a nested StatsCounters, and a key/value pair lives in ConfigInfo. Both nested objects
 * are created together with the bean.
 */
package com.zaltelio.proto;

import java.util.HashMap;

public class AdInfoBean {
    public String appId = "";
    public int sourceCode;
    public String slotId = "";
    public String placementId = "";
    public String adSource = "";
    public String creative = "";
    public String extraInfo = "";
    public int retryCount = 0;
    public int priority;
    /**
     * frequency and maxShowCount start at 1, while the other numeric fields start at 0.
     */
    public int frequency = 1;
    public int maxShowCount = 1;
    public int ecpm;
    public String bidToken = "";
    public int loadTimeout;
    public String errorMsg = "";
    public int status;
    public long timestamp;
    public String requestId;

    public int adId;

    public int slotType;
    public String channelName = "";
    public int platformId;
    public String targetUrl = "";


    public static class StatsCounters {
        public long showCount;
        public long clickCount;
        public long errorCount;

        public long loadCount;

        public long skipCount;

        public long playCount;

        public long closeCount;

        public long dismissCount;

        public long durationMs;

        public HashMap<String, Long> loadTimes = new HashMap<>();
        public HashMap<String, Long> clickTimes = new HashMap<>();
        public HashMap<String, Long> errorTimes = new HashMap<>();
    }

    public StatsCounters statsCounters = new StatsCounters();


    public static class ConfigInfo {
        public String configKey;
        public String configValue;
        public int configCount;
        public int configType;
    }

    public ConfigInfo configInfo = new ConfigInfo();
}
