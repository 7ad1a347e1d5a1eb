package com.zaltelio.proto;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.zaltelio.adtype.splash.custom.UMNCustomSplashAdapter;

import java.util.Timer;

/**
 * The splash adapter's own state: the skip label and its countdown, the loaded image, and the
 * accessors the click listeners, CountdownTask and ImageLoadHandler use.
 */
public class SplashHelper extends UMNCustomSplashAdapter
{
    private static SplashHelper instance;

    public TextView skipText;
    public Bitmap bitmap;
    private int countdown;
    private Timer timer;

    public static SplashHelper getInstance()
    {
        if (instance == null)
        {
            // Recheck under the lock so two racing threads can't both create an instance.
            synchronized (SplashHelper.class)
            {
                if (instance == null)
                {
                    instance = new SplashHelper();
                }
            }
        }
        return instance;
    }

    /** Shows "跳过N" and counts down once a second; at 0 the splash is dismissed. */
    public void startCountdown(int seconds)
    {
        countdown = seconds;
        if (skipText != null)
        {
            skipText.setText("跳过" + seconds);
        }
        timer = new Timer();
        timer.schedule(new CountdownTask(this), 1000, 1000);
    }

    /** Ends the splash at once: stops the countdown and tells the dismiss listener. */
    public static void dismiss(SplashHelper owner)
    {
        if (owner.timer != null)
        {
            owner.timer.cancel();
        }
        if (owner.eventListener != null)
        {
            owner.eventListener.onAdDismiss(owner.splashInfo);
        }
    }

    public static int getCountdown(SplashHelper owner)
    {
        return owner.countdown;
    }

    public static void setCountdown(SplashHelper owner, int countdown)
    {
        owner.countdown = countdown;
    }

    public static AdEventListener getDismissListener(SplashHelper owner)
    {
        return owner.eventListener;
    }

    public static Timer getTimer(SplashHelper owner)
    {
        return owner.timer;
    }
}
