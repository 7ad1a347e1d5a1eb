/*
 * Loads, shows and reports bids for a rewarded ad through IFLYRewardAd. loadRewardAd checks the
 * ids and initializes the SDK, and on success loadAd builds the ad with a listener, sets the
 * request parameters and starts the load. The listener turns SDK results into loadListener events
 * and keeps the returned RewardDataRef. notifyWin and notifyLoss pass that RewardDataRef to
 * IflyBiddingUtils, and show needs both an activity and a created ad.
 */
package com.zaltelio.network.ifly;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.shu.priory.IFLYRewardAd;
import com.shu.priory.conn.RewardDataRef;
import com.shu.priory.listener.IFLYRewardLoadListener;
import com.zaltelio.adtype.reward.custom.UMNCustomRewardAdapter;
import com.zaltelio.core.common.AdsObject;
import com.zaltelio.core.utils.error.ErrorCode;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.core.utils.error.ErrorMsg;
import com.zaltelio.proto.AdRequest;
import com.zaltelio.proto.BidResult;
import com.zaltelio.proto.Logger;
import com.zaltelio.proto.SdkInitCallback;

public class IflyRewardAdapter extends UMNCustomRewardAdapter {

    /**
     * Created anew by each loadAd; destory, isValid and show all act on the latest instance.
     */
    private IFLYRewardAd rewardAd;
    private final String logTag = customTag + IflyInitManager.getInstance().getName();
    /**
     * Null until onLoadSuccess receives a non-null dataRef.
     */
    private RewardDataRef rewardDataRef;

    @Override
    public void destory() {
        showLog(logTag, "destory");
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    @Override
    public boolean isValid() {
        // True only when an ad object exists and the SDK itself reports it valid.
        return rewardAd != null && rewardAd.isValid();
    }

    public void loadAd(AdRequest adRequestInfo, final Context context) {
        showLog(logTag, "mubixSlotId：" + adsSlotid);
        // adsSlotid is the same field that loadRewardAd required to be non-empty.
        rewardAd = new IFLYRewardAd(context, adsSlotid, new IFLYRewardLoadListener() {
            @Override
            public void dataListIsNull() {
                if (loadListener != null) {
                    loadListener.onNoAdError(new ErrorInfo(ErrorCode.ad_request_empty + "",
                            IflyInitManager.getInstance().getName() + ErrorMsg.ad_response_empty).setInfo(absUbixInfo));
                }
            }

            @Override
            public void onLoadSuccess(RewardDataRef dataRef) {
                // A null dataRef is reported the same way as an empty data list, and rewardDataRef
                // keeps its earlier value.
                if (dataRef == null) {
                    if (loadListener != null) {
                        loadListener.onNoAdError(new ErrorInfo(ErrorCode.ad_request_empty + "",
                                IflyInitManager.getInstance().getName() + ErrorMsg.ad_response_empty).setInfo(absUbixInfo));
                    }
                    return;
                }
                rewardDataRef = dataRef;
                showLog(logTag, "onLoadSuccess");
                AdsObject adsObject = new AdsObject();
                adsObject.setObject(dataRef);
                // The price is set only when isC2SBiding() is true: an ECPM level of 1250 becomes
                // 1250 * 1.0 / 100 = 12.5.
                if (mBaseAdConfig.isC2SBiding()) {
                    adsObject.setPrice(dataRef.getECPMLevel() * 1.0 / 100);
                }
                if (loadListener != null) {
                    loadListener.onAdReceive(adsObject);
                }
            }

            @Override
            public void onLoadFailed(Integer code, String msg) {
                if (loadListener != null) {
                    // The SDK's own code becomes the error code, and its message is prefixed with
                    // the network name and an underscore.
                    loadListener.onNoAdError(new ErrorInfo(code + "",
                            IflyInitManager.getInstance().getName() + "_" + msg).setInfo(absUbixInfo));
                }
            }
        });
        rewardAd.setParameter("oaid", IflyInitManager.getOaid());
        rewardAd.setParameter("debug_mode", IflyInitManager.isDebug());
        rewardAd.setParameter("download_alert", true);
        // The timeout arrives as a string; if parsing throws, the exception is logged and the load
        // goes on without http_request_timeout.
        try {
            rewardAd.setParameter("http_request_timeout", Integer.parseInt(adRequestInfo.requestConfig.timeout));
        } catch (Exception e) {
            Logger.error(e);
        }
        rewardAd.setParameter("request_id", adRequestInfo.requestId);

        // For bidType 1 the floor price is divided by 100 (500 gives 5.0) and sent with
        // settle_type "1"; any other bidType sends settle_type "0" and no floor.
        if (mBaseAdConfig.strategy.bidType == 1) {
            rewardAd.setParameter("bid_floor", adRequestInfo.slotConfig.floorPrice * 1.0 / 100);
            rewardAd.setParameter("settle_type", "1");
        } else {
            rewardAd.setParameter("settle_type", "0");
        }
        // The load starts only after every parameter has been set on the new ad.
        rewardAd.loadAd();
    }

    public void loadRewardAd(final Context context, final AdRequest adRequestInfo) {
        createADInfo(adRequestInfo);
        if (TextUtils.isEmpty(adRequestInfo.slotConfig.appId) || TextUtils.isEmpty(adsSlotid)) {
            if (loadListener != null) {
                loadListener.onNoAdError(new ErrorInfo("500302",
                        IflyInitManager.getInstance().getName() + "appid\u6216 slotid \u4e3a\u7a7a").setInfo(absUbixInfo));
            }
            return;
        }

        // Init receives the application context, but loadAd receives the caller's original context
        // for building the ad.
        IflyInitManager.getInstance().initSDK(context.getApplicationContext(), adRequestInfo, new SdkInitCallback() {
            @Override
            public void onError(Throwable throwable) {
                if (loadListener != null) {
                    loadListener.onNoAdError(new ErrorInfo("500041",
                            IflyInitManager.getInstance().getName() + "\u521d\u59cb\u5316\u5931\u8d25 " + throwable.getMessage())
                            .setInfo(absUbixInfo));
                }
            }

            @Override
            public void onSuccess() {
                loadAd(adRequestInfo, context);
            }
        });
    }

    /**
     * Any exception from IflyBiddingUtils, including one caused by rewardDataRef still being null,
     * is logged rather than passed to the caller.
     */
    public void notifyLoss(BidResult bidResult) {
        try {
            IflyBiddingUtils.notifyLoss(rewardDataRef, bidResult);
            showLog(logTag, "notifyLoss");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void notifyWin(BidResult bidResult) {
        try {
            IflyBiddingUtils.notifyWin(rewardDataRef);
            showLog(logTag, "notifyWin");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void show(Activity activity) {
        showLog(logTag, "show :" + (activity != null) + ", " + (rewardAd != null));

        // A missing activity or ad is reported to eventListener as show error -1001, and showAd is
        // not called.
        if (activity == null || rewardAd == null) {
            if (eventListener != null) {
                eventListener.onShowError(new ErrorInfo("-1001", "\u5c55\u793a\u5931\u8d25", "-1001", "\u5c55\u793a\u5931\u8d25").setInfo(absUbixInfo));
            }
            return;
        }

        adFlowStatus = 50;
        rewardAd.showAd(activity);
    }
}
