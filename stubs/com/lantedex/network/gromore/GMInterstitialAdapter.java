package com.lantedex.network.gromore;

import com.lantedex.base.adapter.ProxyAdapter;

/** Stand-in for the UMT SDK's gromore interstitial adapter, registered by GMInitManager. */
public class GMInterstitialAdapter extends ProxyAdapter {
}
