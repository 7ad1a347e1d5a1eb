package com.lantedex.api;

/** Stand-in for the UMT SDK's ad request settings from the host: the wanted ad size in dp. */
public class UMTAdConfig {
    public int width;
    public int height;

    public UMTAdConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
