/*
 * Holds the mutable state of one ad load: its identifiers, the candidate waterfall, the items that
 * failed, bidding data and the callback holder. All fields are public and are read or written
 * directly elsewhere, so the constructor only fills in defaults.
 */
package com.zaltelio.proto;

import com.zaltelio.core.api.UMNAdConfig;
import com.zaltelio.core.api.UMNAdManager;
import com.zaltelio.core.bean.UMNEcpmInfo;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdRequestState {
    public String requestUuid;
    public boolean fromCache;
    public UMNAdConfig config;
    public AdContainer statsRecord;
    public AdBiddingInfo biddingInfo;
    public String slotId;
    public int retryTimes;
    public int loadCount;
    public int bidType;
    public boolean isBidding;
    public HashSet<AdItem> failedItems;
    public int status;
    public String requestId;
    public List<AdWaterfallItem> waterfallItems;
    public int renderMode;
    public AdInfoBean strategy;
    public AdInfo slotInfo;
    public ConfigMessage trackerState;
    public UMNEcpmInfo ecpmInfo;
    public AdCallbackHolder callbackHolder;

    public AdRequestState() {
        // A random UUID with its hyphens removed gives a 32-character hex id for this request.
        this.requestUuid = UUID.randomUUID().toString().replace("-", "");
        // Keeps a reference to the config that is current at construction; if the manager later
        // replaces mConfig, this state still holds the old object.
        this.config = UMNAdManager.getInstance().mConfig;
        this.statsRecord = new AdContainer();
        this.biddingInfo = new AdBiddingInfo();
        this.slotId = "";
        // The first load counts as one, so loadCount starts at 1 while retryTimes stays at 0.
        this.loadCount = 1;
        this.failedItems = new HashSet<>();
        // Iteration runs over a snapshot, so adding items during a pass does not throw
        // ConcurrentModificationException.
        this.waterfallItems = new CopyOnWriteArrayList<>();
    }
}
