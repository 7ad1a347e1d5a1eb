/*
 * Formats a millisecond position, dropping the part below a second; 3,725,000 ms is 3725 s, giving
 * "1:02:05", while 65,000 ms gives "01:05".
 */
package helper;

import java.util.Locale;

/** Playback positions as a player shows them: "mm:ss", or "H:mm:ss" from an hour on. */
public class TimeFormatter {

    public static String format(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
