/*
 * Translates player telemetry callbacks into mParticle media analytics on Android.
 * onSessionStarted builds an mParticle MediaSession and seeds its custom attributes. It stores
 * that session, with identity and context values, in mediaSessionData, then logs the session
 * start; onSessionEnded logs the end and clears that state. In between, each playback, control,
 * segment and ad callback goes through buildOptions, which merges dynamic attributes into the live
 * session and wraps the event attributes, the default content type and the current content title
 * into Options carrying the playhead. Ad callbacks keep the running break and ad so that end and
 * skip events can report their details.
 */
package ca.zenvazo.jasper.common.analytics.mparticle

import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.analytics.mparticle.JasperMParticleContent
import ca.zenvazo.jasper.analytics.mparticle.JasperMParticleDynamicAnalyticsAttributes
import ca.zenvazo.jasper.analytics.mparticle.JasperMParticleMediaSession
import ca.zenvazo.jasper.analytics.mparticle.JasperPlatformMParticleAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.mparticle.JasperPlatformMParticleAnalyticsProvider
import ca.zenvazo.jasper.analytics.versions.JasperUnavailableAnalyticsSDK
import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.dispatchers.JasperAdSegment
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone
import ca.zenvazo.jasper.telemetry.listeners.JasperMParticleStreamType
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.media.MediaSession
import com.mparticle.media.events.MediaAd
import com.mparticle.media.events.MediaAdBreak
import com.mparticle.media.events.MediaEvent
import com.mparticle.media.events.Options

/**
 * Session-bound callbacks read the session stored by the latest onSessionStarted, so they log
 * nothing before it runs or after onSessionEnded.
 */
internal class AndroidMParticleAnalyticsProvider : JasperPlatformMParticleAnalyticsProvider {

    /**
     * Null means no active session; every mediaSession?-guarded call then does nothing.
     */
    private var mediaSessionData: MediaSessionData? = null
    /**
     * Set by onAdBreakStarted and cleared by onAdBreakEnded; only its duration is read back, to
     * build the break-ended attributes.
     */
    private var currentAdBreak: MediaAdBreak? = null
    /**
     * Set by onAdStarted and read then cleared by onAdEnded or onAdSkipped; when null, those
     * events carry only the default ad attributes.
     */
    private var currentAd: MediaAd? = null

    /**
     * Kotlin's lazy caches the first result, including null, so mParticle must already be started
     * when this is first read.
     */
    private val particleLazy = lazy { MParticle.getInstance() }

    /**
     * Only checks that an MParticle instance exists, rejecting with JasperUnavailableAnalyticsSDK
     * when it does not; nothing is read from the configuration.
     */
    override fun configure(configuration: JasperPlatformMParticleAnalyticsConfiguration): Promise<Unit> {
        if (particle == null) {
            println("MParticle must be provided and started by the platform")
            return Promise.reject(JasperUnavailableAnalyticsSDK())
        }
        return Promise.resolve(Unit)
    }

    /**
     * Takes a snapshot of the live mParticle session's counters plus the stored context, which
     * pulse and milestone events turn into attributes; it returns null when no session is active.
     */
    private fun buildMediaSession(): JasperMParticleMediaSession? {
        // Ad objects are turned into a string, the ad time-spent rate into a Float, and ad and
        // content time spent are truncated to Int; a null session id becomes empty, and the stream
        // type and player name repeat the values set in onSessionStarted.
        return mediaSessionData?.let { mediaSessionData ->
            JasperMParticleMediaSession(
                content = mediaSessionData.content,
                streamType = mediaSessionData.mediaSession.streamType,
                mediaSessionAdObjects = mediaSessionData.mediaSession.mediaSessionAdObjects.toString(),
                mediaSessionAdTotal = mediaSessionData.mediaSession.mediaSessionAdTotal,
                mediaAdTimeSpentRate = mediaSessionData.mediaSession.mediaAdTimeSpentRate.toFloat(),
                mediaTotalAdTimeSpent = mediaSessionData.mediaSession.mediaTotalAdTimeSpent.toInt(),
                mediaSessionSegmentTotal = mediaSessionData.mediaSession.mediaSessionSegmentTotal,
                mediaContentComplete = mediaSessionData.mediaSession.mediaContentComplete,
                mediaContentTimeSpent = mediaSessionData.mediaSession.mediaContentTimeSpent.toInt(),
                mediaTimeSpent = mediaSessionData.mediaSession.mediaTimeSpent,
                mediaSessionEndTime = mediaSessionData.mediaSession.mediaSessionEndTimestamp,
                mediaSessionStartTime = mediaSessionData.mediaSession.mediaSessionStartTimestamp,
                mediaSessionId = mediaSessionData.mediaSession.sessionId.orEmpty(),
                mediaSessionStreamType = "MP4",
                mediaSessionPlayType = mediaSessionData.mediaSessionPlayType,
                retryPlaybackType = mediaSessionData.retryPlaybackType,
                platformId = mediaSessionData.platformId,
                platformSpecificPlayerName = "JasperAndroid ${mediaSessionData.platformVersion}",
                profileId = mediaSessionData.profileId,
                smartId = mediaSessionData.smartId,
                shelfTrackData = mediaSessionData.shelfTrackData,
                multiplexSessionId = mediaSessionData.multiplexSessionId,
            )
        }
    }

