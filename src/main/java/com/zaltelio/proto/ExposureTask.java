/*
 * Runs one exposure against the NativeAdController behind the converter. It appends 2 to
 * eventTypes, dispatches the container's adInfo with the callback and 0, then calls the listener's
 * onAdExposure.
 */
package com.zaltelio.proto;

public class ExposureTask implements Runnable {
    public final NativeAdConverter converter;
    public final AdContainer adContainer;
    public final InterstitialDialog callback;

    public ExposureTask(NativeAdConverter converter, AdContainer adContainer, InterstitialDialog callback) {
        this.converter = converter;
        this.adContainer = adContainer;
        this.callback = callback;
    }

    @Override
    public void run() {
        ((NativeAdController) this.converter).eventTypes.add(2);
        ((NativeAdController) this.converter).dispatchExposure(this.adContainer.adInfo, this.callback, 0);
        ((NativeAdController) this.converter).listener.onAdExposure();
    }
}
