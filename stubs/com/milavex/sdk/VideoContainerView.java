package com.milavex.sdk;

import android.content.Context;

import com.milavex.sdk.base.models.MilavexAdUnit;

/** Stand-in for the milavex SDK's video container (its player is not rebuilt): shows video units. */
public class VideoContainerView extends AdContainerView {

    public VideoContainerView(Context context) {
        super(context);
    }

    @Override
    public boolean canShow(MilavexAdUnit adUnit) {
        return adUnit.isVideoAd();
    }
}