    // Merges the dynamic attributes into the current session before building the event options
    private fun buildOptions(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes?, attributes: Map<String, String>): Options {
        // This side effect writes into the live session's attribute map, so the values persist for
        // later events, including ones that pass null; with no session nothing is merged.
        dynamicAttributes?.let(::addDynamicAttributes)
        // With no dynamic attributes (content end, session end) the playhead is 0, e.g.
        // onSessionEnded sends Options(0L, defaults plus content_title).
        return Options(dynamicAttributes?.playheadPosition ?: 0L, attributes.withContentTitleAttribute())
    }

    /**
     * Null when mParticle is not started, in which case every particle?.logEvent call is skipped.
     */
    private val particle: MParticle?
        get() = particleLazy.value

    /**
     * Shortcut to the live session; null outside a session.
     */
    private val mediaSession: MediaSession?
        get() = mediaSessionData?.mediaSession

    /**
     * Every stream type other than LIVE maps to "OnDemand"; the same string feeds the builder and
     * the custom attributes.
     */
    private fun JasperMParticleStreamType.getStreamTypeString() = when (this) {
        JasperMParticleStreamType.LIVE -> "LiveStream"
        else -> "OnDemand"
    }

    /**
     * Existing keys are overwritten, so a dynamic "content_title" replaces the stored title that
     * withContentTitleAttribute later reads.
     */
    private fun addDynamicAttributes(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        mediaSessionData?.mediaSession?.let { mediaSession ->
            dynamicAttributes.attributes.forEach { (key, value) ->
                mediaSession.mediaSessionAttributes[key] = value
            }
        }
    }

    /**
     * Adds JasperMParticleContent's default content type attribute to the receiver, then appends
     * the session's "content_title" when it is present and is a String. Because the right side of
     * map plus wins, that title overrides any content_title in the event's own attributes; e.g.
     * {"a":"1"} with session title "Show" gives defaults plus {"a":"1","content_title":"Show"}.
     */
    private fun Map<String, String>.withContentTitleAttribute(): Map<String, String> {
        val attributes = with(JasperMParticleContent) { withDefaultContentTypeAttribute() }
        val contentTitleAttribute = mediaSession?.mediaSessionAttributes?.get("content_title")?.let { contentTitle ->
            contentTitle as? String
        }?.let { contentTitle ->
            "content_title" to contentTitle
        }

        // listOfNotNull drops a missing title, so the map is then returned with only the defaults
        // added.
        return attributes + listOfNotNull(contentTitleAttribute)
    }

    /**
     * Both are empty, so events keep being logged whatever these calls do.
     */
    override fun enable() {}

    override fun disable() {}

    override fun onContentEnded() {
        // No dynamic attributes are merged, so the playhead is 0.
        mediaSession?.logMediaContentEnd(buildOptions(null, mapOf()))
    }

    /**
     * Every "Player Control Change" event is built the same way: the attributes come from
     * JasperMParticleContent, a MediaEvent owned by the session is converted to an MPEvent, and it
     * is logged straight through MParticle. Nothing is sent without a session.
     */
    override fun onAudioTrackChanged(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        mediaSession?.let { mediaSession ->
            val attributes = JasperMParticleContent.getAudioTrackControlChangeAttributes()
            val event = MediaEvent(
                owner = mediaSession,
                name = "Player Control Change",
                attributes = buildOptions(dynamicAttributes, attributes),
            )
            // Skipped when mParticle is not started, even though a session exists.
            particle?.logEvent(event.toMPEvent())
        }
    }

    override fun onClosedCaptionChanged(enabled: Boolean, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        mediaSession?.let { mediaSession ->
            val attributes = JasperMParticleContent.getClosedCaptionControlChangeAttributes(enabled)
            val event = MediaEvent(
                owner = mediaSession,
                name = "Player Control Change",
                attributes = buildOptions(dynamicAttributes, attributes),
            )
            particle?.logEvent(event.toMPEvent())
        }
    }

