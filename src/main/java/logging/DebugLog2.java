/*
 * Thin wrappers over android.util.Log: d and e log at debug and error level, while log writes at
 * info level.
 */
package logging;

import android.util.Log;

/** The app's debug log. */
public class DebugLog2 {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
