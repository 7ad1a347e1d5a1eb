package com.zaltelio.proto;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the mediation SDK's show request of a reward ad: where it shows, how long at least, whom to tell. */
public class RewardShowRequest {
    public interface Listener {
        void onAdDismiss();
    }

    public static class Options {
        public View adContainerView;
        public ViewGroup container;
        public Activity activity;
    }

    public static class Params {
        public final Options options = new Options();
        public Listener adListener;
        /** The time in ms the ad shows before it may close. */
        public long minShowTime;
    }
}
