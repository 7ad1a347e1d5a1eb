package com.zaltelio.proto;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the mediation SDK's ad container view. */
public class BaseAdContainer extends FrameLayout {
    public BaseAdContainer(Context context) {
        super(context);
    }
}
