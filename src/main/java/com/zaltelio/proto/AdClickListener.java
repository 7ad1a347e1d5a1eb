/*
 * Ad-view click handler; SplashHelper.dismiss cancels the owner's countdown timer and tells its
 * event listener the splash ended.
 */
package com.zaltelio.proto;

import android.view.View;

public class AdClickListener implements View.OnClickListener
{
    public final SplashHelper owner;

    public AdClickListener(SplashHelper owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        SplashHelper.dismiss(owner);
    }
}
