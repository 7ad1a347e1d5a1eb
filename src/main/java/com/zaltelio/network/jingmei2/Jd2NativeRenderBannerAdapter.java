/*
 * Loads an ad from the Jd2 native SDK and shows it in a banner slot. loadBannerAd checks appId and
 * slotId, initializes the SDK through Jd2InitManager, and on success calls loadAd. loadAd sizes
 * the request from the banner width and height in dp and waits for the cache callback. That
 * callback stores the ad in nativeAd and copies price and material state into absUbixInfo. It then
 * either reports success at once or builds the banner itself and routes exposure, click and close
 * to eventListener. closeAd, destory, isValid and register all act on that stored ad, so they
 * depend on a finished load.
 */
package com.zaltelio.network.jingmei2;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zaltelio.adtype.banner.api.UMNBannerParams;
import com.zaltelio.adtype.nativead.api.UMNNativeEventListener;
import com.zaltelio.adtype.nativead.api.UMNNativeMaterial;
import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.core.utils.error.ErrorCode;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.proto.AdapterBase;
import com.zaltelio.proto.AdDataSource;
import com.zaltelio.proto.AdInfo;
import com.zaltelio.proto.AdRequest;
import com.zaltelio.proto.Dimens;
import com.zaltelio.proto.Logger;
import com.zaltelio.proto.RewardAdBase;
import com.zaltelio.proto.SdkInitCallback;
import com.zaltelio.utils.BaseUtils;

import java.util.Objects;

public class Jd2NativeRenderBannerAdapter extends AdapterBase {
    /**
     * Set in loadBannerAd before SDK init; loadAd and bindMaterial read its width and height, so
     * loadAd must not run before it.
     */
    private UMNBannerParams bannerParams;

    /**
     * Stays null until onAdCacheSuccess fills it from the data source.
     */
    private Jd2NativeAd nativeAd;
    private final String tag = customTag + Jd2NativeRenderBannerAdapter.class.getSimpleName();

    private void loadAd(Context context) {
        AdDataSource ads = new AdDataSource();
        ads.setAbsBaseAdapter(this);
        ads.setBaseAdConfig(mBaseAdConfig);
        ads.adType = "11";

        UMNNativeParams adParams = new UMNNativeParams.Builder()
                .setWidth(Dimens.dp(bannerParams.width))
                .setHeight(Dimens.dp(bannerParams.height))
                .setSlotId(mBaseAdConfig.config.slotId)
                .build();

        // The same AdDataSource goes to the constructor and to loadAd, and onAdCacheSuccess
        // expects it back as info.
        new Jd2NativeAd(context, adParams, mBaseAdConfig.config.slotId, ads).loadAd(ads, new RewardAdBase() {

            @Override
            public void onAdCacheSuccess(AdInfo info) {
                showLog(tag, "onAdCacheSuccess");
                // The bidding price is copied only for bidType 1; other bid types leave
                // absUbixInfo's price untouched.
                if (mBaseAdConfig.config.bidType == 1) {
                    showLog(tag, "price:" + info.getBiddingEcpm());
                    absUbixInfo.setBiddingEcpm(info.getBiddingEcpm());
                }

                if (info instanceof AdDataSource) {
                    // Only the first element of ads is taken; the list is assumed to hold at least
                    // one Jd2NativeAd.
                    nativeAd = (Jd2NativeAd) ((AdDataSource) info).ads.get(0);
                    absUbixInfo.material = info.material;
                    absUbixInfo.materialStatus = info.materialStatus;
                    absUbixInfo.checkMaterialStatus = info.checkMaterialStatus;

                    // For ad type "1", status 7 is written to both info and absUbixInfo and
                    // success is reported without binding material or attaching the event
                    // listener.
                    if (Objects.equals(nativeAd.getAdType(), "1")) {
                        info.checkMaterialStatus = 7;
                        absUbixInfo.checkMaterialStatus = 7;
                        loadListener.onAdCacheSuccess(info);
                        return;
                    }

                    // A positive status forwards success directly; otherwise this branch renders
                    // the banner and does not call loadListener itself.
                    if (absUbixInfo.checkMaterialStatus > 0) {
                        loadListener.onAdCacheSuccess(info);
                    } else {
                        bindMaterial(nativeAd.getMaterial());
                        loadImg(nativeAd.getMainImageUrl(), absUbixInfo);
                        nativeAd.setNativeEventListener(new UMNNativeEventListener() {
                            @Override
                            public void onAdExposure() {
                                if (eventListener != null)
                                    eventListener.onAdShow(absUbixInfo);
                            }

                            @Override
                            public void onAdClicked() {
                                if (eventListener != null)
                                    eventListener.onAdClick(absUbixInfo);
                            }

                            @Override
                            public void onAdClose() {
                                if (eventListener != null)
                                    eventListener.onAdDismiss(absUbixInfo);
                            }
                        });
                    }
                }
            }

            @Override
            public void onAdDataLoaded(AdInfo info) {
                showLog(tag, "onAdDataLoaded");
                onAdDataLoadSuc();
            }

            @Override
            public void onAdRenderFail(ErrorInfo info) {
                showLog(tag, "onAdRenderFail: " + info.msg);
                // The platform message is only logged; the error passed on always uses the fixed
                // RENDER_FAIL code, which parseInt needs to be numeric.
                onRenderFail(Integer.parseInt(ErrorCode.RENDER_FAIL.getCode()), ErrorCode.RENDER_FAIL.getMessage());
            }

            @Override
            public void onNoAdError(ErrorInfo info) {
                showLog(tag, "onNoAdError: " + info.msg);
                // Reports code -1000 but keeps the platform's own code and message.
                if (loadListener != null)
                    loadListener.onNoAdError(
                            new ErrorInfo("-1000", "没有广告填充", info.platFormCode, info.platFormMsg).setInfo(absUbixInfo));
            }

            @Override
            public void onTimeout() {
                // A timeout is only logged; no listener hears about it.
                showLog(tag, "onTimeout");
            }
        });
    }

