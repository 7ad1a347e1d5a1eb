// Stand-in for the "com.cat.sdk" ad SDK (an ad service, not served): a loaded feed ad and its view.
package com.cat.sdk.bean;

import android.view.View;

public class ADMFeedAd {
    private final View feedAdView;

    public ADMFeedAd(View feedAdView) {
        this.feedAdView = feedAdView;
    }

    public View getFeedAdView() {
        return feedAdView;
    }
}
