package com.shu.priory;

import android.app.Activity;
import android.content.Context;

import com.shu.priory.conn.RewardDataRef;
import com.shu.priory.listener.IFLYRewardLoadListener;

/** Stand-in for the iFLY SDK's reward video: full screen; the reward is earned once it has played 15 s. */
public class IFLYRewardAd extends BaseAd {
    static final long VIDEO_MILLIS = 15000;
    private final IFLYRewardLoadListener listener;

    public IFLYRewardAd(Context context, String slotId, IFLYRewardLoadListener listener) {
        super(context, slotId);
        this.listener = listener;
    }

    @Override
    void onFailed(int code, String msg) {
        listener.onLoadFailed(code, msg);
    }

    @Override
    void onNoAd() {
        listener.dataListIsNull();
    }

    @Override
    void onLoaded(int ecpm) {
        listener.onLoadSuccess(new RewardDataRef(ecpm));
    }

    @Override
    void onClick() {
        listener.onAdClick();
    }

    @Override
    void onClose() {
        listener.onAdClose();
    }

    public boolean isValid() {
        return loaded && !destroyed;
    }

    public void showAd(Activity activity) {
        if (show(content(activity), true)) {
            listener.onAdShow();
            main.postDelayed(listener::onReward, VIDEO_MILLIS);
        }
    }
}
