package com.milavex.sdk;

import android.content.Context;

/** Stand-in for the milavex SDK's entry point (the SDK's core is not in this code): the host's context and app id. */
public class MilaVexSdk {
    private static final MilaVexSdk INSTANCE = new MilaVexSdk();
    private Context context;
    private String appId;

    public static MilaVexSdk getInstance() {
        return INSTANCE;
    }

    public static String getVersionName() {
        return "1.0.0";
    }

    public void init(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }
}
