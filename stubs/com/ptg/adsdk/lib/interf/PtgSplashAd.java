package com.ptg.adsdk.lib.interf;

import android.view.ViewGroup;

import com.ptg.adsdk.lib.model.AdError;

import java.util.List;

/** Stand-in for the PTG ad SDK's loaded splash ad. */
public interface PtgSplashAd {

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdSkip();

        void onAdTimeOver();

        void onRenderError(AdError adError);

        void onRenderSuccess();
    }

    double getEcpm();

    void setSplashInteractionListener(AdInteractionListener listener);

    /** Renders the ad; the result comes to the listener later. */
    void preload();

    boolean isReady();

    void showAd(ViewGroup container);

    void destroy();

    /** The creative URLs of the ad. */
    List<String> getAdvertData();
}
