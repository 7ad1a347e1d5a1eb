package com.shu.priory.conn;

/** Stand-in for the data of a loaded iFLY ad: its price level, and what the SDK was told of the auction. */
public class AdDataRef {
    private final int ecpmLevel;
    /** "win", or "loss" with the winning price and the reason; null until told. */
    public String bidNotice;

    public AdDataRef(int ecpmLevel) {
        this.ecpmLevel = ecpmLevel;
    }

    /** In cents. */
    public int getECPMLevel() {
        return ecpmLevel;
    }

    public void sendWinNotice() {
        // Only recorded in this stub; the SDK reports the notice to its server.
        bidNotice = "win";
    }

    public void sendLossNotice(double winPrice, int reason) {
        bidNotice = "loss to " + winPrice + ", reason " + reason;
    }
}
