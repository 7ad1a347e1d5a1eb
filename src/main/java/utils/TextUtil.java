/*
 * A null-tolerant emptiness check for any CharSequence, such as a String or a StringBuilder.
 */
package utils;

public class TextUtil {

    /** True for null and for text of length 0. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
