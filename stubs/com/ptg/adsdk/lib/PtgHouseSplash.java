package com.ptg.adsdk.lib;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a PTG splash ad: one placeholder creative at the slot's size with a skip button. It
 * renders on preload, shows for five seconds, and tells the listener of each click, skip and time over.
 */
class PtgHouseSplash implements PtgSplashAd {
    static final long SHOW_MILLIS = 5000;
    static final double ECPM = 1500;

    private final Context context;
    private final AdSlot slot;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = () -> close(false);
    private AdInteractionListener listener;
    private FrameLayout view;
    private boolean shown;
    private boolean destroyed;

    PtgHouseSplash(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    @Override
    public double getEcpm() {
        return ECPM;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void preload() {
        main.post(() -> {
            if (destroyed) return;
            view = new FrameLayout(context);
            view.setBackgroundColor(Color.rgb(255, 140, 0));
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            TextView title = new TextView(context);
            title.setText("PTG " + slot.getPtgSlotId());
            view.addView(title, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            TextView skip = new TextView(context);
            skip.setText("跳过");
            skip.setOnClickListener(v -> close(true));
            view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            if (listener != null) listener.onRenderSuccess();
        });
    }

    @Override
    public boolean isReady() {
        return view != null && !shown && !destroyed;
    }

    @Override
    public void showAd(ViewGroup container) {
        if (!isReady()) {
            if (listener != null) listener.onRenderError(new AdError(40102, "splash is not rendered"));
            return;
        }
        shown = true;
        float density = context.getResources().getDisplayMetrics().density;
        container.addView(view, new ViewGroup.LayoutParams(size(slot.getWidthDp(), density), size(slot.getHeightDp(), density)));
        if (listener != null) listener.onAdShow();
        main.postDelayed(timeOver, SHOW_MILLIS);
    }

    private static int size(float dp, float density) {
        return dp > 0 ? Math.round(dp * density) : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void close(boolean skipped) {
        main.removeCallbacks(timeOver);
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        if (listener == null) return;
        if (skipped) listener.onAdSkip();
        else listener.onAdTimeOver();
    }

    @Override
    public void destroy() {
        destroyed = true;
        main.removeCallbacks(timeOver);
    }

    @Override
    public List<String> getAdvertData() {
        return Collections.singletonList("ptg://splash/" + slot.getPtgSlotId());
    }
}
