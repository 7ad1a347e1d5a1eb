package com.milavex.sdk.base.models.rtb;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in base of the milavex SDK's OpenRTB messages (its model classes are not in this code):
 * a message holds the fields its builder was given, in the order they were set; null leaves a
 * field unset.
 */
public abstract class RtbMessage {
    public final Map<String, Object> fields;

    RtbMessage(Builder<?> builder) {
        fields = Collections.unmodifiableMap(new LinkedHashMap<>(builder.fields));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + fields;
    }

    abstract static class Builder<B extends Builder<B>> {
        final Map<String, Object> fields = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        B set(String name, Object value) {
            if (value == null) {
                fields.remove(name);
            } else {
                fields.put(name, value);
            }
            return (B) this;
        }
    }
}
