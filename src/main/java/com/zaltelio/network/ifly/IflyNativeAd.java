/*
 * Wraps one iFLY native ad for the mediation layer. loadNativeAd builds the SDK ad with an
 * anonymous listener, sets the oaid and starts the load. On success the listener copies the title,
 * description and image into this object's inherited fields and wraps this object in an AdsObject
 * for the load listener. On failure it turns the SDK code and message into an ErrorInfo. Each call
 * replaces the held SDK ad.
 */
package com.zaltelio.network.ifly;

import android.content.Context;

import com.shu.priory.IFLYNativeAd;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYNativeListener;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.core.common.AdsObject;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.proto.AdInfo;
import com.zaltelio.proto.AdLoadListener;

/**
 * An iFLY native ad in the mediation's shape: loads one ad for the slot and hands itself, with its
 * texts, image and the app it offers, to the load listener.
 */
public class IflyNativeAd extends UMNCustomNativeAd {
    private final Context context;
    private final String slotId;
    private final AdInfo info;
    private IFLYNativeAd nativeAd;

    /** platformId: the mediation's id of the iFLY network ("3"). */
    public IflyNativeAd(Context context, String platformId, String slotId, AdInfo info) {
        this.context = context;
        this.slotId = slotId;
        this.info = info;
    }

    public void loadNativeAd(AdLoadListener listener) {
        nativeAd = new IFLYNativeAd(context, slotId, new IFLYNativeListener() {
            @Override
            public void onADLoaded(NativeDataRef dataRef) {
                adType = "2";
                title = dataRef.getTitle();
                descriptionText = dataRef.getDesc();
                mainImageUrl = dataRef.getImgUrl();
                downloadAppinfo = new IflyDownloadAppInfo(IflyNativeAd.this, dataRef);
                nativeAdInteractionType = 1;
                AdsObject object = new AdsObject();
                object.setObject(IflyNativeAd.this);
                if (info.getBaseAdConfig().isC2SBiding()) {
                    // The ECPM level is divided by 100 to give the price, so a level of 350 gives
                    // 3.5. Multiplying by 1.0 first keeps the division in floating point, so 35
                    // gives 0.35 rather than 0.
                    object.setPrice(dataRef.getECPMLevel() * 1.0 / 100);
                }
                if (listener != null) {
                    listener.onAdReceive(object);
                }
            }

            @Override
            public void onADFailed(Integer code, String msg) {
                if (listener != null) {
                    // The code becomes a string, and the message is prefixed with the network name
                    // and an underscore, so code 1002 with "no fill" gives "1002" and "<name>_no
                    // fill".
                    listener.onNoAdError(new ErrorInfo(code + "", IflyInitManager.getInstance().getName() + "_" + msg).setInfo(info));
                }
            }
        });
        // The parameter is set after the SDK ad is built and before loadAd starts the request.
        nativeAd.setParameter("oaid", IflyInitManager.getOaid());
        nativeAd.loadAd();
    }
}
