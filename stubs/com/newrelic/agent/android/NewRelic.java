// Stand-in for the New Relic Android agent's entry point (the agent, an analytics service, is not
// served by the registry). It keeps the session's attributes and events in memory and sends nothing.
package com.newrelic.agent.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NewRelic {
    private static boolean started;
    private static String interactionName;
    private static final Map<String, Object> attributes = new HashMap<>();
    private static final List<Map<String, Object>> events = new ArrayList<>();

    private final String token;

    private NewRelic(String token) {
        this.token = token;
    }

    public static NewRelic withApplicationToken(String token) {
        return new NewRelic(token);
    }

    public NewRelic withCrashReportingEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context) {
        started = token != null && !token.isEmpty();
    }

    public static boolean isStarted() {
        return started;
    }

    public static void setInteractionName(String name) {
        interactionName = name;
    }

    public static void setMaxEventBufferTime(int seconds) {
    }

    public static synchronized boolean setAttribute(String name, String value) {
        attributes.put(name, value);
        return true;
    }

    public static synchronized boolean setAttribute(String name, double value) {
        attributes.put(name, value);
        return true;
    }

    public static synchronized boolean setAttribute(String name, boolean value) {
        attributes.put(name, value);
        return true;
    }

    public static synchronized boolean removeAttribute(String name) {
        return attributes.remove(name) != null;
    }

    public static synchronized boolean recordCustomEvent(String eventType, Map<String, Object> eventAttributes) {
        Map<String, Object> event = new HashMap<>(attributes);
        if (eventAttributes != null) {
            event.putAll(eventAttributes);
        }
        event.put("eventType", eventType);
        events.add(event);
        return started;
    }

    public static boolean recordCustomEvent(String eventType, String eventName, Map<String, Object> eventAttributes) {
        Map<String, Object> event = new HashMap<>();
        if (eventAttributes != null) {
            event.putAll(eventAttributes);
        }
        event.put("name", eventName);
        return recordCustomEvent(eventType, event);
    }

    /** The custom events recorded so far, oldest first. */
    public static synchronized List<Map<String, Object>> getRecordedEvents() {
        return new ArrayList<>(events);
    }

    public static boolean recordHandledException(Exception exception) {
        Map<String, Object> event = new HashMap<>();
        event.put("message", exception.getMessage());
        return recordCustomEvent("HandledException", event);
    }
}
