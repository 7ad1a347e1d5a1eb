/*
 * Connects the Baidu ad SDK to the mediation framework. It reports versions, maps ad-type keys to
 * the Baidu adapter classes, and builds a BDAdConfig from the app id, debug flag and sensor flag
 * in the passed config. Privacy permissions are copied from PrivacyConfig into
 * MobadsPermissionSettings after the config is built and before config.init() starts the SDK. The
 * init listener turns the SDK's result into callInitSuccess or callInitFail.
 */
package com.lantedex.network.baidu;

import android.content.Context;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.common.config.PrivacyConfig;
import com.lantedex.constant.ErrorConstant;

import java.util.HashMap;

public class BdInitManager extends UMTCustomInitManager {

    @Override
    public String getAdnSDKVersion() {
        // Any exception while reading the SDK version is logged and an empty string is returned
        // instead, so callers never see the exception.
        try {
            return AdSettings.getSDKVersion();
        } catch (Exception e) {
            showException(e);
        }
        return "";
    }

    @Override
    public String getAdapterVersion() {
        return "1.5.0";
    }

    @Override
    public HashMap<Integer, Class<? extends ProxyAdapter>> initAdapter() {
        HashMap<Integer, Class<? extends ProxyAdapter>> hashMap = new HashMap<>();
        // keys: 1 splash, 5 interstitial, 3 reward, 2 feed
        hashMap.put(1, BdSplashAdapter.class);
        hashMap.put(5, BdInterstitialAdapter.class);
        hashMap.put(3, BdRewardAdapter.class);
        hashMap.put(2, BdFeedAdapter.class);
        return hashMap;
    }

    @Override
    public void initAdn(Context context, UMTCustomInitConfig umtCustomInitConfig) {
        BDAdConfig config = new BDAdConfig.Builder()
                .setAppsid(umtCustomInitConfig.getAdnAppId())
                .putExtraParam("pk_change_rc", "false")
                .putExtraParam("mi_market_rc", "false")
                .setDebug(umtCustomInitConfig.getUmtInitConfig().isDebug)
                .setCloseShake(!umtCustomInitConfig.getUmtInitConfig().sensorEnable)
                .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                    @Override
                    public void success() {
                        showLog(TAG, "baidu init success");
                        callInitSuccess();

                    }

                    @Override
                    public void fail() {
                        showLog(TAG, "baidu init fail");
                        // The SDK's fail callback carries no code or message, so the generic
                        // ADN_INIT_FAIL constant supplies both.
                        callInitFail(ErrorConstant.ADN_INIT_FAIL.getCodeString(), ErrorConstant.ADN_INIT_FAIL.getMsg());
                    }
                })
                .build(context.getApplicationContext());
        MobadsPermissionSettings.setPermissionOAID(PrivacyConfig.isCanUseOaid);
        MobadsPermissionSettings.setPermissionReadDeviceID(PrivacyConfig.isCanUseReadPhoneState);
        MobadsPermissionSettings.setPermissionAppList(PrivacyConfig.isCanAppList);
        MobadsPermissionSettings.setPermissionLocation(PrivacyConfig.isCanUseLocation);
        MobadsPermissionSettings.setPermissionStorage(PrivacyConfig.isCanUseWriteExternal);
        // The flag is inverted: when personalized ads are not allowed, personal ads are limited.
        MobadsPermissionSettings.setLimitPersonalAds(!PrivacyConfig.isGetPersonAds);

        // Starts the SDK only after all of the permission settings above have been applied.
        config.init();
    }

    @Override
    public String getAdnInitClassPath() {
        return "com.baidu.mobads.sdk.api.BDAdConfig";
    }

    private static final String TAG = "BdInitManager";
}
