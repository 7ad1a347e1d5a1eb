/*
 * Loads a custom native ad for a slot. loadCustomAd checks the slot's ids and initializes the SDK
 * through IflyInitManager. When init succeeds, loadAd reads the dev config, and for native params
 * with adStyle 1 startNativeLoad builds an IflyNativeAd that reports straight to loadListener. The
 * caller's context is kept only in a weak reference across the asynchronous init step, and errors
 * carry nativeInfo.
 */
package com.zaltelio.network.ifly;

import android.content.Context;
import android.text.TextUtils;

import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAdapter;
import com.zaltelio.core.common.BaseDevConfig;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.proto.AdRequest;
import com.zaltelio.proto.SdkInitCallback;

import java.lang.ref.WeakReference;

public class IflyNativeAdapter extends UMNCustomNativeAdapter {

    public WeakReference<Context> weakContext;
    private final String logTag = customTag + IflyInitManager.getInstance().getName();

    public void loadCustomAd(Context mixContext, AdRequest info, Object... objects) {
        // createNativeInfo runs before any check, so even a request rejected below has been
        // through it before nativeInfo is attached to its error.
        createNativeInfo(info);
        // A weak reference keeps the adapter from holding the caller's context alive;
        // startNativeLoad reads it later, and get() returns null once the context has been
        // collected.
        this.weakContext = new WeakReference<>(mixContext);

        //param check
        if (TextUtils.isEmpty(info.slotConfig.appId) || TextUtils.isEmpty(info.slotConfig.slotId) || objects == null) {
            if (loadListener != null) {
                loadListener.onNoAdError(new ErrorInfo("500302",
                        IflyInitManager.getInstance().getName() + "appid\u6216 slotid \u4e3a\u7a7a").setInfo(nativeInfo));
            }
            return;
        }

        IflyInitManager.getInstance().initSDK(mixContext, info, new SdkInitCallback() {
            @Override
            public void onError(Throwable throwable) {
                if (loadListener != null) {
                    loadListener.onNoAdError(new ErrorInfo("500041",
                            IflyInitManager.getInstance().getName() + "\u521d\u59cb\u5316\u5931\u8d25 " + throwable.getMessage())
                            .setInfo(nativeInfo));
                }
            }

            @Override
            public void onSuccess() {
                // Loading continues only from the init success callback, with the same request.
                loadAd(info);
            }
        });
    }

    public void loadAd(AdRequest adRequestInfo) {
        BaseDevConfig config = mBaseAdConfig.devConfig;
        if (config instanceof UMNNativeParams) {
            UMNNativeParams params = (UMNNativeParams) config;
            // Only adStyle 1 starts a load; configs that are not UMNNativeParams start none
            // either.
            if (params.adStyle == 1) {
                startNativeLoad(params, adRequestInfo);
            }
        }
    }

    private void startNativeLoad(UMNNativeParams nativeParams, AdRequest adRequestInfo) {
        IflyNativeAd iflyNativeAd = new IflyNativeAd(weakContext.get(), "3", adRequestInfo.slotConfig.slotId, nativeInfo);
        // The new ad is stored in customNativeAd before loading starts, and its load results go to
        // the same loadListener.
        customNativeAd = iflyNativeAd;
        iflyNativeAd.loadNativeAd(loadListener);
    }
}
