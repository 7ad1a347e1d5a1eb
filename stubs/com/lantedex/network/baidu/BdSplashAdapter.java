package com.lantedex.network.baidu;

import com.lantedex.base.adapter.ProxyAdapter;

/** Stand-in for the UMT SDK's baidu splash adapter, registered by BdInitManager. */
public class BdSplashAdapter extends ProxyAdapter {
}
