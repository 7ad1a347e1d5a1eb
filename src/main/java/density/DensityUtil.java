/*
 * Converts dp to pixels: 10dp at density 2.75 is 27.5, which rounds to 28.
 */
package density;

import android.content.Context;

public class DensityUtil {

    /** [dp] in pixels on this screen, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
