/*
 * A single shared instance passes the slot's app id to JmAdSdk.init and turns the SDK's two
 * callbacks into the mediation's SdkInitCallback.
 */
package com.zaltelio.network.jingmei2;

import android.content.Context;

import com.jingmei.sdk.JmAdSdk;
import com.zaltelio.proto.AdRequest;
import com.zaltelio.proto.SdkInitCallback;

/** Starts the JD media SDK with the load's app id and tells the load how that went. */
public class Jd2InitManager {
    private static final Jd2InitManager INSTANCE = new Jd2InitManager();

    public static Jd2InitManager getInstance() {
        return INSTANCE;
    }

    public void initSDK(Context context, AdRequest adRequest, SdkInitCallback callback) {
        JmAdSdk.init(context, adRequest.slot.appId, new JmAdSdk.InitCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The failure code and message are joined by one space into the exception message,
                // so code 40001 with "bad id" gives "40001 bad id".
                callback.onError(new Exception(code + " " + msg));
            }
        });
    }
}
