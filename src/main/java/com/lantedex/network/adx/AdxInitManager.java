/*
 * Plugs the ADX network into the custom mediation framework. It reports the SDK and adapter
 * versions, maps ad-type keys to the adapter class that handles each format, and starts the
 * network through UBiXAdxInitManager. Initialization is asynchronous: the framework learns the
 * result only when the callback calls callInitSuccess or callInitFail.
 */
package com.lantedex.network.adx;

import android.content.Context;

import com.lantedex.UBiXAdxInitManager;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.api.init.UMTInitCallBack;
import com.lantedex.base.adapter.ProxyAdapter;
import com.zaltelio.core.api.UMNAdManager;

import java.util.HashMap;

public class AdxInitManager extends UMTCustomInitManager {

    public static final String TAG = "AdxInitManager";

    @Override
    public String getAdnSDKVersion() {
        // The version is read from UMNAdManager, the same class whose name getAdnInitClassPath
        // returns.
        return UMNAdManager.getSdkVersion();
    }

    @Override
    public String getAdapterVersion() { return "1.4.0";}

    @Override
    public HashMap<Integer, Class<? extends ProxyAdapter>> initAdapter() {
        HashMap<Integer, Class<? extends ProxyAdapter>> hashMap = new HashMap<>();
        // keys: 1 splash, 2 feed, 5 interstitial, 3 reward
        hashMap.put(1, AdxSplashAdapter.class);
        hashMap.put(2, AdxFeedAdapter.class);
        hashMap.put(5, AdxInterstitialAdapter.class);
        hashMap.put(3, AdxRewardAdapter.class);
        return hashMap;
    }

    @Override
    public void initAdn(Context context, UMTCustomInitConfig umtCustomInitConfig) {
        UBiXAdxInitManager.initAdx(new UMTInitCallBack() {
            @Override
            public void onFail(int code, String msg) {
                showLog(TAG, "init Adx onFail code:" + code + "   msg:" + msg);
                // The integer code is turned into text because callInitFail takes a string code,
                // so code 1002 is passed as "1002".
                callInitFail("" + code, msg);
            }

            @Override
            public void onSucc() {
                showLog(TAG, "init Adx onSucc");
                callInitSuccess();
            }
        });

    }

    @Override
    public String getAdnInitClassPath() {
        return "com.zaltelio.core.api.UMNAdManager";
    }

    public static final String ADX = "lantedex_adx";
}
