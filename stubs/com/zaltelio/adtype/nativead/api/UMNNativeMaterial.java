package com.zaltelio.adtype.nativead.api;

/** Stand-in for what the app renders of a native ad. */
public interface UMNNativeMaterial {
    /** The app an ad offers for download. */
    interface DownloadAppinfo {
        String getAppName();

        String getAppPublisher();

        long getAppSize();

        String getAppVersionName();

        String getFunctionUrl();

        String getPermissionUrl();

        String getPrivacyAgreementUrl();
    }

    String getTitle();

    String getDescriptionText();

    /** Null unless the ad offers an app. */
    DownloadAppinfo getDownloadAppinfo();

    /** 1: a tap downloads an app. */
    int getNativeAdInteractionType();
}
