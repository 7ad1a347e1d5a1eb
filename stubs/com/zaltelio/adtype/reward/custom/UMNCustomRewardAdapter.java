package com.zaltelio.adtype.reward.custom;

import android.app.Activity;
import android.content.Context;

import com.zaltelio.proto.AdRequest;
import com.zaltelio.proto.AdapterBase;

/** Stand-in for the mediation SDK's base of reward video adapters. */
public class UMNCustomRewardAdapter extends AdapterBase {
    /** Set by the SDK: the network's slot id. */
    public String adsSlotid;

    public void loadRewardAd(Context context, AdRequest request) {
    }

    public void show(Activity activity) {
    }
}
