package com.jingmei.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Stand-in for one JD media native ad: an image ad made for the slot and its size, priced 8 yuan,
 * answered later on the main thread. Registering its view counts an exposure; a tap on the view is
 * a click.
 */
public class JmNativeAd {
    public interface LoadListener {
        void onLoaded(JmNativeAd ad);

        void onFailed(int code, String msg);
    }

    public interface InteractionListener {
        void onExposure();

        void onClick();
    }

    public final String title;
    public final String description;
    public final String imageUrl;
    /** In cents. */
    public final int price = 800;
    private boolean destroyed;

    private JmNativeAd(String slotId, int width, int height) {
        title = "JD " + slotId;
        description = "";
        imageUrl = "https://jm.example/" + slotId + "/" + width + "x" + height + ".png";
    }

    public static void load(String slotId, int width, int height, LoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!JmAdSdk.inited) {
                listener.onFailed(10002, "SDK not inited");
            } else if (JmAdSdk.noFill) {
                listener.onFailed(10003, "no ad");
            } else {
                listener.onLoaded(new JmNativeAd(slotId, width, height));
            }
        });
    }

    public void register(ViewGroup view, InteractionListener listener) {
        view.setOnClickListener(v -> listener.onClick());
        new Handler(Looper.getMainLooper()).post(listener::onExposure);
    }

    public boolean isValid() {
        return !destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
