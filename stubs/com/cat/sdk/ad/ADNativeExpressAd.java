// Stand-in for the "com.cat.sdk" ad SDK (an ad service, not served): an express feed ad. loadAD loads
// the ad of the slot and hands its view over (load start, load success, the feed, shown); a tap on the
// view is a click, its "关闭" a close. A request without a slot id fails to load.
package com.cat.sdk.ad;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cat.sdk.bean.ADMFeedAd;

public class ADNativeExpressAd {
    private final Activity activity;
    private final ADMParams params;
    private final NativeExpressAdListener listener;
    private boolean destroyed;

    public ADNativeExpressAd(Activity activity, ADMParams params, NativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAD() {
        listener.onADLoadStart();
        AdActivity.answer(params, listener::onADLoadedFail, () -> {
            if (destroyed) return;
            listener.onADLoadSuccess(params.slotId);
            LinearLayout view = new LinearLayout(activity);
            view.setMinimumWidth(params.width);
            view.setBackgroundColor(Color.rgb(255, 243, 205));
            TextView text = new TextView(activity);
            text.setText("信息流广告 " + params.slotId);
            text.setTextColor(Color.rgb(60, 40, 0));
            text.setOnClickListener(v -> listener.onADClick());
            Button close = new Button(activity);
            close.setText("关闭");
            close.setOnClickListener(v -> listener.onADClose());
            view.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            view.addView(close);
            listener.onGetFeed(new ADMFeedAd(view));
            listener.onADShow();
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public interface NativeExpressAdListener {
        void onADLoadSuccess(String msg);

        void onADClick();

        void onADLoadStart();

        void onADLoadedFail(int errorCode, String msg);

        void onADClose();

        void onGetFeed(ADMFeedAd ad);

        void onADShow();
    }
}
