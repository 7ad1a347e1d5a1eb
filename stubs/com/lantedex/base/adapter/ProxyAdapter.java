package com.lantedex.base.adapter;

/** Stand-in for the UMT SDK's adapter type that the init managers register per ad type. */
public abstract class ProxyAdapter extends AdnAdapter {
}
