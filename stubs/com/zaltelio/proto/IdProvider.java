package com.zaltelio.proto;

/** Stand-in for the mediation SDK's device-id source. */
public interface IdProvider {
    void getOpenId(IdCallback callback);

    boolean isSupported();
}
