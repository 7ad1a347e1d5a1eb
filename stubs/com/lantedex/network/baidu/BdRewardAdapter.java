package com.lantedex.network.baidu;

import com.lantedex.base.adapter.ProxyAdapter;

/** Stand-in for the UMT SDK's baidu reward adapter, registered by BdInitManager. */
public class BdRewardAdapter extends ProxyAdapter {
}
