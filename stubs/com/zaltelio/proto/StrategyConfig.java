package com.zaltelio.proto;

/** Stand-in for the mediation SDK's strategy config; the code here uses its PlatformConfig only as a type. */
public class StrategyConfig {
    public static class PlatformConfig {
    }
}
