package com.zaltelio.proto;

/** Stand-in for the mediation SDK's settings: how the network and access types count (modes 2 and 3 read them). */
public class SdkConfig {
    public static class Params {
        public static int networkTypeMode;
        public static int accessTypeMode;
    }
}
