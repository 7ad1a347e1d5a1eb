package com.shu.priory;

import android.app.Activity;
import android.content.Context;

import com.shu.priory.conn.RewardDataRef;
import com.shu.priory.listener.IFLYInterstitialListener;

/** Stand-in for the iFLY SDK's interstitial ad: a popup, or full screen, over the activity. */
public class IFLYInterstitialAd extends BaseAd {
    private final IFLYInterstitialListener listener;

    public IFLYInterstitialAd(Context context, String slotId, IFLYInterstitialListener listener) {
        super(context, slotId);
        this.listener = listener;
    }

    @Override
    void onFailed(int code, String msg) {
        listener.onADFailed(code, msg);
    }

    @Override
    void onNoAd() {
        listener.onADFailed(20003, "no ad");
    }

    @Override
    void onLoaded(int ecpm) {
        listener.onADLoaded(new RewardDataRef(ecpm));
    }

    @Override
    void onClick() {
        listener.onADClick();
    }

    @Override
    void onClose() {
        listener.onADDismiss();
    }

    public void showAd(Activity activity) {
        if (show(content(activity), false)) {
            listener.onADShow();
        }
    }

    public void showFullScreenAd(Activity activity) {
        if (show(content(activity), true)) {
            listener.onADShow();
        }
    }
}
