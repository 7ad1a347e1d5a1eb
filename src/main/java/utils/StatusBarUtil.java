/*
 * setup makes the status bar transparent, lets the content draw underneath it, and then switches
 * its icons to dark. Both steps OR their flags into the decor view's current system UI visibility,
 * so flags that are already set are kept.
 */
package utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** Lays the screen out under a transparent status bar with dark icons. */
public class StatusBarUtil {

    public static void setup(Activity activity) {
        setTransparentStatusBar(activity);
        setStatusBarLightMode(activity);
    }

    public static void setTransparentStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // LAYOUT_FULLSCREEN draws the content behind the status bar, and LAYOUT_STABLE keeps the
        // insets fixed while the bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setStatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Light status bar mode draws dark icons, which stay readable over a light background; the
        // flag has effect from API 23.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
