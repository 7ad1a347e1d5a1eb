// Stand-in for the "com.cat.sdk" ad SDK (an ad service, not served): an interstitial ad. loadAD loads the
// ad of the slot and shows it itself, as the SDK does: load start, load success, then the ad screen
// (shown, clicked, closed). A request without a slot id fails to load.
package com.cat.sdk.ad;

import android.app.Activity;

public class ADInteractionAd {
    private final Activity activity;
    private final ADMParams params;
    private final ADInteractionAdListener listener;

    public ADInteractionAd(Activity activity, ADMParams params, ADInteractionAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAD() {
        listener.onADLoadStart();
        AdActivity.answer(params, listener::onADLoadedFail, () -> {
            listener.onADLoadSuccess(params.slotId);
            AdActivity.show(activity, "插屏广告 " + params.slotId, new AdActivity.Events() {
                @Override
                public void shown() {
                    listener.onADShow();
                }

                @Override
                public void clicked() {
                    listener.onADClick();
                }

                @Override
                public void closed() {
                    listener.onADClose();
                }
            });
        });
    }

    public interface ADInteractionAdListener {
        void onADClick();

        void onADClose();

        void onADLoadStart();

        void onADLoadSuccess(String msg);

        void onADLoadedFail(int errorCode, String msg);

        void onADShow();
    }
}
