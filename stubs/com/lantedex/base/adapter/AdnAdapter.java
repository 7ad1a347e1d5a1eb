package com.lantedex.base.adapter;

import com.lantedex.base.ADN;

/** Stand-in for the UMT SDK's type of every network adapter that AdnHelper makes. */
public abstract class AdnAdapter extends ADN {
}
