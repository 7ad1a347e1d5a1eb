package com.lantedex.network.adx;

import com.lantedex.base.adapter.ProxyAdapter;

/** Stand-in for the UMT SDK's adx feed adapter, registered by AdxInitManager. */
public class AdxFeedAdapter extends ProxyAdapter {
}
