package com.zaltelio.core.common.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the mediation SDK's FrameLayout. */
public class UMNFrameLayout extends FrameLayout {
    public UMNFrameLayout(Context context) {
        super(context);
    }
}
