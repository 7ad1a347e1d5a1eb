package com.zaltelio.proto;

/** Stand-in for the mediation SDK's ad types; host events go out as DEFAULT. */
public enum AdType {
    DEFAULT
}
