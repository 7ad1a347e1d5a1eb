/*
 * Validates and parses JSON text through one Gson instance shared by all calls. The validity check
 * converts the text in full, so it fails for JSON that parses but does not fit the type.
 */
package config;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/** JSON text to objects with Gson; isJsonValid, isJson and canParse are one check under three names. */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /** True when json is JSON whose object, or each element of whose array, reads as a type. */
    public static boolean isJsonValid(String json, Class<?> type) {
        try {
            JsonElement element = JsonParser.parseString(json);
            // A top-level array is checked element by element, so "[{}, 5]" fails for an object
            // type because 5 cannot be read as an object.
            for (JsonElement item : element.isJsonArray() ? element.getAsJsonArray() : List.of(element)) {
                GSON.fromJson(item, type);
            }
            // The text null parses without error, yet the check returns false for it.
            return !element.isJsonNull();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isJson(String json, Class<?> type) {
        return isJsonValid(json, type);
    }

    public static boolean canParse(String json, Class<?> type) {
        return isJsonValid(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
