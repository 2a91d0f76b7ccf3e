/*
 * Connects the shared player-analytics interface to the New Relic video agent for an ExoPlayer.
 * The two-argument configure wraps the player in a content tracker, optionally adds an ad tracker,
 * and starts both with the agent's singleton. Only the returned tracker id is kept; every later
 * call looks the trackers up by that id, so calls made before the trackers start or after release
 * do nothing. Most work, including tracker start, is posted to the UI thread. Ad events are
 * converted from the SSAI model or from IMA events and sent to the ad tracker, and
 * backgroundTimeMillis carries the background time over to the next foreground event.
 */
package ca.zenvazo.jasper.common.analytics.newrelic

import android.net.Uri

import androidx.media3.exoplayer.ExoPlayer

import ca.zenvazo.jasper.analytics.newrelic.JasperPlatformNewRelicAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.newrelic.JasperPlatformNewRelicAnalyticsProvider
import ca.zenvazo.jasper.telemetry.models.JasperSSAIAnalyticsAdEvent

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.videoagent.core.NewRelicVideoAgent
import com.newrelic.videoagent.exoplayer.tracker.NRTrackerExoPlayer

import kotlin.time.Clock

@Instrumented
@Suppress("detekt:TooManyFunctions")
class AndroidNewRelicAnalyticsProvider : JasperPlatformNewRelicAnalyticsProvider, AndroidJasperNewRelicAdTracker.ContentTrackerCallback {
    /**
     * Starts as true, so startContentTracker does nothing until stopContentTracker has run. The
     * flag makes repeated start or stop calls no-ops.
     */
    private var contentTrackingActive = true
    /**
     * Id returned by the agent's start call, and the only link to both trackers. It is null before
     * configure finishes and after release, which makes findContentTracker and findAdTracker
     * return null.
     */
    private var contentTrackerId: Int? = null
    /**
     * Epoch milliseconds of the last background event. Null means no background has been seen
     * since the last release, and then the foreground event is sent without timeSinceBackground
     * events.
     */
    private var backgroundTimeMillis: Long? = null

    /**
     * Resolves at once and starts no tracker, because the trackers need a player instance.
     */
    override fun configure(configuration: JasperPlatformNewRelicAnalyticsConfiguration): Promise<Unit> {
        return Promise.resolve(Unit)
    }

    override fun configure(
        configuration: JasperPlatformNewRelicAnalyticsConfiguration,
        playerInstance: Any,
    ): Promise<Unit> = configureAsync(configuration, playerInstance)

    /**
     * Runs on the calling thread rather than being dispatched. The flag becomes true even when no
     * tracker is found, so a later start does not retry.
     */
    override fun startContentTracker() {
        if (!contentTrackingActive) {
            findContentTracker()?.apply {
                registerListeners()
                startHeartbeat()
            }
            contentTrackingActive = true
        }
    }

    /**
     * Detaches the tracker from the player and stops its heartbeat, leaving it registered with the
     * agent so startContentTracker can attach it again.
     */
    override fun stopContentTracker() {
        if (contentTrackingActive) {
            unregisterPlayerListeners()
            findContentTracker()?.stopHeartbeat()
            contentTrackingActive = false
        }
    }

    override fun updateTrackersAttribute(
        key: String,
        value: String,
    ) {
        // The attribute goes to both trackers; see setTrackerAttribute.
        dispatchOnMainThread { setTrackerAttribute(key, value) }
    }

    override fun populateTrackersWithContentMetadata(
        content: Map<String, String>,
        manifestUrl: String?,
    ) {
        // setSrc runs now on the calling thread, while the attributes are applied later on the UI
        // thread. A null manifestUrl yields a one-element list holding null.
        findContentTracker()?.setSrc(listOf(manifestUrl?.let { Uri.parse(it) }))
        dispatchOnMainThread { applyTrackerAttributes(content) }
    }

