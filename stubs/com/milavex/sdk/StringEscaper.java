package com.milavex.sdk;

import org.json.JSONObject;

/** Stand-in for the milavex SDK's string escaper: a string as it stands between the quotes of a JSON string. */
public final class StringEscaper {

    public static String escape(String text) {
        String quoted = JSONObject.quote(text);
        return quoted.substring(1, quoted.length() - 1);
    }
}
