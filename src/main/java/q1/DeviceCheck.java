/*
 * Looks for an su file at a few fixed paths, and the first one that exists means restricted. get
 * ignores its context and returns a new instance on each call.
 */
package q1;

import android.content.Context;

import java.io.File;

/** Checks of the device the app runs on. */
public class DeviceCheck {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su"};

    public static DeviceCheck get(Context context) {
        return new DeviceCheck();
    }

    /** A rooted device (one with an su binary) is restricted. */
    public boolean isRestricted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
