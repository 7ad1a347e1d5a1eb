package com.shu.priory;

import android.app.Activity;
import android.content.Context;

import com.shu.priory.conn.RewardDataRef;
import com.shu.priory.listener.IFLYRewardLoadListener;

/** Stand-in for the iFLY SDK's reward video: shown full screen. */
public class IFLYRewardAd extends BaseAd {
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

    public boolean isValid() {
        return loaded && !destroyed;
    }

    public void showAd(Activity activity) {
        show(content(activity), true);
    }
}
