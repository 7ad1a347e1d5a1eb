package com.shu.priory.listener;

import com.shu.priory.conn.RewardDataRef;

/** Stand-in for the iFLY SDK's listener of an interstitial ad, from its load to its dismiss. */
public interface IFLYInterstitialListener {
    void onADLoaded(RewardDataRef dataRef);

    void onADFailed(Integer code, String msg);

    void onADShow();

    void onADClick();

    void onADDismiss();
}
