package com.lantedex.network.adx;

import com.lantedex.base.adapter.ProxyAdapter;

/** Stand-in for the UMT SDK's adx interstitial adapter, registered by AdxInitManager. */
public class AdxInterstitialAdapter extends ProxyAdapter {
}
