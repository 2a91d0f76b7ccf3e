/*
 * Turns the player's telemetry stream into calls on the platform analytics provider, so one
 * playback session is reported as session, segment, ad-break, ad, seek and playhead events. Each
 * monitor method subscribes to the shared telemetry publisher, keeps only one event class, and
 * routes each event type to a handler. Most handlers post their provider call to the UI dispatch
 * queue, while playhead positions go straight to the provider. Flags in atomic delegates are
 * updated at once on the calling thread, before the queued work runs, so repeated end events are
 * dropped and the listener can tell an ad resume from a new ad. A session opens on READY_TO_PLAY,
 * which builds a content description from metadata and host information and, when ads are off for
 * that kind of content, opens a single main segment.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.analytics.adobeheartbeat.JasperPlatformAdobeHeartbeatAnalyticsProvider
import ca.zenvazo.jasper.api.capi.models.JasperRevShare
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.analytics.adobeheartbeat.JasperAdobeHeartbeatContent
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.telemetry.JasperTelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.AdSegment
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.utils.randomUUID

import com.dralanor.trikot.foundation.concurrent.atomic
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * The timestamp and view-size publishers are used in two ways: the playhead subscription reports
 * every emitted position, while handlers that need one value wrap the publisher in Promise.from
 * and act in onSuccess.
 */
