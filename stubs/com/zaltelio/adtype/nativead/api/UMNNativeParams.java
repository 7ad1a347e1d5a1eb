package com.zaltelio.adtype.nativead.api;

import com.zaltelio.core.common.BaseDevConfig;

/** Stand-in for the developer's params of a native slot: the ad's size (px), its slot and style (1: rendered by the app). */
public class UMNNativeParams extends BaseDevConfig {
    public int width;
    public int height;
    public String slotId;
    public int adStyle;

    public static class Builder {
        private final UMNNativeParams params = new UMNNativeParams();

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            params.height = height;
            return this;
        }

        public Builder setSlotId(String slotId) {
            params.slotId = slotId;
            return this;
        }

        public UMNNativeParams build() {
            return params;
        }
    }
}
