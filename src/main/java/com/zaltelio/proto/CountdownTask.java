/*
 * Timer task that SplashHelper.startCountdown schedules once a second. Each tick moves its work
 * into BaseUtils.runInMainThread so it can touch the skip label there. It then lowers the owner's
 * countdown and either relabels the skip text or, at zero, dismisses the splash.
 */
package com.zaltelio.proto;

import android.widget.TextView;

import com.zaltelio.utils.BaseUtils;

import java.util.TimerTask;

public class CountdownTask extends TimerTask
{
    public final SplashHelper owner;
    public CountdownTask(SplashHelper owner) {
        super();
        this.owner = owner;
    }

    /**
     * 跳过倒计时
     */
    @Override
    public void run() {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Starting from 3, the first two ticks give 2 and 1 and show 跳过2 and 跳过1; the
                    // third tick gives 0 and dismisses.
                    SplashHelper.setCountdown(owner, SplashHelper.getCountdown(owner) - 1);
                    if (SplashHelper.getCountdown(owner) == 0)
                    {
                        if (SplashHelper.getDismissListener(owner) != null)
                        {
                            SplashHelper.getDismissListener(owner).onAdDismiss(owner.splashInfo);
                        }
                        // Both this task and the whole timer are cancelled, so no further ticks
                        // follow the dismiss.
                        CountdownTask.this.cancel();
                        if (SplashHelper.getTimer(owner) != null)
                        {
                            SplashHelper.getTimer(owner).cancel();
                        }
                    }else {
                        TextView skipText = owner.skipText;
                        if (skipText != null) {
                            skipText.setText("跳过" + SplashHelper.getCountdown(owner));

                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
