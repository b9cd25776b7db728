// Stand-in for the Appboy (Braze) SDK's event properties: an ordered key/value bag.
package com.appboy.models.outgoing;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keys must be non-blank; a null value removes the key, as an absent property. */
public class AppboyProperties {

    private final Map<String, Object> properties = new LinkedHashMap<>();

    public AppboyProperties addProperty(String key, String value) {
        return put(key, value);
    }

    public AppboyProperties addProperty(String key, int value) {
        return put(key, value);
    }

    public AppboyProperties addProperty(String key, long value) {
        return put(key, value);
    }

    public AppboyProperties addProperty(String key, double value) {
        return put(key, value);
    }

    public AppboyProperties addProperty(String key, boolean value) {
        return put(key, value);
    }

    public AppboyProperties addProperty(String key, Date value) {
        return put(key, value);
    }

    public Object get(String key) {
        return properties.get(key);
    }

    public int size() {
        return properties.size();
    }

    /** A copy of the properties in the order they were added. */
    public Map<String, Object> asMap() {
        return new LinkedHashMap<>(properties);
    }

    private AppboyProperties put(String key, Object value) {
        if (key == null || key.trim().isEmpty()) {
            return this;
        }
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
        return this;
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}
