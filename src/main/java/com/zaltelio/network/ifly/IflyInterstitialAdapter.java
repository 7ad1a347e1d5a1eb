/*
 * Wraps an IFLYInterstitialAd in the UMNCustomInterstitalAdapter contract for loading, bidding
 * results, showing and destroying. loadInterstitalAd stores the context and request and rejects an
 * empty appId or slotId. It then has IflyInitManager initialize the SDK, and on success loadAd
 * builds and configures the ad around an IflyInterstitialAdListener given this adapter. The static
 * accessors expose eventListener, interstitialAd, rewardDataRef and dismissed to code outside the
 * class. notifyWin and notifyLoss pass on whatever rewardDataRef holds, and show needs
 * interstitialAd to exist.
 */
package com.zaltelio.network.ifly;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.shu.priory.IFLYInterstitialAd;
import com.shu.priory.conn.RewardDataRef;
import com.zaltelio.adtype.interstital.custom.UMNCustomInterstitalAdapter;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.proto.AdEventListener;
import com.zaltelio.proto.AdRequest;
import com.zaltelio.proto.BidResult;
import com.zaltelio.proto.Logger;
import com.zaltelio.proto.SdkInitCallback;

public class IflyInterstitialAdapter extends UMNCustomInterstitalAdapter {

    /**
     * Null until loadAd runs, so isValid only reports whether an ad object was created, not
     * whether it finished loading.
     */
    private IFLYInterstitialAd interstitialAd;

    /**
     * Computed once at construction and used as the log tag for every showLog call here.
     */
    private String tag = (this.customTag + IflyInitManager.getInstance().getName());

    private AdRequest adRequest;

    /**
     * Written only through setRewardDataRef; the bidding notifications hand it on unchanged,
     * including null if it was never set.
     */
    private RewardDataRef rewardDataRef;

    private boolean dismissed = false;

