package com.zaltelio.proto;

import com.zaltelio.core.common.BaseDevConfig;

/** Stand-in for the mediation SDK's config of one ad source, and the developer's params of its slot. */
public class BaseAdConfig {
    public static class SourceConfig {
        public String slotId;
        public int platformId;
        public String platformName;
        /** 1: the source bids in the app (client to server), and its price goes with its ad. */
        public int bidType;
    }

    public final SourceConfig sourceConfig = new SourceConfig();
    /** The same source config under the names the network adapters read it by. */
    public final SourceConfig config = sourceConfig, slot = sourceConfig, strategy = sourceConfig;
    public BaseDevConfig devConfig;

    public boolean isC2SBiding() {
        return strategy.bidType == 1;
    }
}
