package ca.zenvazo.lib.shared.analytics.manager;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;

import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.android.exoplayer2.Player;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Default implementation dispatching analytics events to the registered tracking components,
 * which may be plugged to 3rd party analytics tools, such as Omniture, Bitmovin, Yospace, etc.
 */
@Deprecated
public class DefaultAnalyticsManager implements AnalyticsManager{

    /**
     * List containing instances of listeners interfaced with by this manager for tracking purposes
     */
    private List<ImaMetricsListener> imaMetricsListeners =
            new CopyOnWriteArrayList<ImaMetricsListener>();

    /**
     * List containing instances of listeners interfaced with by this manager for tracking purposes
     */
    private List<ExoPlayerListener> exoPlayerListeners =
            new CopyOnWriteArrayList<ExoPlayerListener>();

    /**
     * Map from each event name to the components registered to consume it
     */
    private Map<String, List<AnalyticsComponent>> eventComponentMap;

    /**
     * Collection of key-value pair bindings that are kept during the lifecycle of this session
     * and get appended to each analytics event.
     */
    private Bundle extras;

    public DefaultAnalyticsManager() {
        init();
    }

    /**
     * Must run before setExtras, which writes into this.extras and would fail on a null field.
     */
    private void init() {
        this.eventComponentMap = new HashMap<>();
        this.extras = new Bundle();
    }

    @Deprecated
    public DefaultAnalyticsManager(Bundle sessionBundle) {
        init();

        this.setExtras(sessionBundle);
    }

    @Override
    public void setExtras(Bundle extras) {
        // Null is ignored. Entries are merged: same keys are overwritten, earlier keys are kept,
        // and nothing is removed.
        if (extras != null) {
            this.extras.putAll(extras);
        }
    }

    @Override
    public Bundle getExtras() {
        // This is the live Bundle, so edits made through it affect every later event.
        return extras;
    }

    @Override
    public void addAnalyticsComponent(AnalyticsComponent component) {
        // A component that reports no supported events is not registered at all.
        if (component == null || component.getSupportedEvents() == null) {
            return;
        }

        // Register the component for each of its supported events, at most once per event
        for (String key : component.getSupportedEvents()) {
            List<AnalyticsComponent> plugins;

            // Reuse the list already mapped to this event, if any
            if (eventComponentMap.containsKey(key)) {
                plugins = eventComponentMap.get(key);
            } else {
                plugins = new CopyOnWriteArrayList<>();
            }

            // The contains check keeps a component at most once per event, even if it is added
            // repeatedly.
            if (plugins != null && !plugins.contains(component)) {
                plugins.add(component);
                // Needed for a newly created list; for an existing one it rewrites the same
                // reference.
                eventComponentMap.put(key, plugins);
            }
        }
    }

    @Override
    public void addImaMetricsListener(ImaMetricsListener listener) {
        if (!imaMetricsListeners.contains(listener)) {
            imaMetricsListeners.add(listener);
        }
    }

    @Override
    public void removeImaMetricsListener(ImaMetricsListener listener) {
        imaMetricsListeners.remove(listener);
    }

    @Override
    public void addExoPlayerListener(ExoPlayerListener listener) {
        if (!exoPlayerListeners.contains(listener)) {
            exoPlayerListeners.add(listener);
        }
    }

    @Override
    public void removeExoPlayerListener(ExoPlayerListener listener) {
        exoPlayerListeners.remove(listener);
    }

    @Override
    public void onNewAdsManager(AdsManager adsManager, View adUiContainer) {
        // Iterates a snapshot of the copy-on-write list, so a listener may add or remove listeners
        // during the callback. The change applies from the next call.
        for (ImaMetricsListener listener : imaMetricsListeners) {
            listener.onManagerChanged(adsManager, adUiContainer);
        }
    }

    @Override
    public void onPreparePlayer(Player exoInstance, Uri uri) {
        for (ExoPlayerListener listener : exoPlayerListeners) {
            listener.onPreparePlayer(exoInstance, uri);
        }
    }

    @Override
    public void pushEvent(AnalyticsEvent event) {
        if (event == null) {
            return;
        }

        // A fresh Bundle leaves both the event's bundle and the extras unchanged.
        Bundle finalBundle = new Bundle();
        finalBundle.putAll(event.getBundle());

        if (extras != null) {
            // Extras go in last, so on a shared key they win. An event with uri=a and extras with
            // uri=b reaches components as uri=b.
            finalBundle.putAll(extras);
        }

        String eventId = event.getName();
        // Components receive this new event, not the one pushed, under the same name.
        AnalyticsEvent beat = new AnalyticsEvent(eventId, finalBundle);

        // Dispatch only to the components registered for this event
        if (eventComponentMap.containsKey(eventId)) {
            List<AnalyticsComponent> targets = eventComponentMap.get(eventId);

            // Guard against a null list mapped to the event
            if (targets != null) {
                // Iterates a snapshot, so components may be added or removed during onEventPosted
                // without affecting this dispatch.
                for (AnalyticsComponent component : targets) {
                    component.onEventPosted(beat);
                }
            }
        }
    }

    @Override
    public void removeAnalyticsComponent(AnalyticsComponent component) {
        if (component == null || component.getSupportedEvents() == null) {
            return;
        }

        for (String key : component.getSupportedEvents()) {
            if (!eventComponentMap.containsKey(key)) {
                continue;
            }

            List<AnalyticsComponent> plugins = eventComponentMap.get(key);

            if (plugins != null) {
                for (AnalyticsComponent aPlugin : plugins) {
                    if (aPlugin.equals(component)) {
                        // Removes by equals, which the copy-on-write list allows during iteration.
                        // An emptied list stays in the map, and dispatch to it then does nothing.
                        plugins.remove(component);
                        break;
                    }
                }
            }
        }
    }
}