    override fun onFullscreenChanged(isFullscreen: Boolean, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        mediaSession?.let { mediaSession ->
            val attributes = JasperMParticleContent.getFullscreenControlChangeAttributes(isFullscreen)
            val event = MediaEvent(
                owner = mediaSession,
                name = "Player Control Change",
                attributes = buildOptions(dynamicAttributes, attributes),
            )
            particle?.logEvent(event.toMPEvent())
        }
    }

    /**
     * The snapshot is built before the session check; with no session it yields an empty map, and
     * the guard below then logs nothing.
     */
    override fun onMediaPulse(playerState: JasperPlayerState, pictureInPictureActive: Boolean, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        val attributes = buildMediaSession()?.toMediaPulseAttributes(playerState, pictureInPictureActive).orEmpty()
        mediaSession?.let { mediaSession ->
            particle?.logEvent(
                MediaEvent(
                    owner = mediaSession,
                    name = "Media Session Pulse",
                    attributes = buildOptions(dynamicAttributes, attributes),
                ).toMPEvent(),
            )
        }
    }

    /**
     * Milestone attributes come from the current snapshot, so they include the session's counters
     * at the moment the milestone is reached.
     */
    override fun onMilestoneReached(milestone: JasperMilestone, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        mediaSession?.let { mediaSession ->
            val attributes = buildMediaSession()?.toMilestoneReachedAttributes(milestone).orEmpty()
            val event = MediaEvent(
                owner = mediaSession,
                name = "Playhead Milestone",
                attributes = buildOptions(dynamicAttributes, attributes),
            )
            particle?.logEvent(event.toMPEvent())
        }
    }

    override fun onMute(muted: Boolean, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        mediaSession?.let { mediaSession ->
            val attributes = JasperMParticleContent.getMuteControlChangeAttributes(muted)
            val event = MediaEvent(
                owner = mediaSession,
                name = "Player Control Change",
                attributes = buildOptions(dynamicAttributes, attributes),
            )
            particle?.logEvent(event.toMPEvent())
        }
    }

    override fun onPaused(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        // Pause carries only the dynamic attributes plus the defaults; the playhead comes from
        // dynamicAttributes.
        mediaSession?.logPause(buildOptions(dynamicAttributes, mapOf()))
    }

    override fun onPlaying(playType: String, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        val attributes = JasperMParticleContent.getPlayAttributes(playType)
        // The play type passed in becomes part of the play event's attributes.
        mediaSession?.logPlay(buildOptions(dynamicAttributes, attributes))
    }

    override fun onRecommendationCustomAction(
        action: String,
        recommendationContentTitle: String,
        recommendationContentId: String,
        recommendationMediaId: String,
        recommendationPosition: Int,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        mediaSession?.let { mediaSession ->
            val basicAttributes = JasperMParticleContent.getRecommendationControlChangeAttributes(action)
            // Title, id and position are added on top of the action attributes.
            val attributes = with(JasperMParticleContent) { basicAttributes.withDefaultRecommendationAttributes(recommendationContentTitle, recommendationContentId, recommendationPosition) }
            val event = MediaEvent(
                owner = mediaSession,
                name = "Player Control Change",
                attributes = buildOptions(dynamicAttributes, attributes),
            )
            particle?.logEvent(event.toMPEvent())
        }
    }

    /**
     * Not tied to a session: identity fields come from the stored session when there is one and
     * are null otherwise, and the event is logged as a plain MPEvent of type Other.
     */
    override fun onRecommendationDisplayed(
        recommendationFeaturePlacement: String,
        recommendationContentTitle: String,
        recommendationContentId: String,
        recommendationMediaId: String,
        recommendationPosition: Int,
        currentlyPlayingContentTitle: String,
        currentlyPlayingContentId: String,
        currentlyPlayingMediaId: String,
        containerId: String?,
    ) {
        val platformId = mediaSessionData?.platformId
        val profileId = mediaSessionData?.profileId
        val smartId = mediaSessionData?.smartId
        val attributes = JasperMParticleContent.getRecommendationDisplayedAttributes(
            recommendationFeaturePlacement,
            recommendationContentTitle,
            recommendationContentId,
            recommendationMediaId,
            recommendationPosition,
            currentlyPlayingContentTitle,
            currentlyPlayingContentId,
            currentlyPlayingMediaId,
            containerId,
            platformId,
            profileId,
            smartId,
        )

        // Built directly, without buildOptions, so no content type, content title or dynamic
        // attributes are added.
        MPEvent.Builder("reco_displayed").apply {
            eventType(MParticle.EventType.Other)
            customAttributes(attributes)
        }.let { builder ->
            particle?.logEvent(builder.build())
        }
    }

