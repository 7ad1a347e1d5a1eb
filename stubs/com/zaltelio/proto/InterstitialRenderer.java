package com.zaltelio.proto;

import android.content.Context;
import android.view.View;

import com.zaltelio.adtype.interstital.custom.UMNCustomInterstitalAdapter;

import java.util.List;

/** Stand-in for the mediation SDK's interstitial renderer: it takes the regions and binds to the content view. */
public class InterstitialRenderer {
    public final List<View> adRegions;
    public final List<View> clickRegions;
    public final List<View> skipRegions;
    public DialogContentView boundView;

    public InterstitialRenderer(BaseAdConfig config, Context context, AdInfo<UMNCustomInterstitalAdapter> adapter,
            List<View> adRegions, List<View> clickRegions, List<View> skipRegions) {
        this.adRegions = adRegions;
        this.clickRegions = clickRegions;
        this.skipRegions = skipRegions;
    }

    public void bind(DialogContentView view) {
        boundView = view;
    }
}
