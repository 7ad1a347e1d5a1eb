package com.zaltelio.proto;

/** Stand-in for one picture or video of a native ad's material (type 1 video, 2 image). */
public class MaterialItem {
    public final int type;
    public final String url;
    public final int width;
    public final int height;
    public String coverUrl;
    public int duration;

    public MaterialItem(int type, String url, int width, int height) {
        this.type = type;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return (type == 1 ? "video " : "image ") + url + " " + width + "x" + height
                + (coverUrl != null ? " cover " + coverUrl + " " + duration + "s" : "");
    }
}
