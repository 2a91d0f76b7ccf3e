// Stand-in for comScore's streaming AssetMetadata (see ../Analytics.java: served in the same library, whose
// native part does not load off a device): the labels describing the content or ad a playback session is measuring.
package com.comscore.streaming;

import java.util.HashMap;
import java.util.Map;

public class AssetMetadata {
    private final Map<String, String> labels = new HashMap<>();

    public void addCustomLabels(Map<String, String> customLabels) {
        labels.putAll(customLabels);
    }

    public Map<String, String> getLabels() {
        return new HashMap<>(labels);
    }
}
