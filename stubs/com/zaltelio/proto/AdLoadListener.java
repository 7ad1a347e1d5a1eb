package com.zaltelio.proto;

import com.zaltelio.core.common.AdsObject;
import com.zaltelio.core.utils.error.ErrorInfo;

/** Stand-in for what an ad network adapter tells its ad type about a load. */
public interface AdLoadListener {
    void onAdCacheSuccess(AdInfo info);

    void onAdDataLoaded(AdInfo info);

    void onAdRenderFail(ErrorInfo error);

    void onNoAdError(ErrorInfo error);

    void onTimeout();

    /** An adapter that hands over the network's own ad object, with its price, calls this instead of onAdCacheSuccess. */
    default void onAdReceive(AdsObject ad) {
    }
}
