/*
 * Translates the player's telemetry stream into Comscore calls. startMonitoring subscribes to the
 * shared telemetry publisher and sends each event to a handler by its type: playback, advertising,
 * ad break or user interaction. Handlers update atomic state flags and then call the platform
 * provider on the UI thread, each call paired with an onLog entry. Content built when playback is
 * ready is stored in a behavior subject. Later handlers read it, or wait for it through promises,
 * so most reports depend on a READY_TO_PLAY event arriving first.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.analytics.comscore.ComscoreAnalyticsComponent
import ca.zenvazo.jasper.analytics.comscore.JasperComscoreContent
import ca.zenvazo.jasper.analytics.comscore.JasperPlatformComscoreAnalyticsProvider
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

/**
 * Listener that is started through startMonitoringWithDataPrivacy and reports playback, ad and
 * scrubbing state to a JasperPlatformComscoreAnalyticsProvider.
 */
@Instrumented
class ComscoreAnalyticsTelemetryListener(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val platformTelemetryProvider: JasperPlatformComscoreAnalyticsProvider,
    private val brand: JasperBrand,
    private val destination: String?,
    private val currentTimestamp: Publisher<Duration>,
    private val adCurrentTimestampInSeconds: Publisher<Long>,
    private val defaultStationCode: String?,
    private val liveBufferEnabled: Publisher<Boolean>,
    mediaDuration: Publisher<JasperOptional<Duration>>,
) : DataPrivacyTelemetryListener {
    // A zero media duration is treated as unknown
    private val normalizedMediaDuration = mediaDuration.map { if (it.value != null && it.value != Duration.ZERO) it else JasperOptional<Duration>(null) }

    /**
     * Holds the Comscore content built in handleReady, its only writer. Buffering, scrub and ad
     * handlers combine it with timestamps, so they act only once content exists.
     */
    private val currentContent = Publishers.behaviorSubject<JasperComscoreContent>()

    /**
     * Cleared the first time handlePlaying's dispatched block runs and never set back. Until then,
     * PLAYING reports the session start position rather than the live timestamp.
     */
    private var initialPlayback by atomic(true)
    /**
     * Set when onBuffering is reported. Cleared by awaitStopBuffering, which then reports
     * onStopBuffering, or silently by endPlayback.
     */
    private var buffering by atomic(false)
    /**
     * Lets PAUSED and PLAYING close an ad break that never received AD_BREAK_ENDED.
     */
    private var inAdBreak by atomic(false)
    /**
     * Guards against reporting onEnded twice, for example DESTROYED followed by ENDED. handleReady
     * resets it.
     */
    private var ended by atomic(false)
    /**
     * Records whether playback was playing when a scrub or skip began. endScrubbing reports only
     * in that case.
     */
    private var scrubbing by atomic(false)
    /**
     * True only while the latest playback event was PLAYING.
     */
    private var playing by atomic(false)

    /**
     * Last advertising event received, used to skip repeated event types and to detect resume
     * after pause.
     */
    private var currentAdEvent by atomic<JasperAdvertisingTelemetryEvent?>(null)

    private fun startMonitoring(cancellableManager: CancellableManager) {
        JasperLogger.instance.d("ComscoreAnalyticsTelemetryListener", "startMonitoring")
        // Events of any other type are ignored. The subscription lives as long as
        // cancellableManager.
        telemetryEventPublisher.telemetryEventPublisher.subscribe(cancellableManager) { telemetryEvent ->
            when (telemetryEvent) {
                is JasperPlaybackTelemetryEvent -> handlePlaybackEvent(telemetryEvent, cancellableManager)
                is JasperAdvertisingTelemetryEvent -> handleAdvertisingEvent(telemetryEvent, cancellableManager)
                is JasperAdBreakTelemetryEvent -> handleAdBreakEvent(telemetryEvent, cancellableManager)
                is JasperUserInteractionTelemetryEvent -> handleUserInteraction(telemetryEvent, cancellableManager)
            }
        }
    }

    private fun handlePlaybackEvent(
        telemetryEvent: JasperPlaybackTelemetryEvent,
        cancellableManager: CancellableManager,
    ) {
        // Any playback event other than PLAYING, such as PAUSED or BUFFERING, clears this flag.
        playing = telemetryEvent.type == JasperPlaybackTelemetryEventType.PLAYING

        when (telemetryEvent.type) {
            JasperPlaybackTelemetryEventType.READY_TO_PLAY -> handleReady(telemetryEvent.properties, cancellableManager)
            JasperPlaybackTelemetryEventType.PLAYING -> handlePlaying(telemetryEvent.properties, cancellableManager)
            JasperPlaybackTelemetryEventType.PAUSED -> pausePlayback(cancellableManager)
            JasperPlaybackTelemetryEventType.BUFFERING -> startBuffering(cancellableManager)
            JasperPlaybackTelemetryEventType.DESTROYED -> endPlayback()
            JasperPlaybackTelemetryEventType.ENDED -> endPlayback()
            else -> Unit
        }
    }

    private fun handleUserInteraction(
        telemetryEvent: JasperUserInteractionTelemetryEvent,
        cancellableManager: CancellableManager,
    ) {
        // Skips are reported to Comscore exactly like scrubs.
        when (telemetryEvent.type) {
            JasperUserInteractionType.START_SCRUB -> startScrubbing()
            JasperUserInteractionType.END_SCRUB -> endScrubbing(cancellableManager)
            JasperUserInteractionType.START_SKIP -> startScrubbing()
            JasperUserInteractionType.END_SKIP -> endScrubbing(cancellableManager)
            else -> Unit
        }
    }

    private fun handleAdvertisingEvent(
        telemetryEvent: JasperAdvertisingTelemetryEvent,
        cancellableManager: CancellableManager,
    ) {
        // Consecutive events of the same type are reported once. For example, PAUSED followed by
        // PAUSED calls pauseAds a single time.
        if (currentAdEvent?.type != telemetryEvent.type) {
            when (telemetryEvent.type) {
                JasperAdEventType.AD_PLAYBACK_PAUSED -> pauseAds()
                JasperAdEventType.AD_PLAYBACK_PLAYING -> {
                    // Resume is only reported after a pause. PLAYING following any other type is
                    // stored but not reported.
                    if (currentAdEvent?.type == JasperAdEventType.AD_PLAYBACK_PAUSED) {
                        resumeAds(cancellableManager)
                    }
                }
                else -> Unit
            }
        }

        // Stored for every event, including ones that triggered no call, so the next comparison
        // sees the latest type.
        currentAdEvent = telemetryEvent
    }

    private fun handleAdBreakEvent(
        telemetryEvent: JasperAdBreakTelemetryEvent,
        cancellableManager: CancellableManager,
    ) {
        when (telemetryEvent.type) {
            JasperAdEventType.AD_BREAK_STARTED -> startAdBreak()
            JasperAdEventType.AD_BREAK_ENDED -> endAdBreak()
            JasperAdEventType.AD_STARTED -> startAd(telemetryEvent.properties, cancellableManager)
            JasperAdEventType.AD_ENDED -> endAd()
            else -> Unit
        }
    }

    private fun startBuffering(cancellableManager: CancellableManager) {
        // The buffering flag is set only after content and timestamp are both available. The
        // position is passed in milliseconds, so 1.5 s becomes 1500.
        Promise
            .from(currentContent.safeCombine(currentTimestamp), cancellableManager)
            .onSuccess { (content, currentTimestamp) ->
                buffering = true
                UIThreadDispatchQueue().dispatch {
                    platformTelemetryProvider.onBuffering(content, currentTimestamp.inWholeMilliseconds)
                    telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onBuffering")
                }
            }
    }

    private fun endPlayback() {
        buffering = false
        // Buffering is cleared without an onStopBuffering report, because the session is ending.
        if (!ended) {
            ended = true
            UIThreadDispatchQueue().dispatch {
                platformTelemetryProvider.onEnded()
                telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onEnded")
            }
        }
    }

    private fun startAd(
        properties: JasperAdBreakTelemetryEventProperties,
        cancellableManager: CancellableManager,
    ) {
        Promise
            .from(currentContent, cancellableManager)
            .onSuccess { content ->
                UIThreadDispatchQueue().dispatch {
                    // Nothing is reported when the ad break properties carry no ad content. The ad
                    // position is always sent as 0.
                    properties.adContent?.let { adContent ->
                        platformTelemetryProvider.onAdStarted(content, adContent, 0L)
                        telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onAdStarted")
                    }
                }
            }
    }

    private fun endAd() {
        UIThreadDispatchQueue().dispatch {
            platformTelemetryProvider.onAdEnded()
            telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onAdEnded")
        }
    }

    private fun pauseAds() {
        UIThreadDispatchQueue().dispatch {
            platformTelemetryProvider.onAdsPaused()
            telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onAdsPaused")
        }
    }

    private fun resumeAds(cancellableManager: CancellableManager) {
        // Uses the ad's own timestamp in seconds rather than the content timestamp.
        Promise
            .from(currentContent.safeCombine(adCurrentTimestampInSeconds), cancellableManager)
            .onSuccess { (content, adCurrentTimestamp) ->
                UIThreadDispatchQueue().dispatch {
                    // Converts seconds to milliseconds, so 12 s is sent as 12000.
                    platformTelemetryProvider.onAdsResumed(content, adCurrentTimestamp * 1000)
                    telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onAdsResumed")
                }
            }
    }

    private fun pausePlayback(cancellableManager: CancellableManager) {
        // The flag is cleared immediately. endAd and endAdBreak then run from the UI thread, and
        // each queues its own provider call, so onAdEnded precedes onAdBreakEnded.
        if (inAdBreak) {
            inAdBreak = false
            UIThreadDispatchQueue().dispatch {
                endAd()
                endAdBreak()
            }
        }

        // Any pending stop-buffering report is queued asynchronously, so it may reach the provider
        // after onPaused.
        awaitStopBuffering(cancellableManager)
        UIThreadDispatchQueue().dispatch {
            platformTelemetryProvider.onPaused()
            telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onPaused")
        }
    }

    private fun startAdBreak() {
        // The flag is set inside the dispatched block, so it becomes true only when the UI queue
        // runs this, not when the event arrives.
        UIThreadDispatchQueue().dispatch {
            inAdBreak = true
            platformTelemetryProvider.onAdBreakStarted()
            telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onAdBreakStarted")
        }
    }

    private fun endAdBreak() {
        inAdBreak = false
        // Without content, nothing is reported, though the flag is still cleared.
        currentContent.value?.let {
            UIThreadDispatchQueue().dispatch {
                platformTelemetryProvider.onAdBreakEnded(it)
                telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onAdBreakEnded")
            }
        }
    }

    private fun startScrubbing() {
        // A scrub started while paused or buffering records false here. The matching endScrubbing
        // then sends no onStopScrubbing, while onStartScrubbing is always sent.
        scrubbing = playing
        UIThreadDispatchQueue().dispatch {
            platformTelemetryProvider.onStartScrubbing()
            telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onStartScrubbing")
        }
    }

    private fun endScrubbing(cancellableManager: CancellableManager) {
        // The check reads the scrubbing flag when the promise succeeds, not when END_SCRUB
        // arrived.
        Promise
            .from(currentContent.safeCombine(currentTimestamp), cancellableManager)
            .onSuccess { (content, currentTimestamp) ->
                if (scrubbing) {
                    UIThreadDispatchQueue().dispatch {
                        platformTelemetryProvider.onStopScrubbing(content, currentTimestamp.inWholeMilliseconds)
                        telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onStopScrubbing")
                    }
                }
            }
    }

    private fun handleReady(
        properties: JasperPlaybackTelemetryEventProperties,
        cancellableManager: CancellableManager,
    ) {
        // Live-buffer state and the normalized duration are read together, then passed with the
        // content metadata, brand, destination and default station code to build the Comscore
        // content.
        Promise
            .from(liveBufferEnabled.safeCombine(normalizedMediaDuration), cancellableManager)
            .onSuccess { (liveBufferEnabled, mediaDuration) ->
                val comscoreContent =
                    ComscoreAnalyticsComponent.getComscoreContent(
                        properties.playbackSessionInfo.contentMetadata,
                        brand,
                        destination,
                        liveBufferEnabled,
                        defaultStationCode,
                        mediaDuration,
                    )

                // Storing the content here lets handlers that are waiting on currentContent
                // proceed.
                currentContent.value = comscoreContent
                // A new ready event starts a new session, so a later ENDED or DESTROYED can report
                // onEnded again.
                ended = false
                // Closes any buffering reported before the player became ready, before onReady is
                // queued.
                awaitStopBuffering(cancellableManager)
                UIThreadDispatchQueue().dispatch {
                    platformTelemetryProvider.onReady(comscoreContent)
                    telemetryEventPublisher.telemetryListener?.onLog("Comscore", "logPlayerReady")
                }
            }
    }

    private fun handlePlaying(
        properties: JasperPlaybackTelemetryEventProperties,
        cancellableManager: CancellableManager,
    ) {
        // Playback resuming inside an ad break ends the ad and the break first, the same way
        // pausePlayback does.
        if (inAdBreak) {
            inAdBreak = false
            UIThreadDispatchQueue().dispatch {
                endAd()
                endAdBreak()
            }
        }

        awaitStopBuffering(cancellableManager)
        // The flag is read here but cleared on the UI thread. PLAYING events arriving before that
        // block runs also take this branch.
        if (initialPlayback) {
            UIThreadDispatchQueue().dispatch {
                initialPlayback = false
                // Start position in seconds becomes milliseconds, so 30 s is sent as 30000.
                val startPosition = properties.playbackSessionInfo.playbackStartPositionInSeconds.toDuration(DurationUnit.SECONDS)
                // With no content yet, onPlaying is skipped, but initialPlayback has still been
                // cleared.
                currentContent.value?.let {
                    platformTelemetryProvider.onPlaying(it, startPosition.inWholeMilliseconds)
                    telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onPlaying")
                }
            }
        } else {
            // Later PLAYING events report the current playback timestamp instead of the start
            // position.
            Promise
                .from(currentTimestamp, cancellableManager)
                .onSuccess { currentTimestamp ->
                    UIThreadDispatchQueue().dispatch {
                        currentContent.value?.let {
                            platformTelemetryProvider.onPlaying(it, currentTimestamp.inWholeMilliseconds)
                            telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onPlaying")
                        }
                    }
                }
        }
    }

    private fun awaitStopBuffering(cancellableManager: CancellableManager) {
        // Called on ready, playing and pause. It reports only when a buffering report is
        // outstanding, so the stop is sent at most once per onBuffering.
        Promise
            .from(currentContent.safeCombine(currentTimestamp), cancellableManager)
            .onSuccess { (content, currentTimestamp) ->
                if (buffering) {
                    // Cleared before dispatch, so a second call whose promise succeeds afterwards
                    // finds false and reports nothing.
                    buffering = false
                    UIThreadDispatchQueue().dispatch {
                        platformTelemetryProvider.onStopBuffering(content, currentTimestamp.inWholeMilliseconds)
                        telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onStopBuffering")
                    }
                }
            }
    }

    /**
     * Exposes the zero-as-unknown duration stream, the same one handleReady uses.
     */
    internal fun getMediaDuration(): Publisher<JasperOptional<Duration>> = normalizedMediaDuration

    override fun startMonitoringWithDataPrivacy(
        dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
        cancellableManager: CancellableManager,
    ) {
        // Event handling is bound to this cancellableManager, and cancelling it ends the
        // subscription and pending promises.
        startMonitoring(cancellableManager)
    }
}
