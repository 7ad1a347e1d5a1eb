package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle SDK's location the app hands over. */
public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
