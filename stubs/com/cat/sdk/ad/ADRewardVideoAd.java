// Stand-in for the "com.cat.sdk" ad SDK (an ad service, not served): a reward video ad. loadAD loads the
// ad of the slot and plays it itself on the ad screen (load start, load success, shown); closing the
// screen ends the video, which earns the reward (play complete, reward, close). A request without a
// slot id fails to load.
package com.cat.sdk.ad;

import android.app.Activity;

public class ADRewardVideoAd {
    private final Activity activity;
    private final ADMParams params;
    private final ADRewardListener listener;

    public ADRewardVideoAd(Activity activity, ADMParams params, ADRewardListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAD() {
        listener.onADLoadStart();
        AdActivity.answer(params, listener::onADLoadedFail, () -> {
            listener.onADLoadSuccess(params.slotId);
            AdActivity.show(activity, "激励视频 " + params.slotId, new AdActivity.Events() {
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
                    listener.onADVideoPlayComplete();
                    listener.onADReward();
                    listener.onADClose();
                }
            });
        });
    }

    public interface ADRewardListener {
        void onADClick();

        void onADClose();

        void onADLoadStart();

        void onADLoadSuccess(String msg);

        void onADLoadedFail(int errorCode, String msg);

        void onADReward();

        void onADShow();

        void onADVideoPlayComplete();
    }
}
