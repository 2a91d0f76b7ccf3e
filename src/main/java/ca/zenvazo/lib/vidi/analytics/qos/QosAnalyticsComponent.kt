/*
 * Reports video quality-of-service data to New Relic for a sampled share of instances, turning app
 * analytics events, player callbacks and network changes into tracker setup, tracker attributes
 * and MobileVideo custom events. The first capi_fetch_manifest_start or video_player_created event
 * starts a content tracker, and an ad tracker if enabled, through the New Relic video agent.
 * video_player_created also fills the content tracker with metadata from the event bundle, and
 * video_player_destroyed releases the trackers. The shared videoAgentTrackerId is how every other
 * method finds the current trackers. The content tracker calls back into onPreSendEvent before
 * each action, which holds the manifest-request event in a queue until CONTENT_REQUEST or
 * CONTENT_RESUME supplies the video attributes.
 */
package ca.zenvazo.lib.vidi.analytics.qos

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManager
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.analytics.qos.trackers.Exo2NewRelicContentTracker
import ca.zenvazo.lib.vidi.analytics.qos.trackers.GoogleImaNewRelicAdTracker
import ca.zenvazo.lib.vidi.util.ConnectionMonitor

import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.newrelic.agent.android.NewRelic
import com.newrelic.videoagent.core.NewRelicVideoAgent
import com.newrelic.videoagent.core.utils.NRLog

import java.util.concurrent.TimeUnit

import kotlin.random.Random

/**
 * activePercentage is compared with a draw from Random.nextFloat, which lies in [0, 1), so it acts
 * as a fraction: 0.25 makes about a quarter of instances report, and 1.0 makes every instance
 * report while New Relic is started. heartbeatFrequency is in milliseconds, and adsTrackingEnabled
 * decides whether an ad tracker is started alongside the content tracker.
 */