    // Static accessors used by the listener classes of this adapter.
    public static AdEventListener eventListenerOf(IflyInterstitialAdapter adapter) {
        return adapter.eventListener;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static RewardDataRef setRewardDataRef(IflyInterstitialAdapter adapter, RewardDataRef ref) {
        adapter.rewardDataRef = ref;
        return ref;
    }

    /**
     * Lets outside code trigger the private loadAd.
     */
    public static void startLoadAd(IflyInterstitialAdapter adapter) {
        adapter.loadAd();
    }

    public static boolean setDismissed(IflyInterstitialAdapter adapter, boolean value) {
        adapter.dismissed = value;
        return value;
    }

    public static String tagOf(IflyInterstitialAdapter adapter) {
        return adapter.tag;
    }

    public static AdEventListener listenerOf(IflyInterstitialAdapter adapter) {
        return adapter.eventListener;
    }

    public static AdEventListener callbackOf(IflyInterstitialAdapter adapter) {
        return adapter.eventListener;
    }

    public static AdEventListener dismissListenerOf(IflyInterstitialAdapter adapter) {
        return adapter.eventListener;
    }

    public static IFLYInterstitialAd interstitialAdOf(IflyInterstitialAdapter adapter) {
        return adapter.interstitialAd;
    }

    public static AdEventListener dismissCallbackOf(IflyInterstitialAdapter adapter) {
        return adapter.eventListener;
    }

    public static RewardDataRef rewardDataRefOf(IflyInterstitialAdapter adapter) {
        return adapter.rewardDataRef;
    }

    public static AdEventListener adListenerOf(IflyInterstitialAdapter adapter) {
        return adapter.eventListener;
    }

    public static AdEventListener eventCallbackOf(IflyInterstitialAdapter adapter) {
        return adapter.eventListener;
    }

    public static AdEventListener notifierOf(IflyInterstitialAdapter adapter) {
        return adapter.eventListener;
    }

    public static AdEventListener eventNotifierOf(IflyInterstitialAdapter adapter) {
        return adapter.eventListener;
    }

    public static boolean isDismissed(IflyInterstitialAdapter adapter) {
        return adapter.dismissed;
    }

    public static AdEventListener adCallbackOf(IflyInterstitialAdapter adapter) {
        return adapter.eventListener;
    }

    /**
     * Requires mContext and adRequest from loadInterstitalAd, and each call replaces
     * interstitialAd with a new object.
     */
    private void loadAd() {
        showLog(this.tag, "mubixSlotId：" + this.adRequest.slot.slotId);
        this.interstitialAd = new IFLYInterstitialAd(this.mContext, this.adRequest.slot.slotId, new IflyInterstitialAdListener(this));
        // Every parameter is set before the loadAd call at the end, so the request carries them.
        this.interstitialAd.setParameter("oaid", IflyInitManager.getOaid());
        this.interstitialAd.setParameter("debug_mode", Boolean.valueOf(IflyInitManager.isDebug()));
        this.interstitialAd.setParameter("back_key_enable", true);
        this.interstitialAd.setParameter("download_alert", true);
        // timeout is parsed from a string, and a non-numeric or missing value is logged and
        // skipped while loading still goes ahead.
        try {
            this.interstitialAd.setParameter("http_request_timeout", Integer.parseInt(this.adRequest.timeoutConfig.timeout));
        } catch (Exception e) {
            Logger.error(e);
        }
        this.interstitialAd.setParameter("request_id", this.adRequest.requestId);
        // bidType is read from mBaseAdConfig rather than adRequest; with 1 a floor and settle_type
        // "1" are sent, and any other value sends settle_type "0" and no floor.
        if (this.mBaseAdConfig.slot.bidType == 1) {
            // floorPrice is divided by 100, so 250 becomes a floor of 2.5.
            this.interstitialAd.setParameter("bid_floor", (((double) this.adRequest.slot.floorPrice) * 1.0d) / 100.0d);
            this.interstitialAd.setParameter("settle_type", "1");
        } else {
            this.interstitialAd.setParameter("settle_type", "0");
        }
        this.interstitialAd.loadAd();
    }

    @Override
    public void destory() {
        // Does nothing before loadAd has run, and it keeps the reference, so isValid still returns
        // true afterwards.
        showLog(this.tag, "destory");
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
    }

    @Override
    public boolean isValid() {
        return this.interstitialAd != null;
    }

    public void loadInterstitalAd(Context context, AdRequest adRequest) {
        this.mContext = context;
        this.adRequest = adRequest;
        createADInfo(this.adRequest);
        // TextUtils.isEmpty treats null and "" alike, and either one stops the load before SDK
        // init with error 500302, silently if no loadListener is set.
        if (TextUtils.isEmpty(this.adRequest.slot.appId) || TextUtils.isEmpty(this.adRequest.slot.slotId)) {
            if (this.loadListener != null) {
                this.loadListener.onNoAdError(new ErrorInfo("500302", IflyInitManager.getInstance().getName() + "appid或 slotid 为空").setInfo(this.absUbixInfo));
                return;
            }
            return;
        }
        // Init gets the application context, and loading starts only from onSuccess, so a failed
        // init reports 500041 with the throwable's message and never creates an ad.
        IflyInitManager.getInstance().initSDK(this.mContext.getApplicationContext(), adRequest, new SdkInitCallback() {
            public void onError(Throwable th) {
                if (IflyInterstitialAdapter.this.loadListener != null) {
                    IflyInterstitialAdapter.this.loadListener.onNoAdError(new ErrorInfo("500041", IflyInitManager.getInstance().getName() + "初始化失败 " + th.getMessage()).setInfo(IflyInterstitialAdapter.this.absUbixInfo));
                }
            }

            public void onSuccess() {
                IflyInterstitialAdapter.this.loadAd();
            }
        });
    }

    /**
     * Exceptions from the bidding report are logged and never reach the caller.
     */
    public void notifyLoss(BidResult bidResult) {
        try {
            IflyBiddingUtils.notifyLoss(this.rewardDataRef, bidResult);
            showLog(this.tag, "notifyLoss");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void notifyWin(BidResult bidResult) {
        try {
            IflyBiddingUtils.notifyWin(this.rewardDataRef);
            showLog(this.tag, "notifyWin");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void show(Activity activity) {
        showLog(this.tag, "show :" + (activity != null) + ", " + (this.interstitialAd != null));
        // A missing activity or ad object fails with -1001 through eventListener, or silently if
        // none is set.
        if (activity == null || this.interstitialAd == null) {
            if (this.eventListener != null) {
                this.eventListener.onShowError(new ErrorInfo("-1001", "展示失败", "-1001", "展示失败").setInfo(this.absUbixInfo));
                return;
            }
            return;
        }
        // The flow status is set before handing control to the SDK's show call.
        this.adFlowStatus = 50;
        // getInterstitialType chooses the full-screen show when true and the regular showAd
        // otherwise.
        if (getInterstitialType()) {
            this.interstitialAd.showFullScreenAd(activity);
        } else {
            this.interstitialAd.showAd(activity);
        }
    }
}
