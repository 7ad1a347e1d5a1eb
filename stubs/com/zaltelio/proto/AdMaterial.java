package com.zaltelio.proto;

/** Stand-in for the mediation SDK's interstitial material; the code here uses it only as a type. */
public class AdMaterial {
}
