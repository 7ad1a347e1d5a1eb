package com.zaltelio.core.common.ui;

import android.content.Context;
import android.widget.RelativeLayout;

/** Stand-in for the mediation SDK's RelativeLayout. */
public class UMNRelativeLayout extends RelativeLayout {
    public UMNRelativeLayout(Context context) {
        super(context);
    }
}
