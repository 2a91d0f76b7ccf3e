// Stand-in for the old com.appboy names of the Braze SDK (Braze 25, the version the registry serves,
// has only the com.braze names): an event's properties, handed on as com.braze.models.outgoing.BrazeProperties.
package com.appboy.models.outgoing;

import com.braze.models.outgoing.BrazeProperties;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppboyProperties {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public AppboyProperties addProperty(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    public int size() {
        return properties.size();
    }

    public BrazeProperties toBrazeProperties() {
        return new BrazeProperties(properties);
    }
}
