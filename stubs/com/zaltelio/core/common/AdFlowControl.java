package com.zaltelio.core.common;

/** Stand-in for the mediation SDK's steps of a shown ad (an adapter sets 50 when it shows one). */
public class AdFlowControl {
    public static final int ad_start_play = 60;
    public static final int ad_play_complete = 70;
    public static final int ad_closed = 80;
}
