package com.shu.priory;

import android.content.Context;

import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYNativeListener;

/** Stand-in for the iFLY SDK's native ad: its data only; the app renders it. */
public class IFLYNativeAd extends BaseAd {
    private final IFLYNativeListener listener;

    public IFLYNativeAd(Context context, String slotId, IFLYNativeListener listener) {
        super(context, slotId);
        this.listener = listener;
    }

    @Override
    void onFailed(int code, String msg) {
        listener.onADFailed(code, msg);
    }

    @Override
    void onNoAd() {
        listener.onADFailed(20003, "no ad");
    }

    @Override
    void onLoaded(int ecpm) {
        listener.onADLoaded(new NativeDataRef(ecpm, slotId));
    }
}
