package com.milavex.sdk;

/** Stand-in for the milavex SDK's error reporter (its report server is not rebuilt): logs the error. */
public final class ErrorReporter {

    public static void report(Throwable e) {
        AdLog.error("reported", e);
    }
}
