package com.zaltelio.proto;

/** Stand-in for the mediation SDK's platform ids and app state. */
public class TtUtilsub {
    public static class PlatformMapper {
        /** The reported platform id; this build reports the source's own id. */
        public static int map(int platformId) {
            return platformId;
        }
    }

    public static class AppState {
        /** 0 while the app runs; anything else once it is closing. */
        public static int status;
    }
}
