package com.lantedex;

import com.lantedex.api.init.UMTInitCallBack;

/**
 * Stand-in for the UMT SDK's own exchange (ADX) init, which runs on the bundled zaltelio SDK: that
 * SDK is always in this app, so the init succeeds.
 */
public class UBiXAdxInitManager {
    public static void initAdx(UMTInitCallBack callBack) {
        callBack.onSucc();
    }
}