    override fun sendPlayerErrorEvent(attributes: Map<String, String>) {
        dispatchOnMainThread { sendPlayerErrorToTracker(attributes) }
    }

    override fun sendInitialPlayerErrorEvent(attributes: Map<String, String>) {
        // Recorded as a plain custom event, not through a tracker, so it does not depend on a
        // tracker having been found.
        dispatchOnMainThread { recordVideoErrorEvent(attributes) }
    }

    override fun sendPlayerCustomEvent(
        actionName: String,
        timeSinceAttributeName: String,
        attributes: Map<String, String>,
    ) {
        // Only actionName and attributes reach the content tracker.
        dispatchOnMainThread { sendCustomEventToTracker(actionName, attributes) }
    }

    override fun sendTimeRelatedEvents(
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
        adFilterRegex: String,
    ) {
        // Background names and attributes are not passed on; background timing comes from
        // backgroundTimeMillis instead.
        dispatchOnMainThread {
            addTimeSinceEntries(
                playerCreatedEventName = playerCreatedEventName,
                timeSincePlayerCreatedAttributeName = timeSincePlayerCreatedAttributeName,
                contentFilterRegex = contentFilterRegex,
                foregroundEventName = foregroundEventName,
                timeSinceForegroundAttributeName = timeSinceForegroundAttributeName,
                networkChangedEventName = networkChangedEventName,
                timeSinceNetworkChangedAttributeName = timeSinceNetworkChangedAttributeName,
                pictureInPictureStartEventName = pictureInPictureStartEventName,
                timeSincePictureInPictureAttributeName = timeSincePictureInPictureAttributeName,
                adFilterRegex = adFilterRegex,
            )
        }
    }

    override fun sendForegroundEvent(
        foregroundEventName: String,
        isPlayingWhenGoingToBackground: Boolean,
        isAdWhenGoingToBackground: Boolean,
    ) {
        dispatchOnMainThread {
            sendForegroundTrackerEvent(
                foregroundEventName = foregroundEventName,
                isPlayingWhenGoingToBackground = isPlayingWhenGoingToBackground,
                isAdWhenGoingToBackground = isAdWhenGoingToBackground,
            )
        }
    }

    override fun sendNetworkChangedEvent(networkChangedEventName: String, networkTypeAttributeName: String, networkType: String) {
        dispatchOnMainThread {
            sendNetworkAttributeAndEvent(networkTypeAttributeName, networkType, networkChangedEventName)
        }
    }

    override fun sendBackgroundEvent(backgroundEventName: String) {
        // Only stamps the time; nothing is sent here. The events for this background go out when
        // sendForegroundEvent runs.
        backgroundTimeMillis = Clock.System.now().toEpochMilliseconds()
    }

    override fun startSeekingEvent() {
    }

    override fun releaseTrackers() {
        dispatchOnMainThread { endAndReleaseTrackers() }
        // Cleared at once on the calling thread, while tracker release waits in the UI queue.
        backgroundTimeMillis = null
    }

    private fun unregisterPlayerListeners() {
        // The tracker object is used both as the player listener and as the analytics listener.
        // Nothing happens when there is no tracker or the tracker has no player.
        findContentTracker()?.player?.let { player ->
            val listener = findContentTracker() ?: return
            val analyticsListener = findContentTracker() ?: return
            player.removeListener(listener)
            player.removeAnalyticsListener(analyticsListener)
        }
    }

    private fun configureAsync(
        configuration: JasperPlatformNewRelicAnalyticsConfiguration,
        playerInstance: Any,
    ): Promise<Unit> {
        // The promise resolves on the UI thread once startTrackers has started the agent.
        return Promise.create { resolve, reject ->
            dispatchConfigure(configuration, playerInstance, resolve, reject)
        }
    }

