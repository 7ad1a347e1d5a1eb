package com.zaltelio.adtype.splash.custom;

import com.zaltelio.proto.AdEventListener;
import com.zaltelio.proto.LoadListenerHolder;
import com.zaltelio.proto.SplashAdInfo;

/** Stand-in for the mediation SDK's splash adapter base: its ad and the listener of its display events. */
public class UMNCustomSplashAdapter extends LoadListenerHolder {
    public SplashAdInfo splashInfo;
    public AdEventListener eventListener;
}