    override fun onSeekEnd(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        // The playhead is passed both as the seek position and inside Options.
        mediaSession?.logSeekEnd(dynamicAttributes.playheadPosition, buildOptions(dynamicAttributes, mapOf()))
    }

    override fun onSeekStart(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        mediaSession?.logSeekStart(dynamicAttributes.playheadPosition, buildOptions(dynamicAttributes, mapOf()))
    }

    override fun onSegmentCompleted(segment: JasperAdSegment, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        val attributes = JasperMParticleContent.getSegmentCompletedAttributes(segment)
        // Segment end and skip share getSegmentCompletedAttributes.
        mediaSession?.logSegmentEnd(buildOptions(dynamicAttributes, attributes))
    }

    override fun onSegmentSkipped(segment: JasperAdSegment, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        val attributes = JasperMParticleContent.getSegmentCompletedAttributes(segment)
        mediaSession?.logSegmentSkip(buildOptions(dynamicAttributes, attributes))
    }

    override fun onSegmentStarted(segment: JasperAdSegment, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        // Options carry no segment attributes; the title, duration and index are set on the
        // segment itself through the builder lambda.
        mediaSession?.logSegmentStart(buildOptions(dynamicAttributes, mapOf())) {
            title = segment.title
            duration = segment.totalDurationInMs
            index = segment.index
        }
    }

    /**
     * The order matters: build the session, set its attributes, store it, then log the start, so
     * that buildOptions can see the new session.
     */
    override fun onSessionStarted(
        content: JasperMParticleContent,
        mediaSessionPlayType: String,
        retryPlaybackType: String?,
        contentCompleteLimitInPercentage: Int,
        shelfTrackData: JasperShelfTrackData,
        multiplexSessionId: String?,
        smartId: String?,
        platformId: String,
        profileId: String?,
        platformVersion: String,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // Content type is fixed to "Video", and the complete limit is a percentage; both media
        // events and MPEvents are logged by the SDK session.
        val mediaSession = MediaSession.builder {
            setMparticle(particle)
            setTitle(content.initialContentTitle)
            setMediaContentId(content.contentId)
            setContentType("Video")
            setDuration(content.durationInMs)
            setStreamType(content.streamType.getStreamTypeString())
            setMediaContentCompleteLimit(contentCompleteLimitInPercentage)
            setLogMediaEvents(true)
            setLogMPEvents(true)
        }
        val attributes =
            content.toCustomMediaSessionAttributes(smartId, platformId, profileId, "JasperAndroid $platformVersion", content.streamType.getStreamTypeString(), "MP4", mediaSessionPlayType, retryPlaybackType, multiplexSessionId, shelfTrackData).toMutableMap()
        mediaSession.mediaSessionAttributes = attributes
        // Assigned before the start is logged so that the buildOptions call below merges dynamic
        // attributes into this session and reads its content_title.
        mediaSessionData = MediaSessionData(
            mediaSession = mediaSession,
            smartId = smartId,
            platformId = platformId,
            profileId = profileId,
            content = content,
            shelfTrackData = shelfTrackData,
            platformVersion = platformVersion,
            mediaSessionPlayType = mediaSessionPlayType,
            retryPlaybackType = retryPlaybackType,
            multiplexSessionId = multiplexSessionId,
        )
        mediaSession.logMediaSessionStart(buildOptions(dynamicAttributes, mapOf()))
    }

    override fun onSessionEnded() {
        // Logged with a playhead of 0 before clearing, because after the clear every session-bound
        // callback does nothing.
        mediaSessionData?.mediaSession?.logMediaSessionEnd(buildOptions(null, mapOf()))
        mediaSessionData = null
    }

    /**
     * Sends a plain "Keep Alive Session" event owned by the session, carrying only the dynamic
     * attributes and defaults.
     */
    @Deprecated("To be removed once all platforms implement the onMediaPulse event.")
    override fun onSessionKeepAlive(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        mediaSession?.let { mediaSession ->
            particle?.logEvent(
                MediaEvent(
                    owner = mediaSession,
                    name = "Keep Alive Session",
                    attributes = buildOptions(dynamicAttributes, mapOf()),
                ).toMPEvent(),
            )
        }
    }

    override fun onSkipBreak(breakType: JasperBreak.Type, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        mediaSession?.let { mediaSession ->
            val attributes = JasperMParticleContent.getSkipBreakControlChangeAttributes(breakType)
            val event = MediaEvent(
                owner = mediaSession,
                name = "Player Control Change",
                attributes = buildOptions(dynamicAttributes, attributes),
            )
            particle?.logEvent(event.toMPEvent())
        }
    }

