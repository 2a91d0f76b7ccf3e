/*
 * Declares the operations a platform analytics provider must offer the player: ad callbacks,
 * content and player lifecycle, seeking, background and foreground changes, network changes,
 * custom and error events, and tracker attributes. It extends JasperAnalyticsProvider and binds
 * that interface's configuration type to JasperPlatformNewRelicAnalyticsConfiguration. configure
 * takes an untyped player instance and returns a Promise<Unit>.
 */
package ca.zenvazo.jasper.analytics.newrelic

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperAnalyticsProvider

import com.dralanor.trikot.streams.reactive.promise.Promise

@JasperInternalAPI
interface JasperPlatformNewRelicAnalyticsProvider : JasperAnalyticsProvider<JasperPlatformNewRelicAnalyticsConfiguration> {
    fun onAdError(adError: Any)
    fun onAdEvent(adEvent: Any)
    fun onContentEnded()
    fun onPlayerDestroyed()
    /**
     * manifestUrl defaults to null, so callers can pass only the content map.
     */
    fun populateTrackersWithContentMetadata(content: Map<String, String>, manifestUrl: String? = null)
    fun releaseTrackers()
    fun startSeekingEvent()
    fun sendBackgroundEvent(backgroundEventName: String)
    fun sendForegroundEvent(
        foregroundEventName: String,
        isPlayingWhenGoingToBackground: Boolean,
        isAdWhenGoingToBackground: Boolean
    )
    /**
     * The caller supplies every event name, attribute name and filter regex as a string, and this
     * interface fixes none of them.
     */
    fun sendTimeRelatedEvents(
        playerCreatedEventName: String,
        foregroundEventName: String,
        backgroundEventName: String,
        networkChangedEventName: String,
        pictureInPictureStartEventName: String,
        timeSincePlayerCreatedAttributeName: String,
        timeSinceForegroundAttributeName: String,
        timeSinceBackgroundAttributeName: String,
        timeSinceNetworkChangedAttributeName: String,
        timeSincePictureInPictureAttributeName: String,
        contentFilterRegex: String,
        adFilterRegex: String
    )
    fun sendNetworkChangedEvent(
        networkChangedEventName: String,
        networkTypeAttributeName: String,
        networkType: String
    )
    fun sendPlayerCustomEvent(
        actionName: String,
        timeSinceAttributeName: String,
        attributes: Map<String, String>
    )
    fun sendInitialPlayerErrorEvent(attributes: Map<String, String>)
    fun sendPlayerErrorEvent(attributes: Map<String, String>)
    fun configure(
        configuration: JasperPlatformNewRelicAnalyticsConfiguration,
        playerInstance: Any
    ): Promise<Unit>
    fun updateTrackersAttribute(key: String, value: String)
}