@Suppress("TooManyFunctions")
@ExperimentalTime
class JasperAdobeHeartbeatAnalyticsTelemetryListener(
    private val telemetryEventPublisher: JasperTelemetryEventPublisher,
    private val platformAnalyticsProvider: JasperPlatformAdobeHeartbeatAnalyticsProvider,
    private val brand: JasperBrand,
    private val currentTimestamp: Publisher<Duration>,
    private val playerViewSize: Publisher<JasperPlayerViewSize>,
    private val destinationCode: String,
    private val videoAdConfiguration: JasperBrandAdvertisingVideoAdConfiguration,
    private val hostApplicationAnalyticsInformation: JasperHostApplicationAnalyticsInformation?
) : TelemetryListener {
    /**
     * Makes sure onContentEnded is sent at most once per session, because both ENDED and DESTROYED
     * lead to handleContentEnded; handleReadyToPlay resets it for the next session.
     */
    private var contentEndedDispatched: Boolean by atomic(false)

    /**
     * Set by playback events before their dispatch; handleSeekStart reads it on the UI thread to
     * decide whether a pause must be reported before the seek.
     */
    private var isPlaying: Boolean by atomic(false)
    /**
     * Non-null while an ad break is open; each break start stores a fresh random id, and an
     * AD_BREAK_ENDED with no open break is ignored.
     */
    private var currentAdBreakId: String? by atomic<String?>(null)
    /**
     * Id of the ad last reported as started, used to tell a new ad (onAdStarted) from a resume of
     * the same ad (onAdPlaying); cleared when the ad ends.
     */
    private var currentAdId: String? by atomic<String?>(null)

    /**
     * Ad segment events carry their own segment and playhead position, so they are forwarded as
     * they are; other segment event types are ignored.
     */
    private fun monitorAdSegments(cancellableManager: CancellableManager) {
        telemetryEventPublisher.telemetryEventPublisher
            .filter { it is JasperAdSegmentTelemetryEvent }
            .map { it as JasperAdSegmentTelemetryEvent }
            .subscribe(cancellableManager) { event ->
                when (event.type) {
                    JasperAdSegmentTelemetryEventType.AD_SEGMENT_STARTED -> handleSegmentStarted(event.properties)
                    JasperAdSegmentTelemetryEventType.AD_SEGMENT_COMPLETED -> handleSegmentCompleted()
                    else -> Unit
                }
            }
    }

    /**
     * Uses two subscriptions: break-level events open and close a break, and ad-level events
     * start, resume, pause and end single ads inside it.
     */
    private fun monitorAdsEvents(cancellableManager: CancellableManager) {
        telemetryEventPublisher.telemetryEventPublisher
            .filter { it is JasperAdBreakTelemetryEvent }
            .map { it as JasperAdBreakTelemetryEvent }
            .subscribe(cancellableManager) { event ->
                when (event.type) {
                    JasperAdEventType.AD_BREAK_STARTED -> handleAdBreakStarted(event.properties)
                    JasperAdEventType.AD_BREAK_ENDED -> handleAdBreakEnded()
                    else -> Unit
                }
            }

        telemetryEventPublisher.telemetryEventPublisher
            .filter { it is JasperAdvertisingTelemetryEvent }
            .map { it as JasperAdvertisingTelemetryEvent }
            .subscribe(cancellableManager) { event ->
                when (event.type) {
                    // PLAYING serves both for the first play of an ad and for resuming it;
                    // handleAdPlaying tells the two apart by ad id.
                    JasperAdEventType.AD_PLAYBACK_PLAYING -> handleAdPlaying(event.properties)
                    JasperAdEventType.AD_PLAYBACK_PAUSED -> handleAdPaused()
                    JasperAdEventType.AD_PLAYBACK_ENDED -> handleAdEnded()
                    else -> Unit
                }
            }
    }

    /**
     * Not posted to the UI queue; the position is truncated to whole seconds, so 12.9 s is
     * reported as 12.
     */
    private fun monitorPlayhead(cancellableManager: CancellableManager) {
        currentTimestamp.subscribe(cancellableManager) { position ->
            platformAnalyticsProvider.onPlayheadPositionChanged(position.inWholeSeconds)
        }
    }

    /**
     * READY_TO_PLAY opens the session, PLAYING and PAUSED toggle isPlaying, and ENDED and
     * DESTROYED both close the content; other types are ignored.
     */
    private fun monitorPlaybackEvents(cancellableManager: CancellableManager) {
        telemetryEventPublisher.telemetryEventPublisher
            .filter { it is JasperPlaybackTelemetryEvent }
            .map { it as JasperPlaybackTelemetryEvent }
            .subscribe(cancellableManager) { event ->
                when (event.type) {
                    JasperPlaybackTelemetryEventType.READY_TO_PLAY -> handleReadyToPlay(event.properties)
                    JasperPlaybackTelemetryEventType.PLAYING -> handlePlaying()
                    JasperPlaybackTelemetryEventType.PAUSED -> handlePaused()
                    JasperPlaybackTelemetryEventType.ENDED -> handlePlaybackEnded(event.properties)
                    JasperPlaybackTelemetryEventType.DESTROYED -> handlePlaybackDestroyed()
                    else -> Unit
                }
            }
    }

    /**
     * Scrubbing and skipping are both reported as seeks, so START_SCRUB and START_SKIP share one
     * handler, and END_SCRUB and END_SKIP share the other.
     */
    private fun monitorPlayerControlsEvents(cancellableManager: CancellableManager) {
        telemetryEventPublisher.telemetryEventPublisher
            .filter { it is JasperUserInteractionTelemetryEvent }
            .map { it as JasperUserInteractionTelemetryEvent }
            .subscribe(cancellableManager) { event ->
                when (event.type) {
                    JasperUserInteractionType.START_SCRUB -> handleSeekStart()
                    JasperUserInteractionType.END_SCRUB -> handleSeekEnd()
                    JasperUserInteractionType.START_SKIP -> handleSeekStart()
                    JasperUserInteractionType.END_SKIP -> handleSeekEnd()
                    else -> Unit
                }
            }
    }

    /**
     * Picks the ad switch that matches the content: live content checks the live setting, anything
     * else the VOD setting. When this is true, segments come from ad segment events instead of the
     * main segment this listener creates itself.
     */
    private fun isAdEnabled(contentMetadata: JasperContentMetadata): Boolean {
        return (contentMetadata.isLive && videoAdConfiguration.isEnabledForLive()) ||
            (contentMetadata.isLive.not() &&
                videoAdConfiguration.isEnabledForVOD())
    }

    /**
     * Checks and sets the flag in one place, so a DESTROYED after an ENDED does not send a second
     * onContentEnded.
     */
    private fun handleContentEnded() {
        if (contentEndedDispatched.not()) {
            contentEndedDispatched = true
            platformAnalyticsProvider.onContentEnded()
        }
    }

    /**
     * Only the main segment created by startMainSegment is closed here; with ads enabled,
     * AD_SEGMENT_COMPLETED closes segments instead, and this would duplicate it.
     */
    private fun notifySegmentCompleted(contentMetadata: JasperContentMetadata) {
        if (isAdEnabled(contentMetadata)) return
        platformAnalyticsProvider.onSegmentCompleted()
    }

    @Suppress("MagicNumber")
    private fun startMainSegment(contentMetadata: JasperContentMetadata) {
        // Skipped when ads are enabled, because the ad segment events then define the segments.
        if (isAdEnabled(contentMetadata)) return
        Promise.from(currentTimestamp).onSuccess { timestamp ->
            UIThreadDispatchQueue().dispatch {
                // Reports the whole content as segment 1, named after the main title (title "Foo"
                // gives "Foo - Segment 1"), starting at the current timestamp and lasting the full
                // metadata duration in whole seconds.
                val adSegment = AdSegment(
                    1,
                    contentMetadata.mainTitle + " - Segment 1",
                    timestamp,
                    contentMetadata.durationInSeconds.toInt().toDuration(DurationUnit.SECONDS)
                )
                // The start position is passed in milliseconds, matching handleSegmentStarted.
                platformAnalyticsProvider.onSegmentStarted(adSegment, timestamp.inWholeMilliseconds)
            }
        }
    }

    /**
     * Flattens metadata and host information into the provider's content record: missing text
     * fields become empty strings, missing season and episode numbers become 0, and missing shelf
     * data becomes a default JasperShelfTrackData.
     */
    @Suppress("LongParameterList")
    private fun buildContent(
        contentMetadata: JasperContentMetadata,
        brandName: String,
        destinationCode: String,
        playerViewSize: JasperPlayerViewSize,
        userAuthenticationBDU: String?,
        pageName: String?,
        shelfTrackData: JasperShelfTrackData?
    ): JasperAdobeHeartbeatContent {
        val id = contentMetadata.contentId
        val packageId = contentMetadata.contentPackageId
        val title = contentMetadata.mainTitle.orEmpty()
        val showTitle = contentMetadata.episodeTitle.orEmpty()
        val assetId = contentMetadata.mediaId.orEmpty()
        // The first air date is formatted in the SHORT format; with no date, the field is an empty
        // string.
        val airingDate = contentMetadata.firstAirDate?.let {
            JasperDateFormatter().formatDate(it, JasperDateFormatterFormat.SHORT)
        }.orEmpty()
        val userAuthBDU = userAuthenticationBDU.orEmpty()
        val seasonNumber = contentMetadata.seasonNumber ?: 0
        val episodeNumber = contentMetadata.episodeNumber ?: 0
        val genres = contentMetadata.genres.orEmpty()
        val contentOwner = contentMetadata.ownerName.orEmpty()
        val contentType = contentMetadata.mediaName.orEmpty()
        val contentSubCategory = contentMetadata.mediaType?.value.orEmpty()
        val streamType = getStreamType(contentMetadata)
        val contentDurationInSeconds = getContentDuration(contentMetadata)
        val contentLanguage = contentMetadata.contentLanguage
        // With partner code "ABC" and exclusive set, this gives "ABC-Y"; with no revShare or no
        // partner code, the field is empty.
        val revShare = contentMetadata.revShare?.let { buildRevShareCode(it) }.orEmpty()
        val contentCategory = contentMetadata.contentType?.value.orEmpty()
        // Written as width by height, for example "1280x720".
        val playerResolution = "${playerViewSize.width}x${playerViewSize.height}"
        return JasperAdobeHeartbeatContent(
            id,
            packageId,
            title,
            showTitle,
            assetId,
            airingDate,
            genres,
            userAuthBDU,
            brandName,
            contentOwner,
            seasonNumber,
            episodeNumber,
            contentType,
            contentCategory,
            contentSubCategory,
            contentDurationInSeconds,
            streamType,
            revShare,
            contentLanguage,
            destinationCode,
            playerResolution,
            pageName.orEmpty(),
            shelfTrackData ?: JasperShelfTrackData()
        )
    }

    // Live content is reported with a fixed duration of one day
    private fun getContentDuration(contentMetadata: JasperContentMetadata): Long =
        if (contentMetadata.isLive) ONE_DAY_IN_SECONDS else contentMetadata.durationInSeconds.toLong()

    /**
     * The linear check comes first, so content flagged as both linear and live is reported as
     * LINEAR.
     */
    private fun getStreamType(contentMetadata: JasperContentMetadata) = when {
        contentMetadata.isLinear -> JasperAdobeHeartbeatStreamType.LINEAR
        contentMetadata.isLive -> JasperAdobeHeartbeatStreamType.LIVE
        else -> JasperAdobeHeartbeatStreamType.ON_DEMAND
    }

    /**
     * Returns null when there is no partner code; an exclusive flag that is null counts the same
     * as false and gives "-N".
     */
    private fun buildRevShareCode(revShare: JasperRevShare): String? {
        val partnerCode = revShare.revShareCode ?: return null
        val exclusiveCode = if (revShare.isExclusive == true) "-Y" else "-N"

        return "$partnerCode$exclusiveCode"
    }

    /**
     * The id is cleared on the event thread before the dispatch, so a duplicate end event that
     * follows right away is dropped.
     */
    private fun handleAdBreakEnded() {
        if (currentAdBreakId == null) return
        currentAdBreakId = null
        UIThreadDispatchQueue().dispatch {
            platformAnalyticsProvider.onAdBreakEnded()
        }
    }

    /**
     * A break event without content is ignored and leaves the current id unchanged. The new id is
     * stored at once and also captured by the closure, so the start call uses this break's id even
     * if a later break replaces it.
     */
    private fun handleAdBreakStarted(properties: JasperAdBreakTelemetryEventProperties) {
        val adBreakContent = properties.adBreakContent ?: return
        val adBreakId = randomUUID()
        currentAdBreakId = adBreakId
        Promise.from(currentTimestamp).onSuccess { timestamp ->
            UIThreadDispatchQueue().dispatch {
                platformAnalyticsProvider.onAdBreakStarted(
                    adBreakId,
                    adBreakContent.durationInMs,
                    timestamp.inWholeMilliseconds
                )
            }
        }
    }

    /**
     * Clearing the id means a later PLAYING event, even for the same ad id, is reported as a new
     * ad start.
     */
    private fun handleAdEnded() {
        if (currentAdId == null) return
        currentAdId = null
        UIThreadDispatchQueue().dispatch {
            platformAnalyticsProvider.onAdEnded()
        }
    }

    /**
     * Forwarded even when no ad is current.
     */
    private fun handleAdPaused() {
        UIThreadDispatchQueue().dispatch {
            platformAnalyticsProvider.onAdPaused()
        }
    }

    /**
     * First PLAYING for ad "a1" sends onAdStarted and records "a1"; after a pause, PLAYING for
     * "a1" sends only onAdPlaying. Only CSAI ads provide a title, so other ads get an empty name.
     */
    private fun handleAdPlaying(properties: JasperAdvertisingTelemetryEventProperties) {
        if (currentAdId == properties.adContent.id) {
            UIThreadDispatchQueue().dispatch {
                platformAnalyticsProvider.onAdPlaying()
            }
        } else {
            currentAdId = properties.adContent.id
            UIThreadDispatchQueue().dispatch {
                platformAnalyticsProvider.onAdStarted(
                    adId = properties.adContent.id,
                    name = (properties.adContent as? JasperAdContent.CSAI)?.title.orEmpty(),
                    durationMs = properties.adContent.durationInMs,
                    position = properties.adContent.positionInAdBreak
                )
            }
        }
    }

    /**
     * The segment is closed before the content, and both steps run in the same queued block so
     * their order holds.
     */
    private fun handlePlaybackEnded(properties: JasperPlaybackTelemetryEventProperties) {
        isPlaying = false
        UIThreadDispatchQueue().dispatch {
            notifySegmentCompleted(properties.playbackSessionInfo.contentMetadata)
            handleContentEnded()
        }
    }

    /**
     * Closes the content if ENDED has not already done so, then ends the session, so ENDED
     * followed by DESTROYED reports the content end once.
     */
    private fun handlePlaybackDestroyed() {
        isPlaying = false
        UIThreadDispatchQueue().dispatch {
            handleContentEnded()
            platformAnalyticsProvider.onSessionEnded()
        }
    }

    /**
     * The flag changes before the queued call, so a seek that starts right after this no longer
     * reports an extra pause.
     */
    private fun handlePaused() {
        isPlaying = false
        UIThreadDispatchQueue().dispatch {
            platformAnalyticsProvider.onPaused()
        }
    }

    /**
     * Sets the flag first, so a seek that follows at once will report a pause before the seek
     * start.
     */
    private fun handlePlaying() {
        isPlaying = true
        UIThreadDispatchQueue().dispatch {
            platformAnalyticsProvider.onPlaying()
        }
    }

    private fun handleReadyToPlay(
        properties: JasperPlaybackTelemetryEventProperties
    ) {
        // Reset at once, so this new session can report its own content end even if a previous one
        // already did.
        contentEndedDispatched = false
        // The session start waits for a view size from playerViewSize, because the content record
        // includes the player resolution.
        Promise.from(playerViewSize).onSuccess { playerViewSize ->
            UIThreadDispatchQueue().dispatch {
                val contentMetadata = properties.playbackSessionInfo.contentMetadata
                platformAnalyticsProvider.onSessionStarted(
                    buildContent(
                        contentMetadata,
                        brand.brandName,
                        destinationCode,
                        playerViewSize,
                        hostApplicationAnalyticsInformation?.userAuthenticationBDU,
                        hostApplicationAnalyticsInformation?.pageName,
                        hostApplicationAnalyticsInformation?.shelfTrackData
                    )
                )
                // Runs after onSessionStarted in the same queued block, so the main segment always
                // follows the session start; it then waits for a timestamp of its own.
                startMainSegment(contentMetadata)
            }
        }
    }

    private fun handleSeekEnd() {
        UIThreadDispatchQueue().dispatch {
            platformAnalyticsProvider.onSeekEnd()
        }
    }

    /**
     * Reports a pause before the seek start when content is playing; isPlaying is read when the
     * queued block runs, not when the event arrived.
     */
    private fun handleSeekStart() {
        UIThreadDispatchQueue().dispatch {
            if (isPlaying) {
                platformAnalyticsProvider.onPaused()
            }
            platformAnalyticsProvider.onSeekStart()
        }
    }

    /**
     * Forwarded with no check, unlike the main-segment path in notifySegmentCompleted.
     */
    private fun handleSegmentCompleted() {
        UIThreadDispatchQueue().dispatch {
            platformAnalyticsProvider.onSegmentCompleted()
        }
    }

    /**
     * Uses the playhead position carried by the event rather than the currentTimestamp publisher.
     */
    private fun handleSegmentStarted(properties: JasperAdSegmentTelemetryEventProperties) {
        UIThreadDispatchQueue().dispatch {
            platformAnalyticsProvider.onSegmentStarted(
                properties.adSegment,
                properties.playheadPosition.inWholeMilliseconds
            )
        }
    }

    /**
     * Every subscription is tied to the given CancellableManager, so cancelling it stops them all;
     * calling this twice would subscribe each handler twice.
     */
    override fun startMonitoring(cancellableManager: CancellableManager) {
        monitorPlaybackEvents(cancellableManager)
        monitorPlayerControlsEvents(cancellableManager)
        monitorAdSegments(cancellableManager)
        monitorAdsEvents(cancellableManager)
        monitorPlayhead(cancellableManager)
    }

    companion object {
        /**
         * 24 hours × 60 minutes × 60 seconds; getContentDuration reports this as the duration of
         * live content.
         */
        private const val ONE_DAY_IN_SECONDS = 86400L
    }
}
