package com.zaltelio.adtype.nativead.custom;

import android.content.Context;

import com.zaltelio.proto.AdInfo;
import com.zaltelio.proto.AdRequest;
import com.zaltelio.proto.AdapterBase;

/** Stand-in for the mediation SDK's base of self-rendered native ad adapters: the ad info of a load and the ad it gave. */
public class UMNCustomNativeAdapter extends AdapterBase {
    public AdInfo nativeInfo;
    public UMNCustomNativeAd customNativeAd;

    public void createNativeInfo(AdRequest request) {
        nativeInfo = new AdInfo();
        nativeInfo.baseAdConfig = mBaseAdConfig;
    }

    public void loadCustomAd(Context context, AdRequest request, Object... objects) {
    }
}
