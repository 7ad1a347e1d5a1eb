package com.zaltelio.adtype.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the mediation SDK's template-rendered native ad view. */
public class UMNNativeTemplateAdView extends FrameLayout {
    public UMNNativeTemplateAdView(Context context) {
        super(context);
    }
}
