package com.lantedex.api.init;

/** Stand-in for the UMT SDK's init result callback. */
public interface UMTInitCallBack {
    void onFail(int code, String msg);

    void onSucc();
}
