package com.milavex.sdk;

import android.view.ViewGroup;

/** Stand-in for the milavex SDK's visibility check: the view and all its parents are shown in a window. */
public final class VisibilityChecker {

    public static boolean isVisible(ViewGroup view) {
        return view != null && view.isShown();
    }
}
