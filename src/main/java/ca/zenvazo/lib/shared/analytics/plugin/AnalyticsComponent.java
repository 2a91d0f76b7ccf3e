package ca.zenvazo.lib.shared.analytics.plugin;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;

import java.util.List;

/**
 * A tracker registered with the AnalyticsManager: it is handed each posted event whose name is
 * one of its supported events.
 */
@Deprecated
public interface AnalyticsComponent {

    /**
     * The event names this component is registered under.
     */
    List<String> getSupportedEvents();

    void onEventPosted(AnalyticsEvent event);
}
