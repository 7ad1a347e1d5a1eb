package com.zaltelio.proto;

/**
 * Stand-in for the mediation SDK's request to a network adapter: the network's app and slot with
 * the floor, the timeout, the request id and the developer's params of the slot. The adapters read
 * the slot and the timeout under several names; each is one object.
 */
public class AdRequest {
    public static class Slot {
        public String appId;
        public String slotId;
        /** In cents. */
        public int floorPrice;
    }

    public static class Timeout {
        /** In ms, as text. */
        public String timeout;
    }

    public final Slot slot = new Slot();
    public final Slot config = slot, slotConfig = slot;
    public final Timeout timeoutConfig = new Timeout();
    public final Timeout requestConfig = timeoutConfig;
    public String requestId;
    /** The developer's params of the slot (UMNBannerParams for a banner). */
    public Object params;
}
