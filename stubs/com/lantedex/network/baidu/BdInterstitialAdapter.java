package com.lantedex.network.baidu;

import com.lantedex.base.adapter.ProxyAdapter;

/** Stand-in for the UMT SDK's baidu interstitial adapter, registered by BdInitManager. */
public class BdInterstitialAdapter extends ProxyAdapter {
}
