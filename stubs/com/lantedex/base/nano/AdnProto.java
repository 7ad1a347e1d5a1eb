package com.lantedex.base.nano;

/** Stand-in for the UMT SDK's server messages, as plain holders of the fields read (strings default to ""). */
public final class AdnProto {

    public static class Settings {
        public int materialMinCount;
        public int materialMinSize;
        public int materialSwitch;
    }

    public static final class Info {

        public static class AdnInfo {
            public long adnId;
            public String adnAppId = "";
            public String adnAppName = "";
            public String adnAppKey = "";
            public String adnName = "";
            public String serverCustomConfig = "";
            public String adnKey = "";
            public String slotId1 = "";
            public String slotId2 = "";
            public String slotId3 = "";
            public String slotId4 = "";
            public String slotId5 = "";
        }

        public static final class AdContent {

            public static class Config {
                public int renderType;
                public int biddingType;
                public String adnSlotId = "";
                public String serverCustomConfig = "";
                public long adnPrice;
            }
        }
    }
}
