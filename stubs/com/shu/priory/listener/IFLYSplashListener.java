package com.shu.priory.listener;

import com.shu.priory.conn.SplashDataRef;

/** Stand-in for the iFLY SDK's listener of a splash ad, from its load to its dismiss. */
public interface IFLYSplashListener {
    void onNoAd();

    void onADLoaded(SplashDataRef dataRef);

    void onADFailed(Integer code, String msg);

    void onADShow(String slotId);

    void onADClick(String slotId);

    void onADDismiss();

    void onShowTimeFinished();
}
