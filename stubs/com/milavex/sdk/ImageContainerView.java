package com.milavex.sdk;

import android.content.Context;

import com.milavex.sdk.base.models.MilavexAdUnit;

/** Stand-in for the milavex SDK's image container (its renderer is not rebuilt): shows image units. */
public class ImageContainerView extends AdContainerView {

    public ImageContainerView(Context context) {
        super(context);
    }

    @Override
    public boolean canShow(MilavexAdUnit adUnit) {
        return adUnit.isImageAd();
    }
}
