package com.zaltelio.proto;

/** Stand-in: receives a device id, or the error that kept it from being read. */
public interface IdCallback {
    void onResult(String id);

    void onError(Exception error);
}
