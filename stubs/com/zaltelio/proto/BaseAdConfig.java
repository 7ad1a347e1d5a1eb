package com.zaltelio.proto;

/** Stand-in for the mediation SDK's config of one ad source. */
public class BaseAdConfig {
    public static class SourceConfig {
        public String slotId;
        public int platformId;
        public String platformName;
    }

    public SourceConfig sourceConfig = new SourceConfig();
}
