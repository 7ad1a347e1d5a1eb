package com.zaltelio.adtype.splash.custom;

import android.content.Context;
import android.view.ViewGroup;

import com.zaltelio.proto.AdRequest;
import com.zaltelio.proto.AdapterBase;
import com.zaltelio.proto.SplashAdInfo;

/** Stand-in for the mediation SDK's splash adapter base: its ad, loaded into and shown in a container. */
public class UMNCustomSplashAdapter extends AdapterBase {
    public SplashAdInfo splashInfo;

    public void createSplashInfo(AdRequest request) {
        splashInfo = new SplashAdInfo();
        splashInfo.baseAdConfig = mBaseAdConfig;
    }

    public void loadSplashAd(Context context, AdRequest request) {
    }

    public void show(ViewGroup container) {
    }
}
