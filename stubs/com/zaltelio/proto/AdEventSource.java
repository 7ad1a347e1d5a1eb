package com.zaltelio.proto;

/** Stand-in for the view or object an ad event comes from (InterstitialDialog is one). */
public interface AdEventSource {
}
