/*
 * Skip-label click handler: it ends the splash before the countdown reaches zero, through
 * SplashHelper.dismiss.
 */
package com.zaltelio.proto;

import android.view.View;

public class SkipClickListener implements View.OnClickListener {

    public final SplashHelper owner;
    public SkipClickListener(SplashHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SplashHelper.dismiss(owner);
    }
}
