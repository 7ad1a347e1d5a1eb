package com.lantedex.splash.api;

import android.content.Context;
import android.view.ViewGroup;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.base.adapter.ProxyAdapter;

/**
 * Stand-in for the UMT SDK's base of the splash adapters: the core loads, checks and shows the
 * adapter; the adapter reports each step through the call* methods, which keep the price and reach
 * the core's listener.
 */
public abstract class UMTCustomSplashAdapter extends ProxyAdapter {

    /** How the core hears what a splash adapter reports. */
    public interface SplashListener {
        void onAdDataLoadSucc(int price);

        void onLoadFail(String code, String msg);

        void onAdCacheSucc(int price);

        void onAdCacheFail(String code, String msg);

        void onAdShow();

        void onAdShowError(String code, String msg);

        void onAdClick();

        void onAdDismiss(int dismissType);
    }

    /** 5 once show has been asked for. */
    public int status;
    private int dismissType;
    private SplashListener listener;

    public void setSplashListener(SplashListener listener) {
        this.listener = listener;
    }

    public abstract void load(Context context, UMTAdConfig adsConfig, UMTAdnServerConfig customConfig);

    public abstract void show(ViewGroup container);

    public abstract AdnReadyStatus isReady();

    public abstract void destroy();

    public void callAdDataLoadSucc(int price) {
        adBean.setCurrentPrice(price);
        if (listener != null) listener.onAdDataLoadSucc(price);
    }

    public void callLoadFail(String code, String msg) {
        if (listener != null) listener.onLoadFail(code, msg);
    }

    public void callAdCacheSucc(int price) {
        adBean.setCurrentPrice(price);
        if (listener != null) listener.onAdCacheSucc(price);
    }

    public void callAdCacheFail(String code, String msg) {
        if (listener != null) listener.onAdCacheFail(code, msg);
    }

    public void callAdShow() {
        if (listener != null) listener.onAdShow();
    }

    public void callAdShowError(String code, String msg) {
        if (listener != null) listener.onAdShowError(code, msg);
    }

    public void callAdClick() {
        if (listener != null) listener.onAdClick();
    }

    /** 1 time over, 2 skipped. */
    public void setDismissType(int dismissType) {
        this.dismissType = dismissType;
    }

    public void callAdDismiss() {
        if (listener != null) listener.onAdDismiss(dismissType);
    }
}
