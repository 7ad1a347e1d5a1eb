package com.milavex.sdk.api;

/** Stand-in for the milavex SDK's public error table: the errors the SDK parts here report. */
public class AdError {
    public static final String ERROR_AD_CONTAINER_VISIBILITY = "ad container not visible";
}
