package com.lantedex.base;

/** Stand-in for the UMT SDK's root of the network adapters; ADN holds all that the adapters use. */
public class AdnBase {
}
