/*
 * Wraps one JD media native ad. loadAd requests it by slot and by the params' width and height. On
 * success it stores the SDK ad, copies its text and image into inherited fields, and publishes
 * this object through the passed AdDataSource before notifying the listener. regist registers the
 * view on the stored ad, so it needs a load to have succeeded first. Exposure and click from that
 * registration, and a close through notifyAdDislikeClick, go to whichever event listener is set at
 * that moment.
 */
package com.zaltelio.network.jingmei2;

import android.content.Context;
import android.view.ViewGroup;

import com.jingmei.sdk.JmNativeAd;
import com.zaltelio.adtype.nativead.api.UMNNativeEventListener;
import com.zaltelio.adtype.nativead.api.UMNNativeMaterial;
import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.proto.AdDataSource;
import com.zaltelio.proto.AdLoadListener;

/**
 * A JD media native ad in the mediation's shape: loads one ad for the slot at the params' size,
 * puts itself first in the load's AdDataSource with its material and price, and passes on its
 * exposure, click and close.
 */
public class Jd2NativeAd extends UMNCustomNativeAd {
    private final UMNNativeParams params;
    private final String slotId;
    /**
     * Null until onLoaded stores the loaded ad. While it is null, isValid reports false and
     * destroy does nothing.
     */
    private JmNativeAd ad;
    /**
     * Read when each event fires, not when regist registers, so a listener set after regist still
     * receives later events.
     */
    private UMNNativeEventListener eventListener;

    public Jd2NativeAd(Context context, UMNNativeParams params, String slotId, AdDataSource ads) {
        this.params = params;
        this.slotId = slotId;
    }

    public void loadAd(AdDataSource ads, AdLoadListener listener) {
        JmNativeAd.load(slotId, params.width, params.height, new JmNativeAd.LoadListener() {
            @Override
            public void onLoaded(JmNativeAd loaded) {
                ad = loaded;
                adType = "2";
                title = loaded.title;
                descriptionText = loaded.description;
                mainImageUrl = loaded.imageUrl;
                // Inserted at index 0, so this ad comes before any already in the list. material
                // then points at the same object.
                ads.ads.add(0, Jd2NativeAd.this);
                ads.material = Jd2NativeAd.this;
                // The SDK's price goes to the source unscaled.
                ads.setBiddingEcpm(loaded.price);
                // Both notifications fire at once, in this order and with the same source. No
                // caching step runs between them.
                listener.onAdDataLoaded(ads);
                listener.onAdCacheSuccess(ads);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The code and the message are each passed twice, the code turned into a string
                // both times.
                listener.onNoAdError(new ErrorInfo(code + "", msg, code + "", msg));
            }
        });
    }

    public UMNNativeMaterial getMaterial() {
        return this;
    }

    public void setNativeEventListener(UMNNativeEventListener listener) {
        eventListener = listener;
    }

    public void regist(ViewGroup view, String adSlotId) {
        ad.register(view, new JmNativeAd.InteractionListener() {
            @Override
            public void onExposure() {
                if (eventListener != null) {
                    eventListener.onAdExposure();
                }
            }

            @Override
            public void onClick() {
                if (eventListener != null) {
                    eventListener.onAdClicked();
                }
            }
        });
    }

    /** The user closed the ad. */
    public void notifyAdDislikeClick() {
        if (eventListener != null) {
            eventListener.onAdClose();
        }
    }

    public boolean isValid() {
        // False before a successful load. After one, it is whatever the SDK ad reports.
        return ad != null && ad.isValid();
    }

    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }
}
