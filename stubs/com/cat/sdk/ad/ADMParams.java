// Stand-in for the "com.cat.sdk" ad SDK (an ad service, not served): the request parameters of an ad.
package com.cat.sdk.ad;

public class ADMParams {
    final String slotId;
    final int width;
    final int height;

    private ADMParams(Builder builder) {
        slotId = builder.slotId;
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private String slotId;
        private int width;
        private int height;

        public Builder slotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public ADMParams build() {
            return new ADMParams(this);
        }
    }
}
