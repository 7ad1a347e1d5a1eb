package com.zaltelio.proto;

/** Stand-in for the mediation SDK's auction result told to a bidding network: the price that won (yuan) and, for a loss, why. */
public class BidResult {
    public double winPrice;
    public int lossReason;
}
