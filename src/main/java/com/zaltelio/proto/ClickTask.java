/*
 * Runs one ad click against the NativeAdController behind the converter. It appends 3 to
 * eventTypes and reports the click, then calls dispatchClick with 0 and onAdClicked for a normal
 * click, or calls dispatchClick with 2 for a download click.
 */
package com.zaltelio.proto;

public class ClickTask implements Runnable {
    public final NativeAdConverter converter;
    public final InterstitialDialog callback;
    public final boolean isDownloadClick;
    public final AdContainer adContainer;

    public ClickTask(NativeAdConverter converter, InterstitialDialog callback, boolean isDownloadClick, AdContainer adContainer) {
        this.converter = converter;
        this.callback = callback;
        this.isDownloadClick = isDownloadClick;
        this.adContainer = adContainer;
    }

    @Override
    public void run() {
        ((NativeAdController) this.converter).eventTypes.add(3);
        AdExposureReporter.reportClick(this.callback);
        // Download clicks return without calling onAdClicked.
        if (!this.isDownloadClick) {
            ((NativeAdController) this.converter).dispatchClick(this.adContainer.adInfo, this.callback, 0);
            ((NativeAdController) this.converter).listener.onAdClicked();
            return;
        }
        ((NativeAdController) this.converter).dispatchClick(this.adContainer.adInfo, this.callback, 2);
    }
}
