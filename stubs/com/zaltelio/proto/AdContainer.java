package com.zaltelio.proto;

import android.os.SystemClock;

/** Stand-in for the mediation SDK's per-slot record: its reports, its ad, and when its load began. */
public class AdContainer {
    public final ReportInfo reportInfo = new ReportInfo();
    public AdInfo adInfo;
    public long loadStartTime = SystemClock.elapsedRealtime();
    /** How long a fill may take, 0 for no limit. */
    public long maxFillMillis;
}
