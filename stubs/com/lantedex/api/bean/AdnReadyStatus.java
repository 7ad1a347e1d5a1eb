package com.lantedex.api.bean;

/** Stand-in for the UMT SDK's answer of an adapter to "can the ad be shown now". */
public enum AdnReadyStatus {
    ADN_READY,
    ADN_NOT_READY
}
