package com.zaltelio.core.api;

/** Stand-in for one image of a network's native ad. */
public class UMNImageInfo {
    public String url;
    public int width;
    public int height;
}
