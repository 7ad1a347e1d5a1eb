// Stand-in for the "com.cat.sdk" ad SDK (an ad service, not served): the screen an ad shows on. It tells
// its ad when it is shown, when the ad is tapped and when the user closes it.
package com.cat.sdk.ad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public class AdActivity extends Activity {
    static final int ERROR_NO_SLOT = 40001;
    private static final Map<Integer, Events> ADS = new HashMap<>();
    private static int nextId;
    private Events events;

    interface Events {
        void shown();

        void clicked();

        void closed();
    }

    /** Answers a load later on the main thread, as the SDK does: a request without a slot id fails. */
    static void answer(ADMParams params, BiConsumer<Integer, String> fail, Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(params.slotId)) {
                fail.accept(ERROR_NO_SLOT, "no slot id");
            } else {
                loaded.run();
            }
        });
    }

    static void show(Activity from, String text, Events events) {
        int id = ++nextId;
        ADS.put(id, events);
        from.startActivity(new Intent(from, AdActivity.class).putExtra("ad", id).putExtra("text", text));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        events = ADS.remove(getIntent().getIntExtra("ad", 0));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(255, 243, 205));
        TextView ad = new TextView(this);
        ad.setText(getIntent().getStringExtra("text"));
        ad.setTextColor(Color.rgb(60, 40, 0));
        ad.setTextSize(22);
        ad.setOnClickListener(v -> {
            if (events != null) events.clicked();
        });
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(v -> onBackPressed());
        layout.addView(ad);
        layout.addView(close);
        setContentView(layout);
        if (events != null) events.shown();
    }

    @Override
    public void onBackPressed() {
        finish();
        if (events != null) events.closed();
    }
}
