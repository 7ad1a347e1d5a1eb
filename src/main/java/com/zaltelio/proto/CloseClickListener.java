/*
 * Close-button click handler; like the skip and ad clicks, it ends the splash through
 * SplashHelper.dismiss.
 */
package com.zaltelio.proto;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final SplashHelper owner;
    public CloseClickListener(SplashHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SplashHelper.dismiss(owner);
    }
}
