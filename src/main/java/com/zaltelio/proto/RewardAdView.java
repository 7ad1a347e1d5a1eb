/*
 * FrameLayout for a reward ad whose window callbacks only defer to FrameLayout.
 */
package com.zaltelio.proto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RewardAdView extends FrameLayout {

    /**
     * Shared by all instances; only the single-argument constructor writes it, resetting it to 0,
     * and nothing here increments it.
     */
    public static int instanceCount = 0;

    public RewardAdView(Context context) {
        super(context);

        instanceCount = 0;
    }

    public RewardAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
