package com.zaltelio.proto;

/** Stand-in for one step of the mediation SDK's waterfall; the code here uses it only as a type. */
public class AdWaterfallItem {
}
