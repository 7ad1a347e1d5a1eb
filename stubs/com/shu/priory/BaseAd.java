package com.shu.priory;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for what the iFLY SDK's ads share. A load is answered later on the main thread: with an
 * ad for the slot priced at the bid_floor parameter (else 10 yuan), with no ad while
 * IFLYAdSDK.noFill is set, or with an error before the SDK has started. A shown ad is a placeholder
 * view: tapping its text is a click, tapping "关闭" closes it.
 */
abstract class BaseAd {
    final Context context;
    final String slotId;
    final Map<String, Object> params = new HashMap<>();
    final Handler main = new Handler(Looper.getMainLooper());
    boolean loaded;
    boolean destroyed;
    private View view;

    BaseAd(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void setParameter(String key, Object value) {
        params.put(key, value);
    }

    public void loadAd() {
        main.post(() -> {
            if (destroyed) {
                return;
            }
            if (!IFLYAdSDK.started) {
                onFailed(20002, "SDK not started");
            } else if (IFLYAdSDK.noFill) {
                onNoAd();
            } else {
                loaded = true;
                Object floor = params.get("bid_floor");
                onLoaded(floor instanceof Number ? (int) Math.round(((Number) floor).doubleValue() * 100) : 1000);
            }
        });
    }

    abstract void onFailed(int code, String msg);

    abstract void onNoAd();

    /** Loaded an ad priced at this eCPM level (cents). */
    abstract void onLoaded(int ecpm);

    void onClick() {
    }

    void onClose() {
    }

    /** Puts the placeholder into the container; false when no ad is loaded or it is shown already. */
    boolean show(ViewGroup container, boolean fullScreen) {
        if (!loaded || destroyed || view != null) {
            return false;
        }
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(Color.rgb(0, 102, 204));
        TextView text = new TextView(context);
        text.setText("iFLY " + slotId);
        text.setTextColor(Color.WHITE);
        text.setOnClickListener(v -> onClick());
        ad.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> close());
        ad.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        int size = fullScreen ? -1 : Math.round(300 * context.getResources().getDisplayMetrics().density);
        container.addView(ad, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        view = ad;
        return true;
    }

    static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    void close() {
        main.removeCallbacksAndMessages(null);
        remove();
        onClose();
    }

    private void remove() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void destroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
        remove();
    }
}
