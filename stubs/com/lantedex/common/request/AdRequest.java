package com.lantedex.common.request;

import com.lantedex.base.nano.AdnProto;

/** Stand-in for the UMT SDK's request to one network: its account, its slot config, timing and extras. */
public class AdRequest {
    public AdnProto.Info.AdnInfo adnInfo = new AdnProto.Info.AdnInfo();
    public AdnProto.Info.AdContent.Config config = new AdnProto.Info.AdContent.Config();
    public Timing timing = new Timing();
    public Extra extra = new Extra();

    public static class Timing {
        public int tolerateTimeOut;
        public String umtRequestId;
        public long bidFloorPrice;
    }

    public static class Extra {
        public String ecpm;
    }
}