    private fun dispatchConfigure(
        configuration: JasperPlatformNewRelicAnalyticsConfiguration,
        playerInstance: Any,
        resolve: (Unit) -> Unit,
        reject: (Exception) -> Unit,
    ) {
        // Tracker creation and agent start happen on the UI thread, the same thread later tracker
        // work is posted to.
        UIThreadDispatchQueue().dispatch {
            startTrackers(configuration, playerInstance, resolve)
        }
    }

    private fun startTrackers(
        configuration: JasperPlatformNewRelicAnalyticsConfiguration,
        playerInstance: Any,
        resolve: (Unit) -> Unit,
    ) {
        val brandAnalyticsConfiguration = configuration.brandAnalyticsConfiguration
        // playerInstance must be an ExoPlayer; any other type makes the cast throw inside the
        // dispatched block.
        val player = NRTrackerExoPlayer((playerInstance as ExoPlayer))
        // Compared with true because the flag is nullable: both null and false mean no ad tracker.
        val adTracker = if (brandAnalyticsConfiguration.adsTrackingEnabled == true) {
            AndroidJasperNewRelicAdTracker().apply {
                setPlayer(playerInstance)
                // Lets the ad tracker call back into this provider through ContentTrackerCallback.
                setContentTrackerCallback(this@AndroidNewRelicAnalyticsProvider)
            }
        } else {
            null
        }
        // With an ad tracker, it is started together with the content tracker under one id;
        // otherwise only the content tracker is started.
        contentTrackerId = adTracker?.let {
            NewRelicVideoAgent.getInstance().start(player, adTracker)
        } ?: NewRelicVideoAgent.getInstance().start(player)
        // This is dispatched again, so the picture-in-picture reset runs in a later UI task, after
        // resolve has been called.
        resetPictureInPictureState()
        resolve(Unit)
    }

    /**
     * The receiver lambda lets queued work call private members directly. A new queue object is
     * made for every call.
     */
    private fun dispatchOnMainThread(work: AndroidNewRelicAnalyticsProvider.() -> Unit) {
        UIThreadDispatchQueue().dispatch { work() }
    }

    /**
     * Returns null when no id is stored or when the agent holds a tracker of another type under
     * that id.
     */
    private fun findContentTracker(): NRTrackerExoPlayer? =
        contentTrackerId?.let { trackerId ->
            NewRelicVideoAgent.getInstance().getContentTracker(trackerId) as? NRTrackerExoPlayer
        }

    private fun findAdTracker(): AndroidJasperNewRelicAdTracker? =
        contentTrackerId?.let { trackerId ->
            NewRelicVideoAgent.getInstance().getAdTracker(trackerId) as? AndroidJasperNewRelicAdTracker
        }

    private fun resetPictureInPictureState() {
        dispatchOnMainThread { resetPictureInPictureAttribute() }
    }

    private fun resetPictureInPictureAttribute() {
        setTrackerAttribute("isPictureInPictureActive", "false")
    }

    override fun onAdEvent(adEvent: Any) {
        // Unknown types return early. A conversion that yields null also drops the event.
        val event = when (adEvent) {
            is JasperSSAIAnalyticsAdEvent -> adEvent.toAndroidNewRelicAdEvent()
            is AdEvent -> adEvent.toAndroidNewRelicAdEvent()
            else -> return
        }
        // The ad tracker is looked up when the queued work runs, not now.
        event?.let { dispatchOnMainThread { forwardAdEvent(it) } }
    }

    override fun onAdError(adError: Any) {
        // SSAI ad errors and all other types send nothing; only IMA AdErrorEvent errors reach the
        // ad tracker.
        when (adError) {
            is JasperSSAIAnalyticsAdEvent -> {
                // SSAI ad errors are not forwarded to the ad tracker.
            }

            is AdErrorEvent -> {
                val androidError = adError.error.toAndroidNewRelicAdErrorEvent()
                dispatchOnMainThread { forwardAdErrorEvent(androidError) }
            }
        }
    }

