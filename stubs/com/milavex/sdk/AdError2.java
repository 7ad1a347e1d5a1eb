package com.milavex.sdk;

/** Stand-in for the milavex SDK's playback error, thrown and passed through ChannelControl. */
public class AdError2 extends Exception {
}
