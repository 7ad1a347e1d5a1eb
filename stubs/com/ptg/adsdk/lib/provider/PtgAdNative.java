package com.ptg.adsdk.lib.provider;

import android.content.Context;

import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;

/** Stand-in for the PTG ad SDK's loader and its splash load callback. */
public interface PtgAdNative {

    interface SplashAdListener {
        void onError(AdError adError);

        void onSplashAdLoad(PtgSplashAd splashAd);

        void onTimeout();
    }

    void loadSplashAd(Context context, AdSlot adSlot, SplashAdListener listener);
}