    @Override
    public void closeAd() {
        if (nativeAd != null) {
            // Closing is passed to the native ad as a dislike click; before a load it does
            // nothing.
            nativeAd.notifyAdDislikeClick();
        }
    }

    @Override
    public void destory() {
        try {
            // Parent cleanup runs before the native ad is destroyed, and any exception from either
            // is logged, not thrown.
            super.destory();
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public boolean isValid() {
        if (nativeAd != null) {
            if (Logger.enabled)
                Logger.d(tag, "isValid "+nativeAd.isValid());
            // Reads isValid again after logging, so with logging on it is called twice.
            return nativeAd.isValid();
        } else {
            return false;
        }
    }

    @Override
    public void loadBannerAd(Context context, AdRequest adRequest) {
        super.loadBannerAd(context, adRequest);
        createADInfo(adRequest);
        bannerParams = (UMNBannerParams) adRequest.params;
        // Runs after createADInfo so that the error can carry absUbixInfo.
        if (TextUtils.isEmpty(adRequest.config.appId) || TextUtils.isEmpty(adRequest.config.slotId)) {
            if (loadListener != null)
                loadListener.onNoAdError(new ErrorInfo("500302", "appid或 slotid 为空").setInfo(absUbixInfo));
            return;
        }

        // Init always gets the application context; only the later load prefers the caller's
        // context.
        Jd2InitManager.getInstance().initSDK(BaseUtils.getContext(), adRequest, new SdkInitCallback() {

            @Override
            public void onError(Throwable error) {
                if (loadListener != null)
                    loadListener.onNoAdError(new ErrorInfo("500041", error.getMessage()).setInfo(absUbixInfo));
            }

            @Override
            public void onSuccess() {
                // The caller's context may be gone when init finishes, so the application context
                // is used instead.
                Context ct = contextRef.get();
                if (ct == null) {
                    ct = BaseUtils.getContext();
                }
                loadAd(ct);
            }
        });
    }

    @Override
    public void register(ViewGroup contentView) {
        try {
            super.register(contentView);
            // Called before a load, nativeAd is null; the exception is caught and logged.
            nativeAd.regist(contentView, adSlotId);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void bindMaterial(UMNNativeMaterial material) {
        // Uses the title when the description is null or empty, as TextUtils.isEmpty is true for
        // both.
        String desc = TextUtils.isEmpty(material.getDescriptionText()) ? material.getTitle() : material.getDescriptionText();
        // Marked as an app only when download info exists and the interaction type is 1.
        boolean isApp = material.getDownloadAppinfo() != null && material.getNativeAdInteractionType() == 1;
        inflate("京东广告", desc, bannerParams, isApp);
    }
}
