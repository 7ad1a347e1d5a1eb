package com.zaltelio.proto;

/** Stand-in for the mediation SDK's callback of a network SDK's init. */
public abstract class SdkInitCallback {
    public abstract void onError(Throwable error);

    public abstract void onSuccess();
}
