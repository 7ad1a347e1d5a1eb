package com.zaltelio.core.api;

/** Stand-in for the mediation SDK's init config. */
public class UMNAdConfig {
    public String appId;
}
