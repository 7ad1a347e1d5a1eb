package com.zaltelio.proto;

/** Stand-in for the mediation SDK's error of a device-id read. */
public class OpenIdException extends Exception {
    public OpenIdException(String message) {
        super(message);
    }

    public OpenIdException(Exception cause) {
        super(cause);
    }
}
