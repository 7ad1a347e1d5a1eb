package com.zaltelio.proto;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltelio.adtype.banner.api.UMNBannerParams;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.utils.BaseUtils;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the mediation SDK's base of network adapters. The SDK creates an adapter by class
 * name, fills the public fields, calls the load method of its ad type, and hears back through
 * loadListener and eventListener. A banner adapter also uses the banner steps here: inflate renders
 * the material into a plain view, loadImg waits for its image, register puts it into the slot's view.
 */
public class AdapterBase extends LoadListenerHolder {
    public String customTag = "";
    public BaseAdConfig mBaseAdConfig = new BaseAdConfig();
    public AdEventListener eventListener;
    /** The ad of the current load, made by createADInfo. */
    public AdInfo absUbixInfo;
    public String adSlotId;
    public WeakReference<Context> contextRef;
    public int adFlowStatus;
    public int adSourceStatus;
    /** The banner view that inflate made. */
    public View bannerView;

    public void createADInfo(AdRequest request) {
        absUbixInfo = new AdInfo();
        absUbixInfo.baseAdConfig = mBaseAdConfig;
        adSlotId = request.slot.slotId;
    }

    public void loadBannerAd(Context context, AdRequest request) {
        contextRef = new WeakReference<>(context);
    }

    public void register(ViewGroup container) {
        if (bannerView != null && bannerView.getParent() == null) {
            container.addView(bannerView);
        }
    }

    public void closeAd() {
    }

    public void destory() {
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
    }

    public boolean isValid() {
        return false;
    }

    public void notifyWin(BidResult result) {
    }

    public void notifyLoss(BidResult result) {
    }

    public void onAdDataLoadSuc() {
        if (loadListener != null) {
            loadListener.onAdDataLoaded(absUbixInfo);
        }
    }

    public void onRenderFail(int code, String msg) {
        if (loadListener != null) {
            loadListener.onAdRenderFail(new ErrorInfo(String.valueOf(code), msg).setInfo(absUbixInfo));
        }
    }

    /**
     * Gets the ad's image ready, then tells the load listener the ad is cached, or that it could not
     * render (-1014). No image is fetched here: a given url counts as ready.
     */
    public void loadImg(String url, AdInfo info) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadListener == null) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                loadListener.onAdRenderFail(new ErrorInfo("-1000", "没有广告填充", "-1014", "图片下载失败").setInfo(info));
            } else {
                loadListener.onAdCacheSuccess(info);
            }
        });
    }

    /** Renders a banner of the slot's size: its title, text and, for an app, a download button. */
    public void inflate(String title, String desc, UMNBannerParams params, boolean isApp) {
        Context context = contextRef != null && contextRef.get() != null ? contextRef.get() : BaseUtils.getContext();
        LinearLayout banner = new LinearLayout(context);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setBackgroundColor(Color.rgb(255, 244, 214));
        banner.setLayoutParams(new ViewGroup.LayoutParams(Dimens.dp(params.width), Dimens.dp(params.height)));
        for (String text : isApp ? new String[]{title, desc, "下载"} : new String[]{title, desc}) {
            TextView line = new TextView(context);
            line.setText(text);
            line.setTextColor(Color.BLACK);
            banner.addView(line);
        }
        bannerView = banner;
    }
}
