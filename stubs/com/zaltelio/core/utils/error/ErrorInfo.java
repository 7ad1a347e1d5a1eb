package com.zaltelio.core.utils.error;

import com.zaltelio.proto.AdInfo;

/** Stand-in for the mediation SDK's error: its code and message, the network's own, and the ad it concerns. */
public class ErrorInfo {
    public String code;
    public String msg;
    public String platFormCode;
    public String platFormMsg;
    public AdInfo info;

    public ErrorInfo(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ErrorInfo(String code, String msg, String platFormCode, String platFormMsg) {
        this(code, msg);
        this.platFormCode = platFormCode;
        this.platFormMsg = platFormMsg;
    }

    public ErrorInfo setInfo(AdInfo info) {
        this.info = info;
        return this;
    }

    @Override
    public String toString() {
        return code + " " + msg + (platFormCode != null ? " (" + platFormCode + " " + platFormMsg + ")" : "");
    }
}
