package com.zaltelio.proto;

import com.zaltelio.core.utils.error.ErrorInfo;

/** Stand-in for what an ad network adapter tells its ad type about a load. */
public interface AdLoadListener {
    void onAdCacheSuccess(AdInfo info);

    void onAdDataLoaded(AdInfo info);

    void onAdRenderFail(ErrorInfo error);

    void onNoAdError(ErrorInfo error);

    void onTimeout();
}