    private fun forwardAdErrorEvent(event: AndroidNewRelicAdErrorEvent) {
        findAdTracker()?.onAdErrorEvent(event)
    }

    private fun forwardAdEvent(event: AndroidNewRelicAdEvent) {
        findAdTracker()?.onAdEvent(event)
    }

    override fun onPlayerDestroyed() {
        releaseTrackers()
    }

    /**
     * Ends ad tracking before content tracking but keeps both trackers registered, unlike
     * releaseTrackers.
     */
    override fun onContentEnded() {
        dispatchOnMainThread { endContentTracking() }
    }

    private fun applyTrackerAttributes(attributes: Map<String, String>) {
        attributes.forEach { (key, value) ->
            setTrackerAttribute(key, value)
        }
    }

    private fun setTrackerAttribute(key: String, value: String) {
        // When ads tracking is off there is no ad tracker, so the ad half does nothing.
        setContentAttribute(key, value)
        setAdAttribute(key, value)
    }

    private fun sendPlayerErrorToTracker(attributes: Map<String, String>) {
        sendContentErrorEvent("PLAYER_ERROR", attributes)
    }

    private fun recordVideoErrorEvent(attributes: Map<String, String>) {
        NewRelic.recordCustomEvent("VideoErrorAction", attributes)
    }

    private fun sendCustomEventToTracker(eventName: String, attributes: Map<String, String>) {
        sendContentEvent(eventName, attributes)
    }

    @Suppress("LongParameterList")
    private fun addTimeSinceEntries(
        playerCreatedEventName: String,
        timeSincePlayerCreatedAttributeName: String,
        contentFilterRegex: String,
        foregroundEventName: String,
        timeSinceForegroundAttributeName: String,
        networkChangedEventName: String,
        timeSinceNetworkChangedAttributeName: String,
        pictureInPictureStartEventName: String,
        timeSincePictureInPictureAttributeName: String,
        adFilterRegex: String,
    ) {
        // All time-since entries are registered before the player-created event is sent, so both
        // trackers already hold them when that event goes out. The ad tracker gets only the
        // player-created entry and uses adFilterRegex.
        addContentTimeSinceEntry(playerCreatedEventName, timeSincePlayerCreatedAttributeName, contentFilterRegex)
        addContentTimeSinceEntry(foregroundEventName, timeSinceForegroundAttributeName, contentFilterRegex)
        addContentTimeSinceEntry(networkChangedEventName, timeSinceNetworkChangedAttributeName, contentFilterRegex)
        addContentTimeSinceEntry(pictureInPictureStartEventName, timeSincePictureInPictureAttributeName, contentFilterRegex)
        addAdTimeSinceEntry(playerCreatedEventName, timeSincePlayerCreatedAttributeName, adFilterRegex)
        sendContentEvent(playerCreatedEventName)
        sendAdEvent(playerCreatedEventName)
    }

    private fun sendForegroundTrackerEvent(
        foregroundEventName: String,
        isPlayingWhenGoingToBackground: Boolean,
        isAdWhenGoingToBackground: Boolean,
    ) {
        // Example: background at 1,000,000 ms and foreground at 1,004,500 ms give
        // timeSinceBackground 4500. The stamp is not cleared here, so a second foreground without
        // a new background measures from the same time.
        backgroundTimeMillis?.let { timeMillis ->
            val attributes = mapOf(
                "timeSinceBackground" to Clock.System.now().toEpochMilliseconds() - timeMillis,
            )
            // CONTENT_PAUSE is sent only when content, not an ad, was playing at background time.
            if (isPlayingWhenGoingToBackground && !isAdWhenGoingToBackground) {
                sendContentEvent("CONTENT_PAUSE", attributes)
            }
            sendContentEvent("BACKGROUND", attributes)
        }
        // Sent on every foreground call, even when no background was recorded.
        sendContentEvent(foregroundEventName)
    }

