package com.zaltelio.proto;

import android.content.Context;
import android.content.res.Resources;

/** Stand-in for the mediation SDK's size helpers. */
public class Dimens {
    public static int dp(int value) {
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
