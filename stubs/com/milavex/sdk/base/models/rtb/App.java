package com.milavex.sdk.base.models.rtb;

/** Stand-in for the milavex SDK's OpenRTB app message. */
public final class App extends RtbMessage {

    private App(Builder builder) {
        super(builder);
    }

    public static final class Builder extends RtbMessage.Builder<Builder> {
        public Builder id(String v) { return set("id", v); }
        public Builder name(String v) { return set("name", v); }
        public Builder ver(String v) { return set("ver", v); }
        public Builder bundle(String v) { return set("bundle", v); }
        public Builder store_ver(String v) { return set("store_ver", v); }

        public App build() {
            return new App(this);
        }
    }
}
