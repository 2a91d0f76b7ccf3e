// Stand-in for New Relic's video agent tracker base (the registry does not serve the agent): it
// builds each event's attributes (the tracker's own, those set on it and the time since chosen
// earlier events) and records the event through the agent stand-in.
package com.newrelic.videoagent.core.tracker;

import com.newrelic.agent.android.NewRelic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NRTracker {
    private final Map<String, Object> customAttributes = new HashMap<>();
    private final Map<String, Map<String, Object>> actionAttributes = new HashMap<>();
    private final List<String[]> timeSinceEntries = new ArrayList<>();
    private final Map<String, Long> lastActionTimes = new HashMap<>();
    /** The other tracker of the same session (the content's for an ad tracker, and back); the agent links them. */
    public NRTracker linkedTracker;

    public void trackerReady() {
    }

    public void dispose() {
    }

    public void setAttribute(String key, Object value) {
        customAttributes.put(key, value);
    }

    public void setAttribute(String key, Object value, String action) {
        Map<String, Object> attributes = actionAttributes.get(action);
        if (attributes == null) {
            attributes = new HashMap<>();
            actionAttributes.put(action, attributes);
        }
        attributes.put(key, value);
    }

    /** After an event named action, later events whose name matches filter carry attribute: the ms since it. */
    public void addTimeSinceEntry(String action, String attribute, String filter) {
        timeSinceEntries.add(new String[]{action, attribute, filter});
    }

    public Map<String, Object> getAttributes(String action, Map<String, Object> attributes) {
        Map<String, Object> result = new HashMap<>();
        result.put("actionName", action);
        result.putAll(customAttributes);
        Map<String, Object> forAction = actionAttributes.get(action);
        if (forAction != null) {
            result.putAll(forAction);
        }
        long now = System.currentTimeMillis();
        for (String[] entry : timeSinceEntries) {
            Long since = lastActionTimes.get(entry[0]);
            if (since != null && action.matches(entry[2])) {
                result.put(entry[1], now - since);
            }
        }
        if (attributes != null) {
            result.putAll(attributes);
        }
        return result;
    }

    /** Whether the event goes out; trackers may veto or amend it. */
    public boolean preSend(String action, Map<String, Object> attributes) {
        return true;
    }

    public void sendEvent(String action) {
        sendEvent(action, null);
    }

    @SuppressWarnings("unchecked")
    public void sendEvent(String action, Map<String, ?> attributes) {
        sendEvent("VideoAction", action, (Map<String, Object>) attributes);
    }

    protected void sendEvent(String eventType, String action, Map<String, Object> attributes) {
        Map<String, Object> all = getAttributes(action, attributes);
        if (preSend(action, all)) {
            NewRelic.recordCustomEvent(eventType, all);
        }
        lastActionTimes.put(action, System.currentTimeMillis());
    }

    public void sendVideoErrorEvent(String action, Map<String, Object> attributes) {
        sendEvent("VideoErrorAction", action, attributes);
    }
}
