package com.zaltelio.core.common;

/** Stand-in for the mediation SDK's states of an ad source after its ad was shown. */
public class AdSourceControl {
    public static final int ad_source_click = 1;
    public static final int ad_source_close = 2;
}
