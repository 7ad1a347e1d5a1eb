package com.milavex.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the milavex SDK's version helper: an installed package's version code, -1 when it is not installed. */
public final class VersionUtil {

    public static int getVersionCode(Context context, String packageName) {
        try {
            return (int) context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
