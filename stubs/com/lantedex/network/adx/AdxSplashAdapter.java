package com.lantedex.network.adx;

import com.lantedex.base.adapter.ProxyAdapter;

/** Stand-in for the UMT SDK's adx splash adapter, registered by AdxInitManager. */
public class AdxSplashAdapter extends ProxyAdapter {
}
