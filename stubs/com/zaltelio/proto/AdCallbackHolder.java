package com.zaltelio.proto;

import android.os.SystemClock;

import com.zaltelio.core.api.UMNError;
import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.core.utils.error.ErrorInfo;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the mediation SDK's ad-type base: it is its adapter's load listener, keeps the codes
 * of the callbacks it made, writes what it reports to the SDK's statistics into each slot's
 * ReportInfo and calls the developer's listener.
 */
public abstract class AdCallbackHolder implements AdLoadListener {
    /** The developer's listener for one ad. */
    public interface Listener {
        void onError(UMNError error);

        void onAdLoadSuccess(UMNAdInfo info);

        void onAdShow();

        void onAdClicked();

        void onAdDismiss();

        void onVideoPlayStart();

        void onVideoPlayError(UMNError error);

        void onVideoSkip();
    }

    public final List<Integer> callbackTypes = new CopyOnWriteArrayList<>();
    public Listener listener;

    public void reportError(ReportInfo info, ErrorInfo error) {
        info.events.add("error " + error.code);
    }

    public void reportFill(AdContainer slot, SplashAdInfo ad) {
        slot.reportInfo.events.add("fill");
    }

    public void reportLoadSuccess(ReportInfo info, SplashAdInfo ad) {
        info.events.add("load");
    }

    public void reportShow(ReportInfo info, SplashAdInfo ad, int code) {
        info.events.add("show " + code);
    }

    public void reportClick(ReportInfo info, SplashAdInfo ad, int code) {
        info.events.add("click " + code);
    }

    public void reportVideoStart(ReportInfo info, SplashAdInfo ad, boolean resumed) {
        info.events.add("video_start");
    }

    public HashMap<String, Object> buildSlotInfo(String slotId, int platform) {
        HashMap<String, Object> slot = new HashMap<>();
        slot.put("slot_id", slotId);
        slot.put("platform", platform);
        return slot;
    }

    public HashMap<String, Object> buildMaterialInfo(MaterialControlInfo material) {
        HashMap<String, Object> info = new HashMap<>();
        if (material != null) {
            info.put("title", material.title);
            info.put("desc", material.desc);
            info.put("package_name", material.packageName);
        }
        return info;
    }

    /** Whether the fill came later than the slot allows (maxFillMillis 0: no limit). */
    public boolean isFillTimeout(AdContainer slot) {
        return slot.maxFillMillis > 0 && SystemClock.elapsedRealtime() - slot.loadStartTime > slot.maxFillMillis;
    }

    public void onLoadError(AdContainer slot, ErrorInfo error) {
        callbackTypes.add(5);
        reportError(slot.reportInfo, error);
        listener.onError(new UMNError(error.code, error.msg));
    }
}
