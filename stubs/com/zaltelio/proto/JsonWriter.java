package com.zaltelio.proto;

import com.google.gson.JsonElement;

/** Stand-in for the mediation SDK's base of beans that go out as JSON. */
public abstract class JsonWriter {
    public static JsonElement toJson(JsonWriter bean) {
        return JsonProvider.GSON.toJsonTree(bean);
    }
}
