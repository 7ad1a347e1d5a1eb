package com.zaltelio.proto;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/** Stand-in for the mediation SDK's JSON helper, over Gson. */
public class JsonProvider {
    static final Gson GSON = new Gson();
    private static final JsonProvider INSTANCE = new JsonProvider();

    public static JsonProvider getInstance() {
        return INSTANCE;
    }

    public String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static MaterialRulesResponse parse(byte[] bytes) {
        return GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), MaterialRulesResponse.class);
    }
}
