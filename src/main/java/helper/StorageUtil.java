/*
 * Measures the volume holding the app's files directory and formats byte counts with Formatter,
 * which picks the unit and number style from context. Used is total minus free space, while
 * available is usable space, which can be less than free.
 */
package helper;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/** The device storage the app's downloads go to, as texts to show (e.g. "12 GB"). */
public class StorageUtil {

    public static String getUsedSize(Context context) {
        File files = context.getFilesDir();
        return Formatter.formatFileSize(context, files.getTotalSpace() - files.getFreeSpace());
    }

    public static String getAvailableSize(Context context) {
        return Formatter.formatFileSize(context, context.getFilesDir().getUsableSpace());
    }

    public static String getUsedSpace(Context context) {
        return getUsedSize(context);
    }

    public static String getAvailableSpace(Context context) {
        return getAvailableSize(context);
    }
}
