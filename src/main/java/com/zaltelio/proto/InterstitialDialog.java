/*
 * Shows an interstitial ad inside a modal dialog. The constructor builds a DialogContentView from
 * the owner view, data source and layout parts, copies its region views, ad view and container
 * into public fields, then sets up the window. show() displays the dialog, calls
 * contentView.onShow(), and queues the creation of an InterstitialRenderer bound to the content
 * view's ad, creative-click and skip regions. dismiss() tells the content view only after the
 * dialog has closed.
 */
package com.zaltelio.proto;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zaltelio.adtype.interstital.custom.UMNCustomInterstitalAdapter;
import com.zaltelio.adtype.nativead.api.UMNNativeTemplateAdView;
import com.zaltelio.utils.BaseUtils;

import java.util.List;

public class InterstitialDialog extends Dialog implements AdEventSource {

    /**
     * Built once in the constructor; every other member reads its regions and lifecycle hooks from
     * it.
     */
    private final DialogContentView contentView;

    public AdInfo<UMNCustomInterstitalAdapter> adapter;

    /**
     * Stays null until the runnable posted by show() runs, and stays null if that construction
     * throws.
     */
    public InterstitialRenderer renderer;

    public List<View> adViewRegions;
    public View adView;
    public ViewGroup adContainer;

    public InterstitialDialog(Activity activity, String ownerId, ViewGroup ownerView, AdDataSource<AdMaterial> adDataSource, AdInfo<UMNCustomInterstitalAdapter> adapter, View controlLayout, UMNNativeTemplateAdView nativeTemplateADView, Bitmap bgBitmap, View ownerBelowView, int ownerIntervalDistance, int posType) {
        super(activity);

        setOwnerActivity(activity);

        this.adapter = adapter;

        // 构造广告布局
        this.contentView = new DialogContentView(activity, ownerId, ownerView, adDataSource, controlLayout, nativeTemplateADView, bgBitmap, ownerBelowView, ownerIntervalDistance, posType);
        // These fields hold the same references the content view exposes, not separate copies.
        this.adViewRegions = contentView.views;
        this.adView = contentView.adView;
        this.adContainer = contentView.adContainer;

        // Must follow the content view's construction, because setupWindow installs it with
        // setContentView.
        setupWindow();
    }

    public final void setupWindow() {
        try {
            Window window = getWindow();
            if (window != null) {
                // 设置窗口背景为透明
                window.getDecorView().setPadding(0, 0, 0, 0);
                // A transparent fill with 14 px corners, so only the content view is visible.
                window.setBackgroundDrawable(createRoundedBackground(Color.TRANSPARENT, 14));

                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                // 向上偏移5%的屏幕高度
                int offset = (int) (-Dimens.getScreenHeight(BaseUtils.getContext()) * 0.05);
                params.y += offset;
                window.setAttributes(params);
            }

            // Back presses and outside touches cannot close the dialog, so closing goes only
            // through dismiss().
            setCanceledOnTouchOutside(false);
            setCancelable(false);

            setContentView(contentView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            ));
        } catch (Exception e) {
            // A failure here is only logged, so the dialog can still show without some of these
            // settings.
            Logger.error(e);
        }
    }

    public static Drawable createRoundedBackground(int color, int radius) {

        // Eight values, one x/y radius pair for each of the four corners.
        float[] radiusSet = {radius, radius, radius, radius, radius, radius, radius, radius};

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadii(radiusSet);
        return shape;
    }

    @Override
    public void dismiss() {
        try {
            // If super.dismiss() throws, onDismiss() is skipped and the error is logged.
            super.dismiss();
            contentView.onDismiss();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void show() {
        super.show();

        // 添加事件监听
        contentView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    renderer = new InterstitialRenderer(adapter.getBaseAdConfig(), InterstitialDialog.this.getContext(), adapter, contentView.getAdViewRegions(), contentView.getCreativeClickViewRegions(), contentView.getSkipViewRegions());
                    renderer.bind(contentView);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });

        contentView.onShow();
    }
}
