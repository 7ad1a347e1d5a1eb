package com.lantedex.network.gromore;

import com.lantedex.base.adapter.ProxyAdapter;

/** Stand-in for the UMT SDK's gromore feed adapter, registered by GMInitManager. */
public class GMFeedAdapter extends ProxyAdapter {
}
