package com.lantedex;

import com.lantedex.api.init.UMTInitCallBack;

/**
 * Stand-in for the UMT SDK's own exchange (ADX) init, which runs on the bundled zaltelio SDK: it
 * succeeds when that SDK is in the app and fails with code 1001 when it is not.
 */
public class UBiXAdxInitManager {
    public static void initAdx(UMTInitCallBack callBack) {
        try {
            Class.forName("com.zaltelio.core.api.UMNAdManager");
        } catch (Throwable e) {
            callBack.onFail(1001, "zaltelio SDK missing: " + e.getMessage());
            return;
        }
        callBack.onSucc();
    }
}
