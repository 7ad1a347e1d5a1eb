/*
 * Relays the iFLY interstitial's callbacks to its adapter: on load it stores the data ref on the
 * adapter and wraps it in an AdsObject, adding a price only when isC2SBiding is true, and a
 * failure becomes an ErrorInfo for the load listener. Show and click go to the adapter's event
 * listener when one is set, and dismiss is posted to the main looper as an
 * IflyInterstitialDismissTask.
 */
package com.zaltelio.network.ifly;

import android.os.Handler;
import android.os.Looper;

import com.shu.priory.conn.RewardDataRef;
import com.shu.priory.listener.IFLYInterstitialListener;
import com.zaltelio.core.common.AdsObject;
import com.zaltelio.core.utils.error.ErrorInfo;

/**
 * Hears the iFLY interstitial: its load result goes to the adapter's load listener, its show and
 * click to the event listener. A dismiss is handled once, after the SDK's callback has returned.
 */
public class IflyInterstitialAdListener implements IFLYInterstitialListener {
    public final IflyInterstitialAdapter adapter;

    public IflyInterstitialAdListener(IflyInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onADLoaded(RewardDataRef dataRef) {
        // Stored before any listener hears of the load, so the adapter already holds the data ref
        // when onAdReceive runs.
        IflyInterstitialAdapter.setRewardDataRef(this.adapter, dataRef);
        this.adapter.showLog(IflyInterstitialAdapter.tagOf(this.adapter), "onADLoaded");
        AdsObject object = new AdsObject();
        object.setObject(dataRef);
        if (this.adapter.mBaseAdConfig.isC2SBiding()) {
            // The ECPM level is divided by 100: a level of 1250 gives a price of 12.5, and
            // multiplying by 1.0 first makes the division floating-point so the remainder is kept.
            object.setPrice(dataRef.getECPMLevel() * 1.0 / 100);
        }
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.onAdReceive(object);
        }
    }

    @Override
    public void onADFailed(Integer code, String msg) {
        if (this.adapter.loadListener != null) {
            // The code becomes a string and the message gets the network name and an underscore in
            // front: code 3 with "no fill" gives "3" and "IFLY_no fill".
            this.adapter.loadListener.onNoAdError(new ErrorInfo(code + "", IflyInitManager.getInstance().getName() + "_" + msg).setInfo(this.adapter.absUbixInfo));
        }
    }

    @Override
    public void onADShow() {
        if (IflyInterstitialAdapter.eventListenerOf(this.adapter) != null) {
            IflyInterstitialAdapter.eventListenerOf(this.adapter).onAdShow(this.adapter.absUbixInfo);
        }
    }

    @Override
    public void onADClick() {
        if (IflyInterstitialAdapter.eventListenerOf(this.adapter) != null) {
            IflyInterstitialAdapter.eventListenerOf(this.adapter).onAdClick(this.adapter.absUbixInfo);
        }
    }

    @Override
    public void onADDismiss() {
        new Handler(Looper.getMainLooper()).post(new IflyInterstitialDismissTask(this));
    }
}