class QosAnalyticsComponent(
    private val context: Context,
    private val activePercentage: Float,
    private val heartbeatFrequency: Long,
    private val adsTrackingEnabled: Boolean
) : AnalyticsComponent, AnalyticsManager.ExoPlayerListener, ConnectionMonitor.Listener, Exo2NewRelicContentTracker.Listener, AnalyticsManager.ImaMetricsListener {

    /**
     * Attribute keys and action names shared by the tracker attributes, the queued custom events
     * and the events recorded straight to New Relic.
     */
    companion object {
        private const val ATTRIBUTE_BRAND = "brand"
        private const val ATTRIBUTE_NETWORK_TYPE = "networkType"
        private const val ATTRIBUTE_ACTION_NAME = "actionName"
        private const val ATTRIBUTE_ASSET_ID = "assetId"
        private const val ATTRIBUTE_ASSET_NAME = "assetName"
        private const val ATTRIBUTE_CONTENT_TITLE = "contentTitle"
        private const val ATTRIBUTE_ASSET_TYPE = "assetType"
        private const val ATTRIBUTE_ASSET_SUB_TYPE = "assetSubType"
        private const val ATTRIBUTE_CAPI_PROVIDER = "capiProvider"
        private const val ATTRIBUTE_CONTENT_SUBSCRIPTION_TYPE = "contentSubscriptionType"
        private const val ATTRIBUTE_STREAMING_ID = "streamingId"
        private const val ATTRIBUTE_PLAYBACK_LANGUAGE = "playbackLanguage"
        private const val ATTRIBUTE_CONTENT_LANGUAGE = "contentLanguage"
        private const val ATTRIBUTE_PLAY_METHOD = "playMethod"
        private const val ATTRIBUTE_DRM = "drm"
        private const val ATTRIBUTE_STREAM_FORMAT = "streamFormat"
        private const val ATTRIBUTE_ERROR_CODE = "errorCode"
        private const val ATTRIBUTE_ERROR_MESSAGE = "errorMessage"
        private const val ATTRIBUTE_TIME_SINCE_BACKGROUND = "timeSinceBackground"
        private const val ATTRIBUTE_TIME_SINCE_CONTENT_MANIFEST_REQUEST = "timeSinceContentManifestRequest"
        private const val ATTRIBUTE_TIME_SINCE_NETWORK_CHANGE_IN_SECONDS = "timeSinceNetworkChangedInSeconds"
        private const val ATTRIBUTE_TIME_SINCE_FOREGROUND = "timeSinceForeground"

        private const val ASSET_TYPE_LIVE = "LIVE"
        private const val ASSET_TYPE_VOD = "VOD"
        private const val EVENT_PLAYER_ERROR = "PLAYER_ERROR"
        private const val EVENT_NETWORK_CHANGED = "NETWORK_CHANGED"
        private const val PLAY_METHOD_USER_TRIGGERED = "user_triggered"
        private const val PLAY_METHOD_UP_NEXT_TRIGGERED = "up_next_triggered"
        /**
         * Matches CONTENT_ followed only by capitals and underscores, such as CONTENT_REQUEST or
         * CONTENT_START, and not PLAYER_READY or BACKGROUND.
         */
        private const val CONTENT_EVENT_FILTER_REGEX = "^CONTENT_[A-Z_]+$"

        private const val CUSTOM_ACTION_CONTENT_MANIFEST_REQUEST = "CONTENT_MANIFEST_REQUEST"
        private const val CUSTOM_ACTION_BACKGROUND = "BACKGROUND"
        private const val CUSTOM_ACTION_FOREGROUND = "FOREGROUND"
    }

    private var connectionMonitor: ConnectionMonitor? = null
    private var currentPlayer: Player? = null
    /**
     * Time of the last activity_on_pause, or -1 when none is pending; sendLifecycleEvents reads it
     * and resets it.
     */
    private var isGoingBackgroundTimeInMillis: Long = -1L
    /**
     * Set by video_player_up_next and consumed by the next metadata population, so only the
     * content started right after it is tagged up_next_triggered.
     */
    private var isUpNextContent = false
    /**
     * Stays -1 until the first network change, then becomes the base for
     * timeSinceNetworkChangedInSeconds.
     */
    private var lastNetworkChangeTimeMillis: Long = -1L
    /**
     * Id returned by NewRelicVideoAgent.start; null means no trackers exist, and every tracker
     * lookup in this class goes through it.
     */
    private var videoAgentTrackerId: Int? = null
    /**
     * Events held back by onPreSendEvent, keyed by action name with their attribute map; a second
     * entry under the same action replaces the first.
     */
    private var customEventQueue: MutableMap<String, MutableMap<String, Any?>> = mutableMapOf()
    /**
     * Keys copied from a CONTENT_REQUEST or CONTENT_RESUME onto queued events before they are
     * recorded; the time-since attributes are not in it, so a queued event keeps its own values
     * for them.
     */
    private var supportedAttributesForCustomEvents = listOf(
        ATTRIBUTE_BRAND,
        ATTRIBUTE_NETWORK_TYPE,
        ATTRIBUTE_ASSET_ID,
        ATTRIBUTE_ASSET_NAME,
        ATTRIBUTE_CONTENT_TITLE,
        ATTRIBUTE_ASSET_TYPE,
        ATTRIBUTE_ASSET_SUB_TYPE,
        ATTRIBUTE_CAPI_PROVIDER,
        ATTRIBUTE_CONTENT_SUBSCRIPTION_TYPE,
        ATTRIBUTE_STREAMING_ID,
        ATTRIBUTE_NETWORK_TYPE,
        ATTRIBUTE_PLAYBACK_LANGUAGE,
        ATTRIBUTE_CONTENT_LANGUAGE,
        ATTRIBUTE_PLAY_METHOD,
        ATTRIBUTE_DRM,
        ATTRIBUTE_STREAM_FORMAT
    )
    /**
     * Both are left null by the primary constructor, which then falls back to Random.Default and a
     * factory that builds a plain ConnectionMonitor.
     */
    private var randomGenerator: Random? = null
    private var connectionMonitorFactory: ConnectionMonitorFactory? = null
    /**
     * Sampling draw, cached after the first call to isTrackingActive.
     */
    private var randomPercentage: Float? = null

    /**
     * Event names that onEventPosted acts on; each maps to one branch of its when.
     */
    override fun getSupportedEvents(): List<String> {
        return listOf(
            "capi_fetch_manifest_start",
            "activity_on_pause",
            "activity_on_resume",
            "video_player_created",
            "video_player_up_next",
            "video_player_destroyed",
            "video_player_drm_error",
            "video_player_error"
        )
    }

    /**
     * All handling, tracker release included, is gated on isTrackingActive, so a sampled-out
     * instance ignores every event.
     */
    override fun onEventPosted(event: AnalyticsEvent) {
        if (isTrackingActive()) {
            when (event.name) {
                "video_player_up_next" ->
                    isUpNextContent = true

                "capi_fetch_manifest_start" ->
                    sendContentManifestRequestEvent()

                "activity_on_pause" -> appIsGoingBackground()
                "activity_on_resume" -> sendLifecycleEvents()
                "video_player_error", "video_player_drm_error" ->
                    sendPlayerErrorEvent(event.bundle)
                "video_player_created" ->
                    populateContentTrackerWithCurrentVideoMetadata(event.bundle)
                "video_player_destroyed" ->
                    releaseTrackers()
            }
        }
    }

    /**
     * The content tracker calls this before it sends an action, and the return value tells it
     * whether to send. The time-since-network-change attribute is refreshed first so each action
     * carries a current value.
     */
    override fun onPreSendEvent(action: String?, attributes: MutableMap<String, Any?>?): Boolean {
        NRLog.d("QoS: onPreSendEvent - action: $action")
        NRLog.d("QoS: onPreSendEvent - attributes: $attributes")

        updateTimeRelatedAttributes()

        // Equality operators chain left to right, so the PLAYER_READY branch is (playMethod ==
        // up_next_triggered) != true: the event is sent unless the play method is
        // up_next_triggered, and also when attributes is null.
        return when (action) {
            // The manifest request is not sent now (false) but queued with its attributes, to be
            // recorded later together with the video attributes that a CONTENT_REQUEST or
            // CONTENT_RESUME carries.
            CUSTOM_ACTION_CONTENT_MANIFEST_REQUEST -> {
                (attributes ?: mutableMapOf<String, Any?>())
                    .put(ATTRIBUTE_TIME_SINCE_CONTENT_MANIFEST_REQUEST, "")
                customEventQueue[CUSTOM_ACTION_CONTENT_MANIFEST_REQUEST] = attributes ?: mutableMapOf()
                false
            }
            "PLAYER_READY" ->
                attributes?.get(ATTRIBUTE_PLAY_METHOD) == PLAY_METHOD_UP_NEXT_TRIGGERED != true
            "CONTENT_REQUEST",
            "CONTENT_RESUME" -> {
                // Flushes the queue: each held event gets the supported keys from this action's
                // attributes and its own action name, and is recorded as a MobileVideo custom
                // event. For example, a queued CONTENT_MANIFEST_REQUEST entry plus a
                // CONTENT_REQUEST carrying brand and assetId becomes one MobileVideo event with
                // brand, assetId and actionName CONTENT_MANIFEST_REQUEST; keys outside the list
                // are dropped. map is used only for its side effects.
                customEventQueue.map {
                    val validAttributes = mutableMapOf<String, Any?>()

                    attributes?.entries?.forEach { item ->
                        if (supportedAttributesForCustomEvents.contains(item.key)) {
                            validAttributes[item.key] = item.value
                        }
                    }

                    validAttributes.map { validAttribute ->
                        it.value[validAttribute.key] = validAttribute.value
                    }

                    // The action name comes from the queue key, since the incoming attributes
                    // belong to the CONTENT_ action rather than the queued one.
                    it.value[ATTRIBUTE_ACTION_NAME] = it.key

                    NewRelic.recordCustomEvent("MobileVideo", it.value)
                }

                // Cleared after the loop so each held event is recorded once; the current CONTENT_
                // action itself is still sent by the tracker (true).
                customEventQueue.clear()
                true
            }
            else -> true
        }
    }

    /**
     * Preparing the same player again while trackers exist does nothing. Otherwise the player is
     * remembered and, when sampled in and it is an ExoPlayer, handed to the content tracker with
     * its URI as a one-item playlist; with no tracker yet only currentPlayer changes.
     */
    override fun onPreparePlayer(player: Player, videoUri: Uri) {
        if (currentPlayer == player && videoAgentTrackerId != null) {
            return
        }

        currentPlayer = player
        if (isTrackingActive() && player is ExoPlayer) {
            videoAgentTrackerId?.let { id ->
                (NewRelicVideoAgent.getInstance().getContentTracker(id) as Exo2NewRelicContentTracker?)?.apply {
                    setPlaylist(listOf(videoUri))
                    setPlayer(player)
                }
            }
        }
    }

    /**
     * Passes the IMA AdsManager to the ad tracker; when ads tracking is off no ad tracker was
     * started, the lookup casts null, and nothing is set.
     */
    override fun onManagerChanged(adsManager: AdsManager, view: View?) {
        videoAgentTrackerId?.let { id ->
            (NewRelicVideoAgent.getInstance().getAdTracker(id) as GoogleImaNewRelicAdTracker?)?.apply {
                this.adsManager = adsManager
            }
        }
    }

    /**
     * The mobile connection type and change time are recorded whether or not tracking is active.
     * Because the time is taken just before updateTimeRelatedAttributes, the tracker attribute
     * drops to about 0 seconds.
     */
    override fun onNetworkChange(type: ConnectionMonitor.ConnectionType?) {
        connectionMonitor?.updateMobileConnectionType()
        lastNetworkChangeTimeMillis = System.currentTimeMillis()

        if (isTrackingActive()) {
            updateTimeRelatedAttributes()
            NewRelic.recordCustomEvent(
                "MobileVideo",
                mutableMapOf<String, Any?>().apply {
                    put(ATTRIBUTE_ACTION_NAME, EVENT_NETWORK_CHANGED)
                    put(ATTRIBUTE_NETWORK_TYPE, getConnectionType())
                }
            )
        }
    }

    /**
     * Only records the moment; the BACKGROUND event is sent on resume by sendLifecycleEvents.
     */
    private fun appIsGoingBackground() {
        isGoingBackgroundTimeInMillis = System.currentTimeMillis()
    }

    /**
     * Removes these keys from the New Relic session attributes; the video attributes are set on
     * the content tracker and on MobileVideo events instead.
     */
    private fun clearWronglySetAttributesFromNewRelicUserSession() {
        NewRelic.removeAttribute(ATTRIBUTE_BRAND)
        NewRelic.removeAttribute(ATTRIBUTE_ASSET_ID)
        NewRelic.removeAttribute(ATTRIBUTE_ASSET_NAME)
        NewRelic.removeAttribute(ATTRIBUTE_ASSET_TYPE)
        NewRelic.removeAttribute(ATTRIBUTE_ASSET_SUB_TYPE)
        NewRelic.removeAttribute(ATTRIBUTE_CAPI_PROVIDER)
        NewRelic.removeAttribute(ATTRIBUTE_CONTENT_LANGUAGE)
        NewRelic.removeAttribute(ATTRIBUTE_CONTENT_SUBSCRIPTION_TYPE)
        NewRelic.removeAttribute(ATTRIBUTE_CONTENT_TITLE)
        NewRelic.removeAttribute(ATTRIBUTE_DRM)
        NewRelic.removeAttribute(ATTRIBUTE_NETWORK_TYPE)
        NewRelic.removeAttribute(ATTRIBUTE_PLAYBACK_LANGUAGE)
        NewRelic.removeAttribute(ATTRIBUTE_PLAY_METHOD)
        NewRelic.removeAttribute(ATTRIBUTE_STREAMING_ID)
        NewRelic.removeAttribute(ATTRIBUTE_STREAM_FORMAT)
        NewRelic.removeAttribute(ATTRIBUTE_TIME_SINCE_CONTENT_MANIFEST_REQUEST)
        NewRelic.removeAttribute(ATTRIBUTE_TIME_SINCE_NETWORK_CHANGE_IN_SECONDS)
    }

    /**
     * Making this component the listener is what routes every tracker action through
     * onPreSendEvent. heartbeatFrequency is milliseconds truncated to whole seconds, so 30000
     * gives 30, and a value of 0 or below leaves the tracker's own heartbeat.
     */
    private fun configureContentTracker(contentTracker: Exo2NewRelicContentTracker) {
        contentTracker.apply {
            listener = this@QosAnalyticsComponent
            if (heartbeatFrequency > 0) {
                setHeartbeatTime((heartbeatFrequency / 1000).toInt())
            }

            // Registers the action to measure from, the attribute that carries the elapsed time,
            // and the filter for the actions that receive it, here CONTENT_ actions.
            addTimeSinceEntry(
                CUSTOM_ACTION_CONTENT_MANIFEST_REQUEST,
                ATTRIBUTE_TIME_SINCE_CONTENT_MANIFEST_REQUEST,
                CONTENT_EVENT_FILTER_REGEX
            )

            addTimeSinceEntry(
                CUSTOM_ACTION_FOREGROUND,
                ATTRIBUTE_TIME_SINCE_FOREGROUND,
                CONTENT_EVENT_FILTER_REGEX
            )
        }

        // During prepareTrackers this runs before the tracker id is stored, so on first creation
        // it changes nothing.
        updateTimeRelatedAttributes()
    }

    private fun configureAdTracker(adTracker: GoogleImaNewRelicAdTracker) {
        // The ad tracker gets heartbeat time 0, unlike the content tracker, which uses
        // heartbeatFrequency.
        adTracker.setHeartbeatTime(0)
    }

    /**
     * Created lazily on first use and cached, so every caller shares one monitor whose listener is
     * this component.
     */
    private fun getConnectionMonitor(): ConnectionMonitor {
        return connectionMonitor
            ?: getConnectionMonitorFactory().createConnectionMonitor(context, this).also {
                connectionMonitor = it
            }
    }

    /**
     * Maps the monitor's state to the reported network type: WIFI gives WiFi, ETHERNET gives
     * Ethernet, no connection gives Offline, and any other type uses the mobile generation tag, or
     * NA when no tag is known.
     */
    private fun getConnectionType(): String {
        return when (getConnectionMonitor().connectionType) {
            ConnectionMonitor.ConnectionType.WIFI -> "WiFi"
            ConnectionMonitor.ConnectionType.ETHERNET -> "Ethernet"
            null -> "Offline"
            else -> when (val tag = getConnectionMonitor().getMobileConnectionType()?.tag) {
                null -> "NA"
                // A mobile connection of unknown generation is still reported as mobile
                "NA" -> "Mobile"
                else -> tag
            }
        }
    }

    private fun getConnectionMonitorFactory(): ConnectionMonitorFactory {
        // The fallback factory ignores its listener argument and always registers this component;
        // a new one is built on each call, but it is only called while no monitor is cached.
        return connectionMonitorFactory ?: object : ConnectionMonitorFactory {
            override fun createConnectionMonitor(context: Context, listener: ConnectionMonitor.Listener): ConnectionMonitor {
                return ConnectionMonitor(context).apply {
                    setListener(this@QosAnalyticsComponent)
                }
            }
        }
    }

    private fun getContentSubscriptionType(contentSubscriptionType: String): String {
        // NA from capi_auth_resources becomes UNAUTH; other values, the empty default included,
        // pass through.
        return if (contentSubscriptionType == "NA") "UNAUTH" else contentSubscriptionType
    }

    private fun getLanguageValue(langCode: String): String {
        // Only en and fr are spelled out; other codes, and the empty default, are reported as
        // given.
        return when (langCode) {
            "en" -> "english"
            "fr" -> "french"
            else -> langCode
        }
    }

    // The random sample is drawn once, so an instance either always or never reports
    private fun isTrackingActive(): Boolean {
        // For example, with activePercentage 0.25, a draw of 0.1 keeps this instance reporting and
        // a draw of 0.4 silences it. NewRelic.isStarted is checked on every call, so an active
        // instance still reports nothing while the agent is stopped.
        val randomPercentageValue = randomPercentage ?: run {
            val generator = randomGenerator ?: Random.Default
            generator.nextFloat().also {
                randomPercentage = it
            }
        }

        return randomPercentageValue <= activePercentage && NewRelic.isStarted()
    }

    /**
     * prepareTrackers must run first so the tracker id exists, and the mobile type is refreshed
     * before getConnectionType reads it below.
     */
    private fun populateContentTrackerWithCurrentVideoMetadata(bundle: Bundle) {
        prepareTrackers()
        getConnectionMonitor().updateMobileConnectionType()

        val brandName = bundle.getString("brand_name", "")
        val videoId = bundle.getString("video_id", "")
        val assetType = if (bundle.getBoolean("is_live")) ASSET_TYPE_LIVE else ASSET_TYPE_VOD
        val assetSubType = bundle.getString("show_type", "")
        val capiProvider = bundle.getString("manifest_host", "")
        val contentSubscriptionTypeRaw = bundle.getString("capi_auth_resources", "")
        val contentSubscriptionType = getContentSubscriptionType(contentSubscriptionTypeRaw)
        val showName = bundle.getString("show_name", "")
        val episodeName = bundle.getString("episode_name", "")
        // getInt returns 0 for missing episode and season numbers, and a missing package_Id
        // becomes the string 0.
        val episodeNo = bundle.getInt("episode_no")
        val seasonNo = bundle.getInt("season_no")
        val videoTitle = bundle.getString("title", "")
        val formattedContentTitle = AssetNameFormatter.formatAssetName(
            videoId,
            showName,
            episodeName,
            episodeNo,
            seasonNo,
            videoTitle
        )
        val streamingId = bundle.getInt("package_Id").toString()
        val playbackLanguage = bundle.getString("playback_language", "")
        val formattedPlaybackLanguage = getLanguageValue(playbackLanguage)
        val contentLanguage = bundle.getString("videoLanguage", "")
        // Read here but reset inside the apply block, so the flag survives until a tracker
        // actually receives it.
        val playMethod = if (isUpNextContent) PLAY_METHOD_UP_NEXT_TRIGGERED else PLAY_METHOD_USER_TRIGGERED
        // A true is_drm flag reports Widevine; false or absent reports NA.
        val drmUsed = if (bundle.getBoolean("is_drm", false))
            "Widevine"
        else
            "NA"

        // Nothing is set when sampled out, since no tracker exists. The same formatted title fills
        // both assetName and contentTitle, and the stream format is fixed to DASH.
        videoAgentTrackerId?.let { id ->
            (NewRelicVideoAgent.getInstance().getContentTracker(id) as Exo2NewRelicContentTracker?)?.apply {
                setAttribute(ATTRIBUTE_BRAND, brandName)
                setAttribute(ATTRIBUTE_NETWORK_TYPE, getConnectionType())
                setAttribute(ATTRIBUTE_ASSET_ID, videoId)
                setAttribute(ATTRIBUTE_ASSET_NAME, formattedContentTitle)
                setAttribute(ATTRIBUTE_CONTENT_TITLE, formattedContentTitle)
                setAttribute(ATTRIBUTE_ASSET_TYPE, assetType)
                setAttribute(ATTRIBUTE_ASSET_SUB_TYPE, assetSubType)
                setAttribute(ATTRIBUTE_CAPI_PROVIDER, capiProvider)
                setAttribute(ATTRIBUTE_CONTENT_SUBSCRIPTION_TYPE, contentSubscriptionType)
                setAttribute(ATTRIBUTE_STREAMING_ID, streamingId)
                setAttribute(ATTRIBUTE_NETWORK_TYPE, getConnectionType())
                setAttribute(ATTRIBUTE_PLAYBACK_LANGUAGE, formattedPlaybackLanguage)
                setAttribute(ATTRIBUTE_CONTENT_LANGUAGE, contentLanguage)
                setAttribute(ATTRIBUTE_PLAY_METHOD, playMethod)
                setAttribute(ATTRIBUTE_DRM, drmUsed)
                setAttribute(ATTRIBUTE_STREAM_FORMAT, "DASH")
                isUpNextContent = false
            }
        }
    }

    /**
     * Creates trackers at most once per id: the content tracker is configured before start, and
     * the ad tracker is added only when adsTrackingEnabled. Later calls from the manifest request
     * and from player creation reuse the stored id.
     */
    private fun prepareTrackers() {
        if (isTrackingActive()) {
            if (videoAgentTrackerId == null) {
                val contentTracker = Exo2NewRelicContentTracker().apply {
                    configureContentTracker(this)
                }

                videoAgentTrackerId = if (adsTrackingEnabled) {
                    NewRelicVideoAgent.getInstance().start(
                        contentTracker,
                        GoogleImaNewRelicAdTracker().apply {
                            configureAdTracker(this)
                        }
                    )
                } else {
                    NewRelicVideoAgent.getInstance().start(contentTracker)
                }
                NRLog.d("QoS: prepareTrackers for id: $videoAgentTrackerId")
            }
        }
    }

    /**
     * Releases the ad and content trackers, then the agent's slot for the id, and forgets the id
     * so the next playback starts new trackers.
     */
    private fun releaseTrackers() {
        NRLog.d("QoS: releaseTrackers for id: $videoAgentTrackerId")

        videoAgentTrackerId?.let { id ->
            if (NewRelicVideoAgent.getInstance().getAdTracker(id) != null) {
                (NewRelicVideoAgent.getInstance().getAdTracker(id) as GoogleImaNewRelicAdTracker).release()
            }
            if (NewRelicVideoAgent.getInstance().getContentTracker(id) != null) {
                (NewRelicVideoAgent.getInstance().getContentTracker(id) as Exo2NewRelicContentTracker).release()
            }
            NewRelicVideoAgent.getInstance().releaseTracker(id)
        }
        videoAgentTrackerId = null
    }

    /**
     * Ensures trackers exist so the manifest request can be timed; when this action reaches
     * onPreSendEvent it is queued rather than sent.
     */
    private fun sendContentManifestRequestEvent() {
        prepareTrackers()
        videoAgentTrackerId?.let { id ->
            (NewRelicVideoAgent.getInstance().getContentTracker(id) as Exo2NewRelicContentTracker?)?.apply {
                sendEvent(CUSTOM_ACTION_CONTENT_MANIFEST_REQUEST)
            }
        }
    }

    /**
     * On resume, sends BACKGROUND with the time spent in the background in milliseconds, then
     * FOREGROUND, which the foreground time-since entry measures from. This happens only once the
     * content was requested and a pause was recorded. For example, a pause at 10000 ms and a
     * resume at 16500 ms give timeSinceBackground 6500.0.
     */
    private fun sendLifecycleEvents() {
        videoAgentTrackerId?.let { id ->
            (NewRelicVideoAgent.getInstance().getContentTracker(id) as Exo2NewRelicContentTracker?)?.apply {
                if (this.state.isRequested && isGoingBackgroundTimeInMillis != -1L) {
                    val timeSinceBackground = System.currentTimeMillis() - isGoingBackgroundTimeInMillis

                    sendEvent(
                        CUSTOM_ACTION_BACKGROUND,
                        mutableMapOf<String, Double>().apply {
                            put(ATTRIBUTE_TIME_SINCE_BACKGROUND, timeSinceBackground.toDouble())
                        }
                    )
                    sendEvent(CUSTOM_ACTION_FOREGROUND)
                }
            }
            // Reset only when a tracker id exists; without one, the pause time is kept for a later
            // resume.
            isGoingBackgroundTimeInMillis = -1L
        }
    }

    /**
     * Recorded straight to New Relic rather than through a tracker, so it needs no tracker id;
     * missing values become 0.0 and Unspecified Error.
     */
    private fun sendPlayerErrorEvent(bundle: Bundle) {
        val errorCode = bundle.getDouble("error_code", 0.0)
        val errorMessage = bundle.getString("error_message", "Unspecified Error")

        NewRelic.recordCustomEvent(
            "MobileVideo",
            mutableMapOf<String, Any?>().apply {
                put(ATTRIBUTE_ACTION_NAME, EVENT_PLAYER_ERROR)
                put(ATTRIBUTE_ERROR_CODE, errorCode)
                put(ATTRIBUTE_ERROR_MESSAGE, errorMessage)
            }
        )
    }

    /**
     * Elapsed time is truncated to whole seconds, so 2500 ms gives 2.0; no attribute is set before
     * the first network change.
     */
    private fun updateTimeRelatedAttributes() {
        videoAgentTrackerId?.let { id ->
            (NewRelicVideoAgent.getInstance().getContentTracker(id) as Exo2NewRelicContentTracker?)?.apply {
                if (lastNetworkChangeTimeMillis != -1L) {
                    val timeSinceNetworkChange = System.currentTimeMillis() - lastNetworkChangeTimeMillis
                    setAttribute(
                        ATTRIBUTE_TIME_SINCE_NETWORK_CHANGE_IN_SECONDS,
                        TimeUnit.MILLISECONDS.toSeconds(timeSinceNetworkChange).toDouble()
                    )
                }
            }
        }
    }

    init {
        // Applies to the whole New Relic agent, whether or not this instance is sampled in.
        NewRelic.setMaxEventBufferTime(15)

        // This draws the sampling value; the secondary constructor draws it again from its
        // injected generator, after which it is fixed for the life of the instance.
        if (isTrackingActive()) {
            clearWronglySetAttributesFromNewRelicUserSession()
        }
    }

    constructor(
        context: Context,
        activePercentage: Float,
        heartbeatFrequency: Long,
        adsTrackingEnabled: Boolean,
        connectionMonitorFactory: ConnectionMonitorFactory,
        randomGenerator: Random
    ) : this(
        context,
        activePercentage,
        heartbeatFrequency,
        adsTrackingEnabled
    ) {
        // The factory still takes effect because the primary init creates no monitor. Clearing
        // randomPercentage lets the injected generator decide sampling, and the session attributes
        // are cleared again if that draw is sampled in.
        this.connectionMonitorFactory = connectionMonitorFactory
        this.randomGenerator = randomGenerator
        randomPercentage = null
        if (isTrackingActive()) {
            clearWronglySetAttributesFromNewRelicUserSession()
        }
    }
}
