/*
 * Concrete ad container that adds nothing to BaseAdContainer and passes its context straight
 * through.
 */
package com.zaltelio.proto;

import android.content.Context;

/**
 * @Description: 广告容器
 */
public class AdContainerView extends BaseAdContainer {
    public AdContainerView(Context context) {
        super(context);
    }
}
