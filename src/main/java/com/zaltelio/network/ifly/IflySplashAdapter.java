/*
 * Loads, shows and reports bids for a splash ad through IFLYSplashAd. loadSplashAd stores the
 * request and the application context, checks the ids and initializes the SDK, and the init
 * success callback runs the no-argument loadAd, which reads those stored fields. loadAd builds the
 * ad with a listener, sets the request parameters and starts the load. The listener sends load
 * results to loadListener, sends show, click, dismiss and countdown-end events to eventListener,
 * and updates adFlowStatus and adSourceStatus. The SplashDataRef saved on load feeds notifyWin and
 * notifyLoss, and show places the ad in a given ViewGroup.
 */
package com.zaltelio.network.ifly;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.shu.priory.IFLYSplashAd;
import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.listener.IFLYSplashListener;
import com.zaltelio.adtype.splash.api.UMNSplashParams;
import com.zaltelio.adtype.splash.custom.UMNCustomSplashAdapter;
import com.zaltelio.core.api.UbixDefaultConstants;
import com.zaltelio.core.common.AdFlowControl;
import com.zaltelio.core.common.AdSourceControl;
import com.zaltelio.core.common.AdsObject;
import com.zaltelio.core.common.BaseDevConfig;
import com.zaltelio.core.utils.error.ErrorCode;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.core.utils.error.ErrorMsg;
import com.zaltelio.proto.AdRequest;
import com.zaltelio.proto.BidResult;
import com.zaltelio.proto.Logger;
import com.zaltelio.proto.SdkInitCallback;

public class IflySplashAdapter extends UMNCustomSplashAdapter {

    /**
     * Replaced by each loadAd; destory, isValid and show all act on the latest instance.
     */
    private IFLYSplashAd splashAd;
    /**
     * loadSplashAd sets adRequest and context before initSDK, and loadAd reads both from the init
     * success callback.
     */
    private AdRequest adRequest;

    private final String logTag = customTag + IflyInitManager.getInstance().getName();

    /**
     * Holds the application context rather than the caller's, so this field does not tie the
     * adapter to an activity.
     */
    private Context context;
    /**
     * Null until onADLoaded receives a non-null dataRef; notifyWin and notifyLoss read it.
     */
    public SplashDataRef splashDataRef;


