/*
 * Loads and shows a splash ad through the Ptg SDK for the mediation framework. load requests a
 * preloaded splash ad. onSplashAdLoad stores it in the splashAd field, attaches the interaction
 * listener (which then calls preload), and reports data-load success with a price. Render results
 * then arrive on the listener: onRenderSuccess reports material and cache success, and
 * onRenderError reports a cache failure, or a show failure once show has set status to 5. While
 * splashAd is null, isReady reports not ready and show and destroy do nothing.
 */
package com.lantedex.network.fancy;

import android.content.Context;
import android.view.ViewGroup;

import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.model.PtgAdLoadType;
import com.ptg.adsdk.lib.provider.PtgAdNative;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.splash.api.UMTCustomSplashAdapter;

public class FancySplashAdapter extends UMTCustomSplashAdapter {

    private static final String TAG = "FancySplashAdapter";
    private PtgSplashAd splashAd;


    /**
     * Returns the ad's eCPM as the bid price only when the server config's bidding type is 1. It
     * returns 0 otherwise, or if reading the price throws. If getEcpm gives a fractional value,
     * the int cast drops the fraction, so 12.7 becomes 12.
     */
    private int handlePrice(UMTAdnServerConfig customConfig, PtgSplashAd ptgSplashAd) {
        try {
            if (customConfig.getBiddingType() == 1) {
                int price = (int) ptgSplashAd.getEcpm();
                showLog(TAG, "price:" + price);
                return price;
            }
        } catch (Throwable e) {
            showException(e);
        }
        return 0;
    }


    /**
     * Works on the splashAd parameter rather than the field, and issues preload only after the
     * listener is set, so render results reach the callbacks below.
     */
    private void setSplashInteractionListener(final UMTAdnServerConfig customConfig, final PtgSplashAd splashAd) {
        splashAd.setSplashInteractionListener(new PtgSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                showLog(TAG, "onAdClicked");
                callAdClick();
            }

            @Override
            public void onAdShow() {
                showLog(TAG, "onAdShow");
                callAdShow();
            }

            @Override
            public void onAdSkip() {
                showLog(TAG, "onAdSkip:");
                // 2: dismissed by skip
                setDismissType(2);
                callAdDismiss();

            }

            @Override
            public void onAdTimeOver() {
                showLog(TAG, "onAdTimeOver:");
                // 1: dismissed on time over
                setDismissType(1);
                callAdDismiss();

            }

            @Override
            public void onRenderError(AdError adError) {
                showLoge(TAG, "onRenderError:code:" + adError.getErrorCode() + "   msg:" + adError.getMessage());
                // status 5: show has been requested
                if (status == 5) {
                    callAdShowError(String.valueOf(adError.getErrorCode()), adError.getMessage());
                } else {
                    callAdCacheFail(String.valueOf(adError.getErrorCode()), adError.getMessage());
                }
            }

            @Override
            public void onRenderSuccess() {
                showLog(TAG, "onRenderSuccess:");
                // The price is computed again here, so the cache-success report follows the same
                // bidding rule as the data-load report.
                int price = handlePrice(customConfig,splashAd);
                reportMaterial(FancyMaterialUtils.createMaterialInfo(splashAd.getAdvertData()));
                callAdCacheSucc(price);
            }

        });
        splashAd.preload();
    }

    @Override
    public void destroy() {
        showLog(TAG, "destroy");
        if (splashAd != null) {
            // The listener is cleared before destroy so that later SDK events no longer trigger
            // this adapter's call methods.
            splashAd.setSplashInteractionListener(null);
            splashAd.destroy();
        }
    }

    @Override
    public AdnReadyStatus isReady() {
        showLog(TAG, "isReady");
        // Requires both a loaded ad and the SDK's own readiness check.
        if (splashAd != null && splashAd.isReady()) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void load(Context context, UMTAdConfig adsConfig, final UMTAdnServerConfig customConfig) {
        showLog(TAG, "load ad config:" + customConfig.getAdnSlotId());
        AdSlot adSlot = (new AdSlot.Builder().setPtgSlotId(customConfig.getAdnSlotId())
                .setExpressViewAcceptedDpSize(adsConfig.width, adsConfig.height)
                .setAdLoadType(PtgAdLoadType.PRELOAD)
                .build());
        PtgAdSdk.get().loadSplashAd(context.getApplicationContext(), adSlot, new PtgAdNative.SplashAdListener() {
            @Override
            public void onError(AdError adError) {
                showLoge(TAG, "onError:code:" + adError.getErrorCode() + "   msg:" + adError.getMessage());
                callLoadFail(String.valueOf(adError.getErrorCode()), adError.getMessage());
            }

            @Override
            public void onSplashAdLoad(PtgSplashAd splashAd) {
                showLog(TAG, "onSplashAdLoad");
                try {
                    // The ad is stored before the listener is wired so that isReady, show and
                    // destroy can reach it.
                    FancySplashAdapter.this.splashAd = splashAd;
                    setSplashInteractionListener(customConfig,splashAd);
                    int price = handlePrice(customConfig,splashAd);
                    callAdDataLoadSucc(price);
                } catch (Exception e) {
                    callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), e.getMessage());
                }
            }

            @Override
            public void onTimeout() {
                showLoge(TAG, "onTimeout: ");
                callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_FAIL.getMsg());
            }


        });

    }

    @Override
    public void show(ViewGroup container) {
        showLog(TAG, "---prepare show");
        if (splashAd != null && container != null) {
            // Set before showAd so that a render error raised while showing is reported as a show
            // error, not a cache failure.
            status = 5;
            splashAd.showAd(container);
        }
    }


}
