// Stand-in for Adobe Media Heartbeat's MediaObject (video analytics; no registry serves the library):
// the values describing a media, ad break, ad, chapter or quality, as the MediaHeartbeat factories make them.
package com.adobe.primetime.va.simple;

import java.util.HashMap;
import java.util.Map;

public class MediaObject {
    private final Map<String, Object> values = new HashMap<>();

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }
}