    @Override
    public void destory() {
        showLog(logTag, "destroy");
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public boolean isValid() {
        // Depends only on loadAd having created splashAd; unlike the reward adapter, no SDK
        // validity check is made here.
        return splashAd != null;
    }

    private void loadAd() {
        showLog(logTag, "start loadAd");
        // Reached only from the init success callback, so adRequest and context are already set by
        // loadSplashAd.
        splashAd = new IFLYSplashAd(context, adRequest.slotConfig.slotId, new IFLYSplashListener() {
            @Override
            public void onNoAd() {
                if (loadListener != null) {
                    loadListener.onNoAdError(new ErrorInfo(ErrorCode.ad_request_empty + "",
                            IflyInitManager.getInstance().getName() + "_" + ErrorMsg.ad_response_empty).setInfo(splashInfo));
                }
            }

            @Override
            public void onADLoaded(SplashDataRef dataRef) {
                if (dataRef != null) {
                    splashDataRef = dataRef;
                    showLog(logTag, "onADLoaded");
                    AdsObject object = new AdsObject();
                    object.setObject(dataRef);
                    // Under isC2SBiding() the ECPM level is divided by 100, so a level of 800
                    // gives a price of 8.0.
                    if (mBaseAdConfig.isC2SBiding()) {
                        object.setPrice(dataRef.getECPMLevel() * 1.0 / 100);
                    }
                    if (loadListener != null) {
                        loadListener.onAdReceive(object);
                    }
                } else {
                    // A null dataRef is reported as an empty response, and splashDataRef keeps its
                    // earlier value.
                    if (loadListener != null) {
                        loadListener.onNoAdError(new ErrorInfo(ErrorCode.ad_request_empty + "",
                                IflyInitManager.getInstance().getName() + ErrorMsg.ad_response_empty).setInfo(splashInfo));
                    }
                }
            }

            @Override
            public void onADFailed(Integer errCode, String errMsg) {
                if (loadListener != null) {
                    loadListener.onNoAdError(new ErrorInfo(errCode + "", IflyInitManager.getInstance().getName() + "_" + errMsg).setInfo(splashInfo));
                }
            }

            @Override
            public void onADShow(String str) {
                // Marks play as started, then fires onStart before onExpose, in that order.
                adFlowStatus = AdFlowControl.ad_start_play;
                showLog(logTag, "onADShow");
                if (eventListener != null) {
                    eventListener.onStart();
                    eventListener.onExpose();
                }
            }

            @Override
            public void onADClick(String s) {
                // A click changes only the source status, not the flow status.
                adSourceStatus = AdSourceControl.ad_source_click;
                showLog(logTag, "onADClick");
                if (eventListener != null) {
                    eventListener.onClick();
                }
            }

            @Override
            public void onADDismiss() {
                // Both statuses are set to closed before onClose, so a listener reading them sees
                // the closed state.
                adSourceStatus = AdSourceControl.ad_source_close;
                showLog(logTag, "onADDismiss");
                adFlowStatus = AdFlowControl.ad_closed;

                if (eventListener != null) {
                    eventListener.onClose();
                }
            }

            @Override
            public void onShowTimeFinished() {
                // The end of the countdown marks play complete and fires onPlayEnd; closing is
                // reported separately by onADDismiss.
                adFlowStatus = AdFlowControl.ad_play_complete;
                showLog(logTag, "onShowTimeFinished");
                if (eventListener != null) {
                    eventListener.onPlayEnd();
                }
            }
        });

        splashAd.setParameter("debug_mode", IflyInitManager.isDebug());
        splashAd.setParameter("download_alert", true);
        // A timeout string that fails to parse is logged, and the load goes on without
        // http_request_timeout.
        try {
            splashAd.setParameter("http_request_timeout", Integer.parseInt(adRequest.requestConfig.timeout));
        } catch (Exception e) {
            Logger.error(e);
        }
        splashAd.setParameter("request_id", adRequest.requestId);
        splashAd.setParameter("oaid", IflyInitManager.getOaid());
        BaseDevConfig devConfig = mBaseAdConfig.devConfig;
        if (devConfig instanceof UMNSplashParams) {
            UMNSplashParams mixSplashParams = (UMNSplashParams) devConfig;
            // count_down is sent only when skipTime is at least splashSkipTime, and it is capped
            // at 5: a skipTime of 8 sends 5, and a skipTime of 4 that passes the minimum sends 4.
            // Otherwise no count_down is set.
            if (mixSplashParams.skipTime >= UbixDefaultConstants.splashSkipTime) {
                int skipAmount = mixSplashParams.skipTime > 5 ? 5 : mixSplashParams.skipTime;
                splashAd.setParameter("count_down", skipAmount);
            }
        }

        // For bidType 1 the floor price is divided by 100 (300 gives 3.0) and sent with
        // settle_type "1"; any other bidType sends settle_type "0" and no floor.
        if (mBaseAdConfig.strategy.bidType == 1) {
            splashAd.setParameter("bid_floor", adRequest.slotConfig.floorPrice * 1.0 / 100);
            splashAd.setParameter("settle_type", "1");
        } else {
            splashAd.setParameter("settle_type", "0");
        }

        splashAd.loadAd();
    }

    public void loadSplashAd(final Context context, AdRequest adRequestInfo) {
        this.adRequest = adRequestInfo;
        this.context = context.getApplicationContext();
        // Runs before the id check, so a rejected request has also gone through createSplashInfo
        // before splashInfo is attached to its error.
        createSplashInfo(adRequestInfo);
        // An empty app id or slot id ends the load with code 500302 and no init, although the
        // request and context fields have already been set.
        if (TextUtils.isEmpty(adRequestInfo.slotConfig.appId) || TextUtils.isEmpty(adRequestInfo.slotConfig.slotId)) {
            if (loadListener != null) {
                loadListener.onNoAdError(new ErrorInfo("500302", IflyInitManager.getInstance().getName()
                        + "appid\u6216 slotid \u4e3a\u7a7a").setInfo(splashInfo));
            }
            return;
        }

        IflyInitManager.getInstance().initSDK(context.getApplicationContext(), adRequestInfo, new SdkInitCallback() {
            @Override
            public void onError(Throwable throwable) {
                if (loadListener != null) {
                    // An init failure is reported as 500041 with the throwable's message appended,
                    // and loadAd is not called.
                    loadListener.onNoAdError(new ErrorInfo("500041",
                            IflyInitManager.getInstance().getName() + "\u521d\u59cb\u5316\u5931\u8d25 " + throwable.getMessage()).setInfo(splashInfo));
                }
            }

            @Override
            public void onSuccess() {
                loadAd();
            }
        });
    }

    public void notifyLoss(BidResult bidResult) {
        try {
            // Any exception from IflyBiddingUtils, including one caused by splashDataRef still
            // being null, is logged instead of being thrown.
            IflyBiddingUtils.notifyLoss(splashDataRef, bidResult);
            showLog(logTag, "notifyLoss");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void notifyWin(BidResult bidResult) {
        try {
            IflyBiddingUtils.notifyWin(splashDataRef);
            showLog(logTag, "notifyWin");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void show(ViewGroup viewGroup) {
        showLog(logTag, "show :" + (viewGroup != null) + ", " + (splashAd != null));
        // Showing needs both a ViewGroup and a created ad; otherwise eventListener gets show error
        // -1001.
        if (viewGroup != null && splashAd != null) {
            adFlowStatus = 50;
            splashAd.showAd(viewGroup);
            return;
        }
        if (eventListener != null) {
            eventListener.onShowError(new ErrorInfo("-1001",
                    "\u5c55\u793a\u5931\u8d25", "-1001", "\u5c55\u793a\u5931\u8d25").setInfo(splashInfo));
        }
    }
}
