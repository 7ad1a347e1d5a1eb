package com.zaltelio.proto;

/**
 * Stand-in for the mediation SDK's record of one loaded ad (T: what loaded it): its source config,
 * its creative, what the material checks found and the price it bid.
 */
public class AdInfo<T> {
    public BaseAdConfig baseAdConfig = new BaseAdConfig();
    /** The ad's creative as its network describes it. */
    public Object material;
    /** What the SDK's material checks found; 0 before any check. */
    public int materialStatus;
    public int checkMaterialStatus;
    /** The price the ad bid, in cents. */
    private double biddingEcpm;

    public BaseAdConfig getBaseAdConfig() {
        return baseAdConfig;
    }

    public double getBiddingEcpm() {
        return biddingEcpm;
    }

    public void setBiddingEcpm(double biddingEcpm) {
        this.biddingEcpm = biddingEcpm;
    }
}
