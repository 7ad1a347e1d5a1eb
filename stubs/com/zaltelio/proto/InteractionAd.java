package com.zaltelio.proto;

/** Stand-in for an ad the reward listener is handed (SplashAdInfo is one). */
public interface InteractionAd {
}
