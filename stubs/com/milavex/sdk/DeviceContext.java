package com.milavex.sdk;

import android.location.Location;

/** Stand-in for the milavex SDK's per-request device context: the identifiers and place the host hands in for one request. */
public class DeviceContext {
    public String did, oaid, dpid, carrier, imei1, imei2;
    public Location location;

    public String getDid() {
        return did;
    }

    public String getOid() {
        return oaid;
    }

    public String oaid() {
        return oaid;
    }

    public String getDpid() {
        return dpid;
    }

    public Location getLocation() {
        return location;
    }

    public Location location() {
        return location;
    }

    public String carrier() {
        return carrier;
    }

    public String imei1() {
        return imei1;
    }

    public String imei2() {
        return imei2;
    }
}
