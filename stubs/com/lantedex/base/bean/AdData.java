package com.lantedex.base.bean;

/** Stand-in for the UMT SDK's ad position data from its server: type, settings and timing. */
public class AdData {
    public long fetchWindow;
    public Detail detail = new Detail();
    public RequestInfo requestInfo = new RequestInfo();
    public AdInfo adInfo = new AdInfo();

    public static class Detail {
        public Settings settings = new Settings();
    }

    public static class Settings {
        public long minPrice;
        public int muteStatus;
        public int videoPlayNetType;
    }

    public static class RequestInfo {
        public long requestElapsedTime;
    }

    public static class AdInfo {
        public int adType;
    }
}
