/*
 * Parses and formats dates with SimpleDateFormat in the device's default locale and time zone,
 * creating a new formatter for each call. parse picks its pattern from the length of the string,
 * parseTime wraps it so that a failure returns 0, and the format methods go the other way.
 * toMillis converts the server's seconds before they are formatted.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the app and its server write them: "yyyy-MM-dd" for days, "yyyy-MM-dd HH:mm:ss" for times. */
public class DateUtil {

    public static String today() {
        return formatDate(System.currentTimeMillis());
    }

    /** The time a date or date-time stands for, in ms. */
    public static long parse(String date) throws ParseException {
        // "yyyy-MM-dd" is exactly 10 characters, so a bare day takes the day pattern, and any
        // longer text is read as a date-time.
        String pattern = date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        // A null date throws NullPointerException at length() above, and parseTime does not catch
        // it. A fresh formatter means no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
    }

    /** The time a date or date-time stands for, in ms; 0 when it is not one. */
    public static long parseTime(String time) {
        try {
            return parse(time);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The day of a time in ms, "yyyy-MM-dd". */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** The server's times are in seconds. */
    public static long toMillis(long seconds) {
        // For example, 1,700,000,000 s gives 1,700,000,000,000 ms.
        return seconds * 1000L;
    }

    /** A time to show, as "yyyy-MM-dd HH:mm". */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
