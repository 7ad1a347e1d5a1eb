/*
 * Reads the launching intent's data URI as a string and turns its absence into an empty string, so
 * callers need no null check.
 */
package n1;

import android.app.Activity;

/** What the app was launched with. */
public class IntentHelper {

    /** The launch data (the referral text of an invite link); "" without. */
    public static String getData(Activity activity) {
        String data = activity.getIntent().getDataString();
        return data == null ? "" : data;
    }
}
