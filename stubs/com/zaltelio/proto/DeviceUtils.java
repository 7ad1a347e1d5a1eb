package com.zaltelio.proto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.zaltelio.utils.BaseUtils;

/** Stand-in for the mediation SDK's device readings, taken from the running Android system. */
public class DeviceUtils {
    public static String primaryId;
    public static String secondaryId;
    public static int screenWidth = metrics().widthPixels;
    public static int screenHeight = metrics().heightPixels;

    private static DisplayMetrics metrics() {
        return BaseUtils.getContext().getResources().getDisplayMetrics();
    }

    public static int getDensity() {
        return metrics().densityDpi;
    }

    public static float getScreenDensity() {
        return metrics().density;
    }

    /** "2" for a tablet (smallest width 600dp or more), "1" for a phone. */
    public static String getDeviceType() {
        return BaseUtils.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "2" : "1";
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Internal storage in MB. */
    public static int getStorageSize() {
        return (int) (new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes() / (1024 * 1024));
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) BaseUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** "wifi", "mobile" or "none". */
    public static String getNetworkType() {
        switch (getNetworkState()) {
            case 1:
                return "wifi";
            case 2:
                return "mobile";
            default:
                return "none";
        }
    }

    /** 0 without a connection, 1 on wifi (or another non-mobile network), 2 on a mobile network. */
    public static int getNetworkState() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 1;
    }

    /** 1 when a network connection is up, 0 otherwise. */
    public static int getAccessState() {
        return getNetworkState() == 0 ? 0 : 1;
    }

    public static String getKernelVersion() {
        return System.getProperty("os.version");
    }

    public static String getAppVersion() {
        Context context = BaseUtils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The Android id, unless privacy mode keeps ids from being read. */
    public static String getPrimaryId(boolean privacy) {
        primaryId = privacy ? "" : Settings.Secure.getString(BaseUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return primaryId;
    }

    /** The build serial where readable, unless privacy mode keeps ids from being read. */
    public static String getSecondaryId(boolean privacy) {
        secondaryId = privacy ? "" : Build.SERIAL;
        return secondaryId;
    }
}
