package com.zaltelio.adtype.interstital.custom;

import android.app.Activity;
import android.content.Context;

import com.zaltelio.proto.AdRequest;
import com.zaltelio.proto.AdapterBase;

/** Stand-in for the mediation SDK's base of interstitial adapters. */
public class UMNCustomInterstitalAdapter extends AdapterBase {
    public Context mContext;
    /** Set by the SDK: the slot shows its interstitial full screen rather than as a popup. */
    public boolean fullScreen;

    public boolean getInterstitialType() {
        return fullScreen;
    }

    public void loadInterstitalAd(Context context, AdRequest request) {
    }

    public void show(Activity activity) {
    }
}
