package com.lantedex.base.bean;

/** Stand-in for the UMT SDK's error: its own code and message, and the network's. */
public class AdnError {
    public final String code;
    public final String msg;
    public final String platformCode;
    public final String platformMsg;

    public AdnError(String code, String msg, String platformCode, String platformMsg) {
        this.code = code;
        this.msg = msg;
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    @Override
    public String toString() {
        return code + " " + msg;
    }
}
