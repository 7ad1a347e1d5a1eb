package com.zaltelio.adtype.banner.api;

import com.zaltelio.core.common.BaseDevConfig;

/** Stand-in for the developer's params of a banner slot: its size in dp. */
public class UMNBannerParams extends BaseDevConfig {
    public int width;
    public int height;
}
