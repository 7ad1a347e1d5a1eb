package com.zaltelio.proto;

/** Stand-in for the mediation SDK's bidding data of one request; the code here uses it only as a type. */
public class AdBiddingInfo {
}