    private fun sendNetworkAttributeAndEvent(
        networkTypeAttributeName: String,
        networkType: String,
        networkChangedEventName: String,
    ) {
        setContentAttribute(networkTypeAttributeName, networkType)
        setAdAttribute(networkTypeAttributeName, networkType)
        sendContentEvent(networkChangedEventName)
    }

    /**
     * Attributes default to an empty map, so events sent by name alone carry no extra data.
     */
    private fun sendContentEvent(name: String, attributes: Map<String, Any> = emptyMap()) {
        sendContentEventOnTracker(name, attributes)
    }

    private fun sendAdEvent(name: String, attributes: Map<String, Any> = emptyMap()) {
        sendAdEventOnTracker(name, attributes)
    }

    private fun sendContentErrorEvent(name: String, dictionary: Map<String, Any> = emptyMap()) {
        sendContentErrorEventOnTracker(name, dictionary)
    }

    private fun addContentTimeSinceEntry(action: String, attributeKey: String, regex: String) {
        addContentTimeSinceEntryOnTracker(action, attributeKey, regex)
    }

    private fun addAdTimeSinceEntry(action: String, attributeKey: String, regex: String) {
        addAdTimeSinceEntryOnTracker(action, attributeKey, regex)
    }

    private fun setContentAttribute(key: String, value: Any?) {
        setContentAttributeOnTracker(key, value)
    }

    private fun setAdAttribute(key: String, value: Any?) {
        setAdAttributeOnTracker(key, value)
    }

    private fun endContentTracking() {
        sendEndAdTracking()
        sendEndTracking()
    }

    private fun endAndReleaseTrackers() {
        // Ends the ad break, then ad tracking, then content tracking before the trackers are
        // released.
        sendEndAdBreak()
        sendEndAdTracking()
        sendEndTracking()
        // Clearing the id after release makes later lookups return null, and a second release
        // finds no id to release.
        contentTrackerId?.let { trackerId ->
            NewRelicVideoAgent.getInstance().releaseTracker(trackerId)
            contentTrackerId = null
        }
    }

    private fun sendEndAdBreak() {
        sendEndAdBreakOnTracker()
    }

    private fun sendEndAdTracking() {
        sendEndAdTrackingOnTracker()
    }

    private fun sendEndTracking() {
        sendEndTrackingOnTracker()
    }

    /**
     * Each of the tracker helpers below does nothing when the id is null or the lookup returns
     * null.
     */
    private fun sendContentEventOnTracker(name: String, attributes: Map<String, Any>) {
        findContentTracker()?.sendEvent(name, attributes)
    }

    private fun sendAdEventOnTracker(name: String, attributes: Map<String, Any>) {
        findAdTracker()?.sendEvent(name, attributes)
    }

    private fun sendContentErrorEventOnTracker(name: String, dictionary: Map<String, Any>) {
        findContentTracker()?.sendVideoErrorEvent(name, dictionary)
    }

    private fun addContentTimeSinceEntryOnTracker(action: String, attributeKey: String, regex: String) {
        findContentTracker()?.addTimeSinceEntry(action, attributeKey, regex)
    }

    private fun addAdTimeSinceEntryOnTracker(action: String, attributeKey: String, regex: String) {
        findAdTracker()?.addTimeSinceEntry(action, attributeKey, regex)
    }

    private fun setContentAttributeOnTracker(key: String, value: Any?) {
        findContentTracker()?.setAttribute(key, value)
    }

    private fun setAdAttributeOnTracker(key: String, value: Any?) {
        findAdTracker()?.setAttribute(key, value)
    }

    private fun sendEndAdBreakOnTracker() {
        findAdTracker()?.sendAdBreakEnd()
    }

    private fun sendEndAdTrackingOnTracker() {
        findAdTracker()?.sendEnd()
    }

    private fun sendEndTrackingOnTracker() {
        findContentTracker()?.sendEnd()
    }
}
