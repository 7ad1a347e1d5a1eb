package com.ptg.adsdk.lib.model;

/** Stand-in for the PTG ad SDK's load modes: PRELOAD renders the ad before it is shown. */
public enum PtgAdLoadType {
    PRELOAD
}
