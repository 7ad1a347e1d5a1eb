/*
 * Stores the list as one JSON string in the private "session" preferences under key, replacing any
 * earlier value; apply writes to disk asynchronously.
 */
package helper;

import android.content.Context;

import com.crease.componentd.data.MyRootApplication;
import com.google.gson.Gson;

import java.util.List;

/** Lists the screens hand on to each other, kept as JSON. */
public class SessionUtil {

    public static void putList(String key, List<?> list) {
        MyRootApplication.getContext().getSharedPreferences("session", Context.MODE_PRIVATE)
                .edit().putString(key, new Gson().toJson(list)).apply();
    }
}