    override fun onAdBreakEnded(adBreakId: String, adAlreadySeen: Boolean, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        // Uses the stored break's duration when one exists; otherwise only the defaults are sent,
        // and on a key clash the defaults win.
        val adBreakEndedAttributes = currentAdBreak?.let { JasperMParticleContent.getAdBreakEndedAttributes(it.duration) }.orEmpty()
        val defaultAdAttributes = JasperMParticleContent.getAdDefaultAttributes(adBreakId, adAlreadySeen)
        val attributes = adBreakEndedAttributes + defaultAdAttributes
        // Cleared before logging, so it is reset even when no session exists.
        currentAdBreak = null
        mediaSession?.logAdBreakEnd(buildOptions(dynamicAttributes, attributes))
    }

    override fun onAdBreakStarted(adBreakId: String, adBreakDurationInMs: Long, adAlreadySeen: Boolean, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        // Stored so that onAdBreakEnded can report the declared duration.
        val adBreak = MediaAdBreak(
            adBreakId,
            duration = adBreakDurationInMs,
        )
        val attributes = JasperMParticleContent.getAdDefaultAttributes(adBreakId, adAlreadySeen)
        currentAdBreak = adBreak
        mediaSession?.logAdBreakStart(adBreak, buildOptions(dynamicAttributes, attributes))
    }

    override fun onAdClickThrough(adBreakId: String, adAlreadySeen: Boolean, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        // Click events carry only the break id, the seen flag and the dynamic attributes.
        val attributes = JasperMParticleContent.getAdDefaultAttributes(adBreakId, adAlreadySeen)
        mediaSession?.logAdClick(buildOptions(dynamicAttributes, attributes))
    }

    override fun onAdEnded(
        id: String,
        adBreakId: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // Advertiser, duration, position, placement and title come from the ad stored at start,
        // while the id comes from the argument.
        val adEndedAttributes =
            currentAd?.let {
                JasperMParticleContent.getAdEndedAttributes(
                    id,
                    it.advertiser,
                    it.duration,
                    it.position,
                    it.placement,
                    it.title,
                )
            }.orEmpty()
        val defaultAdAttributes = JasperMParticleContent.getAdDefaultAttributes(adBreakId, adAlreadySeen)
        val attributes = adEndedAttributes + defaultAdAttributes
        currentAd = null
        mediaSession?.logAdEnd(buildOptions(dynamicAttributes, attributes))
    }

    override fun onAdSkipped(
        id: String,
        adBreakId: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // A skip reports the same ad-ended attributes as an ended ad.
        val adSkippedAttributes =
            currentAd?.let {
                JasperMParticleContent.getAdEndedAttributes(
                    id,
                    it.advertiser,
                    it.duration,
                    it.position,
                    it.placement,
                    it.title,
                )
            }.orEmpty()
        val defaultAdAttributes = JasperMParticleContent.getAdDefaultAttributes(adBreakId, adAlreadySeen)
        val attributes = adSkippedAttributes + defaultAdAttributes
        currentAd = null
        mediaSession?.logAdSkip(buildOptions(dynamicAttributes, attributes))
    }

    override fun onAdStarted(
        id: String,
        title: String,
        durationInMs: Long,
        positionInAdBreak: Int,
        advertiserName: String,
        adBreakId: String,
        adBreakType: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        val adDefaultAttributes = JasperMParticleContent.getAdDefaultAttributes(adBreakId, adAlreadySeen)
        // adBreakType is stored as the ad's placement, and the position is the ad's index within
        // its break.
        val ad = MediaAd()
        ad.id = id
        ad.title = title
        ad.duration = durationInMs
        ad.position = positionInAdBreak
        ad.advertiser = advertiserName
        ad.placement = adBreakType
        currentAd = ad
        // Only the default ad attributes go into the options here; the ad details travel on the
        // MediaAd object.
        mediaSession?.logAdStart(ad, buildOptions(dynamicAttributes, adDefaultAttributes))
    }

    /**
     * Context captured at session start, reused for snapshots and for recommendation identity
     * fields.
     */
    private data class MediaSessionData(
        val mediaSession: MediaSession,
        val smartId: String?,
        val platformId: String,
        val profileId: String?,
        val content: JasperMParticleContent,
        val shelfTrackData: JasperShelfTrackData,
        val platformVersion: String,
        val mediaSessionPlayType: String,
        val retryPlaybackType: String?,
        val multiplexSessionId: String?,
    )

    companion object
}
