package com.zaltelio.proto;

import android.net.Uri;

import com.zaltelio.utils.BaseUtils;

/** Stand-in for the mediation SDK's data URI, whose observers hear that data collection changed. */
public class UriHolder {
    private static final UriHolder INSTANCE = new UriHolder();

    public static UriHolder getInstance() {
        return INSTANCE;
    }

    public Uri getUri() {
        return Uri.parse("content://" + BaseUtils.getContext().getPackageName() + ".umn/data");
    }
}
