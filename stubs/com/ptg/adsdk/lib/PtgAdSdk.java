package com.ptg.adsdk.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.provider.PtgAdNative;

/**
 * Stand-in for the PTG ad SDK's entry point. There is no PTG ad server: a slot with an id gets one
 * placeholder splash (PtgHouseSplash), a slot without one an error; both come later on the main thread.
 */
public class PtgAdSdk implements PtgAdNative {
    private static final PtgAdSdk INSTANCE = new PtgAdSdk();

    public static PtgAdSdk get() {
        return INSTANCE;
    }

    @Override
    public void loadSplashAd(Context context, AdSlot adSlot, SplashAdListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(adSlot.getPtgSlotId())) {
            main.post(() -> listener.onError(new AdError(40101, "slot id is empty")));
        } else {
            main.post(() -> listener.onSplashAdLoad(new PtgHouseSplash(context, adSlot)));
        }
    }
}
