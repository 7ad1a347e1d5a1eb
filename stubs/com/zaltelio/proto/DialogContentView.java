package com.zaltelio.proto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltelio.adtype.nativead.api.UMNNativeTemplateAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the mediation SDK's interstitial layout: background, the ad in its container, the controls. */
public class DialogContentView extends FrameLayout {
    public final List<View> views = new ArrayList<>();
    public View adView;
    public ViewGroup adContainer;
    private final View controlLayout;

    public DialogContentView(Activity activity, String ownerId, ViewGroup ownerView, AdDataSource<AdMaterial> adDataSource,
            View controlLayout, UMNNativeTemplateAdView templateAdView, Bitmap background, View ownerBelowView,
            int ownerIntervalDistance, int posType) {
        super(activity);
        if (background != null) {
            ImageView image = new ImageView(activity);
            image.setImageBitmap(background);
            addView(image);
        }
        adContainer = new FrameLayout(activity);
        adView = templateAdView != null ? templateAdView : new View(activity);
        adContainer.addView(adView);
        addView(adContainer);
        views.add(adContainer);
        this.controlLayout = controlLayout;
        if (controlLayout != null) {
            addView(controlLayout);
        }
    }

    public void onShow() {
        setVisibility(VISIBLE);
    }

    public void onDismiss() {
        setVisibility(GONE);
    }

    public List<View> getAdViewRegions() {
        return views;
    }

    public List<View> getCreativeClickViewRegions() {
        return Collections.singletonList(adView);
    }

    public List<View> getSkipViewRegions() {
        return controlLayout == null ? Collections.<View>emptyList() : Collections.singletonList(controlLayout);
    }
}
