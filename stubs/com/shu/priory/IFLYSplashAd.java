package com.shu.priory;

import android.content.Context;
import android.view.ViewGroup;

import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.listener.IFLYSplashListener;

/** Stand-in for the iFLY SDK's splash ad: it shows for count_down seconds (5 unset), or until "关闭" skips it. */
public class IFLYSplashAd extends BaseAd {
    private final IFLYSplashListener listener;

    public IFLYSplashAd(Context context, String slotId, IFLYSplashListener listener) {
        super(context, slotId);
        this.listener = listener;
    }

    @Override
    void onFailed(int code, String msg) {
        listener.onADFailed(code, msg);
    }

    @Override
    void onNoAd() {
        listener.onNoAd();
    }

    @Override
    void onLoaded(int ecpm) {
        listener.onADLoaded(new SplashDataRef(ecpm));
    }

    @Override
    void onClick() {
        listener.onADClick(slotId);
    }

    @Override
    void onClose() {
        listener.onADDismiss();
    }

    public void showAd(ViewGroup container) {
        if (show(container, true)) {
            listener.onADShow(slotId);
            Object seconds = params.get("count_down");
            main.postDelayed(() -> {
                listener.onShowTimeFinished();
                close();
            }, (seconds instanceof Integer ? (Integer) seconds : 5) * 1000L);
        }
    }
}
