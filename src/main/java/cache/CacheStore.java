/*
 * Values are stored as Gson JSON strings in the private SharedPreferences file "cache", one string
 * per key; a second put under the same key replaces the first.
 */
package cache;

import android.content.Context;

import com.crease.componentd.data.entry.ad.AdPositionEntry;
import com.google.gson.Gson;

/** The app's cache of server data, kept as JSON. */
public class CacheStore {
    private static final String AD_POSITION = "CACHE_AD_POSITION";

    public static void put(Context context, String key, Object value) {
        // apply updates memory at once and writes to disk in the background.
        context.getSharedPreferences("cache", Context.MODE_PRIVATE)
                .edit().putString(key, new Gson().toJson(value)).apply();
    }

    public static void saveAdPosition(Context context, AdPositionEntry entry) {
        put(context, AD_POSITION, entry);
    }
}
