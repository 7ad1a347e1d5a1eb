package com.zaltelio.proto;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mediation SDK's loaded ad data with materials of type T: the network's ads (the
 * one to show first), the ad type of the load and the adapter that loads it.
 */
public class AdDataSource<T> extends AdInfo<T> {
    public final List<Object> ads = new ArrayList<>();
    /** The mediation's ad type of the load ("11": a banner drawn from a native ad). */
    public String adType;
    public Object absBaseAdapter;

    public void setAbsBaseAdapter(Object adapter) {
        absBaseAdapter = adapter;
    }

    public void setBaseAdConfig(BaseAdConfig config) {
        baseAdConfig = config;
    }
}
