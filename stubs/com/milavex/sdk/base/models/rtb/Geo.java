package com.milavex.sdk.base.models.rtb;

/** Stand-in for the milavex SDK's OpenRTB geo message. */
public final class Geo extends RtbMessage {

    private Geo(Builder builder) {
        super(builder);
    }

    public static final class Builder extends RtbMessage.Builder<Builder> {
        public Builder lat(float v) { return set("lat", v); }
        public Builder lon(float v) { return set("lon", v); }

        public Geo build() {
            return new Geo(this);
        }
    }
}
