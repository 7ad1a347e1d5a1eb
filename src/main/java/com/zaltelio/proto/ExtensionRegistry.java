/*
 * Supplies the MapFactory that GlobalLock.parseMap uses. The default factory returns the given map
 * when there is one, so entries build up across calls, and makes a new HashMap when it is null.
 */
package com.zaltelio.proto;

import java.util.HashMap;
import java.util.Map;

/** Gives map fields the map that parsed entries go into. */
public final class ExtensionRegistry {
    public interface MapFactory {
        <K, V> Map<K, V> forMap(Map<K, V> oldMap);
    }

    private static final MapFactory DEFAULT = new MapFactory() {
        @Override
        public <K, V> Map<K, V> forMap(Map<K, V> oldMap) {
            return oldMap == null ? new HashMap<K, V>() : oldMap;
        }
    };

    private ExtensionRegistry() {
    }

    public static MapFactory create() {
        return DEFAULT;
    }
}
