package com.zaltelio.adtype.interstital.custom;

/** Stand-in for the mediation SDK's interstitial adapter base; the code here uses it only as a type. */
public class UMNCustomInterstitalAdapter {
}
