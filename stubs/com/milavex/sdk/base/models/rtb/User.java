package com.milavex.sdk.base.models.rtb;

/** Stand-in for the milavex SDK's OpenRTB user message. */
public final class User extends RtbMessage {

    private User(Builder builder) {
        super(builder);
    }

    public static final class Builder extends RtbMessage.Builder<Builder> {
        public Builder id(String v) { return set("id", v); }

        public User build() {
            return new User(this);
        }
    }
}
