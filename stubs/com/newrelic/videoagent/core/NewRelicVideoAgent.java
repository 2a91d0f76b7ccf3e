// Stand-in for New Relic's video agent (an analytics service the registry does not serve). It keeps
// the content and ad trackers of each started session by id; the trackers record their events
// through the agent stand-in (com.newrelic.agent.android.NewRelic), which sends nothing.
package com.newrelic.videoagent.core;

import com.newrelic.videoagent.core.tracker.NRTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class NewRelicVideoAgent {
    private static final NewRelicVideoAgent INSTANCE = new NewRelicVideoAgent();
    private final String sessionId = UUID.randomUUID().toString();
    private final Map<Integer, NRTracker[]> trackers = new HashMap<>();
    private int nextId = 1;

    public static NewRelicVideoAgent getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Integer start(NRTracker contentTracker) {
        return start(contentTracker, null);
    }

    public synchronized Integer start(NRTracker contentTracker, NRTracker adTracker) {
        int id = nextId++;
        trackers.put(id, new NRTracker[]{contentTracker, adTracker});
        if (contentTracker != null && adTracker != null) {
            contentTracker.linkedTracker = adTracker;
            adTracker.linkedTracker = contentTracker;
        }
        if (contentTracker != null) {
            contentTracker.trackerReady();
        }
        if (adTracker != null) {
            adTracker.trackerReady();
        }
        return id;
    }

    public synchronized NRTracker getContentTracker(Integer trackerId) {
        NRTracker[] pair = trackers.get(trackerId);
        return pair == null ? null : pair[0];
    }

    public synchronized NRTracker getAdTracker(Integer trackerId) {
        NRTracker[] pair = trackers.get(trackerId);
        return pair == null ? null : pair[1];
    }

    public synchronized void releaseTracker(Integer trackerId) {
        NRTracker[] pair = trackers.remove(trackerId);
        if (pair != null) {
            for (NRTracker tracker : pair) {
                if (tracker != null) {
                    tracker.dispose();
                }
            }
        }
    }
}
