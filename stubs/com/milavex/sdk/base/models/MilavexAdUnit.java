package com.milavex.sdk.base.models;

/** Stand-in for the milavex SDK's ad unit: its id, its kind ("video" or "image") and the size it was shown at. */
public class MilavexAdUnit {
    private final String uuid;
    private final String type;
    public int width, height;

    public MilavexAdUnit(String uuid, String type) {
        this.uuid = uuid;
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isVideoAd() {
        return "video".equals(type);
    }

    public boolean isImageAd() {
        return "image".equals(type);
    }

    public void setAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
