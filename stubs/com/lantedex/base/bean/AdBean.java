package com.lantedex.base.bean;

import java.util.Map;

/** Stand-in for the UMT SDK's per-ad record: the price the network gave, the exported ecpm, extras. */
public class AdBean {
    private long currentPrice;
    private long ecpm;
    private Map<String, Object> extras;

    public long getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(long currentPrice) {
        this.currentPrice = currentPrice;
    }

    public long getEcpm() {
        return ecpm;
    }

    public void setEcpm(long ecpm) {
        this.ecpm = ecpm;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }
}
