package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the Baidu Mobads SDK's init config: init succeeds for an app with an appsid and
 * fails without one. It serves no ads, so the extra params, debug and shake settings have nothing
 * to act on.
 */
public class BDAdConfig {

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    private final Builder builder;

    private BDAdConfig(Builder builder) {
        this.builder = builder;
    }

    public void init() {
        BDAdInitListener listener = builder.listener;
        if (listener == null) return;
        if (TextUtils.isEmpty(builder.appsid) || builder.context == null) {
            listener.fail();
        } else {
            listener.success();
        }
    }

    public static class Builder {
        private String appsid;
        private BDAdInitListener listener;
        private Context context;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setCloseShake(boolean closeShake) {
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            this.listener = listener;
            return this;
        }

        public BDAdConfig build(Context context) {
            this.context = context;
            return new BDAdConfig(this);
        }
    }
}
