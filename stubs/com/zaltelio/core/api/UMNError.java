package com.zaltelio.core.api;

/** Stand-in for the error the mediation SDK hands the developer. */
public class UMNError {
    public final String code;
    public final String msg;
    public String platFormCode;
    public String platFormMsg;

    public UMNError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return code + " " + msg + (platFormCode != null ? " (" + platFormCode + " " + platFormMsg + ")" : "");
    }
}
