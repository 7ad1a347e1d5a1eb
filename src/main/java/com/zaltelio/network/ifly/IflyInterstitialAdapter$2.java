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
public class IflyInterstitialAdapter$2 implements IFLYInterstitialListener {
    public final IflyInterstitialAdapter this$0;

    public IflyInterstitialAdapter$2(IflyInterstitialAdapter adapter) {
        this.this$0 = adapter;
    }

    @Override
    public void onADLoaded(RewardDataRef dataRef) {
        IflyInterstitialAdapter.setRewardDataRef(this.this$0, dataRef);
        this.this$0.showLog(IflyInterstitialAdapter.tagOf(this.this$0), "onADLoaded");
        AdsObject object = new AdsObject();
        object.setObject(dataRef);
        if (this.this$0.mBaseAdConfig.isC2SBiding()) {
            object.setPrice(dataRef.getECPMLevel() * 1.0 / 100);
        }
        if (this.this$0.loadListener != null) {
            this.this$0.loadListener.onAdReceive(object);
        }
    }

    @Override
    public void onADFailed(Integer code, String msg) {
        if (this.this$0.loadListener != null) {
            this.this$0.loadListener.onNoAdError(new ErrorInfo(code + "", IflyInitManager.getInstance().getName() + "_" + msg).setInfo(this.this$0.absUbixInfo));
        }
    }

    @Override
    public void onADShow() {
        if (IflyInterstitialAdapter.eventListenerOf(this.this$0) != null) {
            IflyInterstitialAdapter.eventListenerOf(this.this$0).onAdShow(this.this$0.absUbixInfo);
        }
    }

    @Override
    public void onADClick() {
        if (IflyInterstitialAdapter.eventListenerOf(this.this$0) != null) {
            IflyInterstitialAdapter.eventListenerOf(this.this$0).onAdClick(this.this$0.absUbixInfo);
        }
    }

    @Override
    public void onADDismiss() {
        new Handler(Looper.getMainLooper()).post(new IflyInterstitialAdapter$2$1(this));
    }
}
