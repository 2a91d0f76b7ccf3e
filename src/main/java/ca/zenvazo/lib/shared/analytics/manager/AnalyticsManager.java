package ca.zenvazo.lib.shared.analytics.manager;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;

import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.android.exoplayer2.Player;

/**
 * This interface expects the clients to implement it for the purpose of analytics tracking of
 * media assets and user interaction with the UI. The implementation will care about publishing and
 * transmitting through a proprietary SDK, expanding the capabilities of this interface easier by
 * allowing customers to implement it and fit their needs.
 */
@Deprecated
public interface AnalyticsManager {

    /**
     * Interface implemented by concrete #ExoPlayerListener instances of analytics plugins that need access
     * to this interaction
     */
    interface ExoPlayerListener {

        /**
         * Called when the player can prepare a source to playback
         *
         * @param player the player instance that can take the source at any moment
         * @param uri    the source URI
         */
        void onPreparePlayer(Player player, Uri uri);
    }

    /**
     * Receives each AdsManager passed to onNewAdsManager, together with the view hosting the ad
     * UI.
     */
    interface ImaMetricsListener {
        void onManagerChanged(AdsManager adsManager, View adUiContainer);
    }

    /**
     * How new extras combine with earlier ones is up to the implementation.
     * DefaultAnalyticsManager merges them and ignores null.
     */
    void setExtras(Bundle extras);

    /**
     * DefaultAnalyticsManager returns its live Bundle, whose entries are added to every pushed
     * event.
     */
    Bundle getExtras();

    /**
     * Push an event to this manager so it can transmit to the administrator's proprietary SDK
     *
     * @param event the event to transfer to the tracking service; null is ignored
     */
    void pushEvent(AnalyticsEvent event);

    /**
     * Add an optional support for the IMA content player for further in-depth tracking of the SDK's events
     * (e.g. user sees an ad, clicks on it, etc.)
     *
     * @param listener a non-null instance of an interface which clients are obligated to attain.
     */
    void addImaMetricsListener(ImaMetricsListener listener);

    /**
     * Removes a listener added with addImaMetricsListener. In DefaultAnalyticsManager it then gets
     * no further onManagerChanged calls.
     */
    void removeImaMetricsListener(ImaMetricsListener listener);

    /**
     * Add an optional support for the EXO content player for further in-depth tracking of the SDK's
     * events playback
     *
     * @param listener the non-null instance of an interface which clients are obligated to attain
     */
    void addExoPlayerListener(ExoPlayerListener listener);

    /**
     * Removes a listener added with addExoPlayerListener. In DefaultAnalyticsManager it then gets
     * no further onPreparePlayer calls.
     */
    void removeExoPlayerListener(ExoPlayerListener listener);

    /**
     * Add an analytics tracker to this plugin collection
     *
     * @param component the non-null component instance that provides a list of event to be tracked
     */
    void addAnalyticsComponent(AnalyticsComponent component);

    /**
     * Remove an analytics events plugin from this manager so it does not hold any reference to it.
     *
     * @param component the component to remove
     */
    void removeAnalyticsComponent(AnalyticsComponent component);

    /**
     * Function called by IMA Ads plugin if listeners were attached to this instance.
     *
     * @param adsManager   the ads manager instance setup during an ad break
     * @param adUiContainer the container where the IMA SDK is drawing ad SDK sponsored views
     */
    void onNewAdsManager(AdsManager adsManager, View adUiContainer);

    /**
     * Function called to notify that the player can prepare a source to playback
     *
     * @param exoInstance the current playback SDK
     * @param sourceUri   the source of the content to be loaded into the provided player
     */
    void onPreparePlayer(Player exoInstance, Uri sourceUri);
}
