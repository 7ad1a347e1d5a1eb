package com.lantedex.network.gromore;

import com.lantedex.base.adapter.ProxyAdapter;

/** Stand-in for the UMT SDK's gromore splash adapter, registered by GMInitManager. */
public class GMSplashAdapter extends ProxyAdapter {
}
