package com.zaltelio.core.api;

/** Stand-in for the mediation SDK's defaults. */
public class UbixDefaultConstants {
    /** The shortest splash skip time (s) a network is asked for. */
    public static int splashSkipTime = 3;
}
