/*
 * Translates the player's telemetry event stream into calls on an mParticle analytics provider,
 * keeping per-session and per-ad state between events. Events enter through
 * subscribeToTelemetryEvents and are routed by type in dispatchTelemetryEvent. Most handlers first
 * wait, through a Promise, for a value of the dynamic analytics attributes, then post a notify
 * method to the UI thread, which calls the provider and logs the call. Session info, the ad break
 * id, the current ad and the seeking and ad-break flags live in atomics that both the event
 * handlers and the UI-thread blocks read and write. A session start waits until the player is
 * allowed to start; if a session is still open, the start is queued as the session-end action and
 * runs only after onSessionEnded. While a session is open, keep-alives follow a 25-minute timer in
 * the foreground and each return to the foreground, and a pulse tracker triggers media pulses.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.analytics.mparticle.JasperMParticleContent
import ca.zenvazo.jasper.analytics.mparticle.JasperMParticleDynamicAnalyticsAttributes
import ca.zenvazo.jasper.analytics.mparticle.JasperMParticleDynamicAnalyticsProvider
import ca.zenvazo.jasper.analytics.mparticle.JasperMparticlePlatformHelper
import ca.zenvazo.jasper.analytics.mparticle.JasperPlatformMParticleAnalyticsProvider
import ca.zenvazo.jasper.analytics.mparticle.MParticlePulseTracker
import ca.zenvazo.jasper.analytics.provider.AnalyticsPlayerTracksProvider
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperMParticleAnalyticsPulseConfiguration
import ca.zenvazo.jasper.api.config.models.isSurroundSoundEnabled
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.model.JasperAuthentication
import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.api.model.JasperRevShare
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakContent
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.UserInteractionContextKeys
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestoneThreshold
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import ca.zenvazo.jasper.utils.randomUUID

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState

import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime

/**
 * Listener started through startMonitoringWithDataPrivacy that stays active until the cancellable
 * manager passed there is cancelled; stopMonitoring then disables the provider and destroys the
 * pulse tracker. Player state, picture-in-picture and dynamic attributes feed the media pulse.
 * applicationState drives the keep-alives and is also handed to the pulse tracker.
 * isPlayerAllowedToStartPlaying gates both session starts and playback events.
 */
@ExperimentalTime
internal class MParticleAnalyticsTelemetryListener(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val platformAnalyticsProvider: JasperPlatformMParticleAnalyticsProvider,
    analyticsPlayerTracksProvider: AnalyticsPlayerTracksProvider,
    currentTimestamp: Publisher<Duration>,
    selectedVideoTrack: Publisher<JasperPlayerTrack.Video>,
    contentMetadata: Publisher<JasperContentMetadata>,
    private val destinationCode: String,
    private val manifestType: JasperManifestType,
    private val applicationState: Publisher<ApplicationState>,
    private val configuration: JasperConfigurationProvider,
    private val playerState: Publisher<JasperPlayerState>,
    private val isPictureInPictureActive: Publisher<Boolean>,
    private val isPlayerAllowedToStartPlaying: Publisher<Boolean>,
    private val isAutoPlayAllowed: Publisher<Boolean>,
    private val pulseConfiguration: JasperMParticleAnalyticsPulseConfiguration,
    private val hostApplicationAnalyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
    private val platformInformation: JasperPlatformInformation,
    private val platformVersion: String,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    private val profileId: String?,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : DataPrivacyTelemetryListener {
    /**
     * Owns the keep-alive timer publisher; startMonitoring adds it to the caller's manager, so the
     * timer is cancelled together with monitoring.
     */
    private val cancellableManager = CancellableManager()
    /**
     * Created on the first session start and reused for later sessions; it is null before that and
     * again after stopMonitoring.
     */
    private var pulseTracker: MParticlePulseTracker? = null
        set(value) {
            // Replacing or clearing the tracker destroys the previous one first, so assigning null
            // in stopMonitoring is enough to tear it down.
            field?.destroy()
            field = value
        }

    /**
     * Emits every PULSE_INTERVAL; observePlaybackState listens to it only while the app is in the
     * foreground and drops its first emission with skip(1).
     */
    private val timerPublisher = RepeatableTimerPublisher(
        PULSE_INTERVAL,
        cancellableManager,
        timerFactory,
    )

    /**
     * Holds the session-start block that notifySessionStarted queues while a session is still
     * open; endSession runs it after onSessionEnded and then clears it.
     */
    private val sessionEndAction = atomic<(() -> Unit)?>(null)
    private fun setSessionEndAction(action: (() -> Unit)?) { sessionEndAction.value = action }
    private fun getSessionEndAction() = sessionEndAction.value

    /**
     * Set by the notify block once onSessionStarted has been called and cleared inside
     * endSession's UI-thread block, so it is non-null while a session is open at the provider.
     * endSession and endContent do nothing when it is null, and notifySessionStarted uses it to
     * decide whether the old session must end first.
     */
    private val playbackSessionInfo = atomic<JasperPlaybackSessionInfo?>(null)
    private fun setPlaybackSessionInfo(info: JasperPlaybackSessionInfo?) { playbackSessionInfo.value = info }
    private fun getPlaybackSessionInfo() = playbackSessionInfo.value

    /**
     * Keeps onContentEnded from being sent twice for the same content; reset to false by each
     * CHANGED event that carries session info.
     */
    private val contentEnded = atomic(false)
    private fun setContentEnded(contentEnded: Boolean) { this.contentEnded.value = contentEnded }
    private fun isContentEnded() = contentEnded.value

    /**
     * True until the first onPlaying after a session start, which uses it to choose between play
     * from start and resume from pause.
     */
    private val firstPlayback = atomic(true)
    private fun setFirstPlayback(firstPlayback: Boolean) { this.firstPlayback.value = firstPlayback }
    private fun isFirstPlayback() = firstPlayback.value

    /**
     * Updated by every playback event that reaches the end of dispatchPlaybackEvent, and true only
     * for PLAYING. The early returns for buffering, suppressed play or pause and other states
     * leave it unchanged. notifyPaused does not touch it, which lets updateSeekingState resume
     * after a seek.
     */
    private val playing = atomic(false)
    private fun setPlaying(playing: Boolean) { this.playing.value = playing }
    private fun isPlaying() = playing.value

    /**
     * Id of the ad break in progress. requestAdBreakStarted generates a new one per break and
     * requestAdBreakEnded clears it synchronously; ad events and click-throughs report an empty
     * string while it is null.
     */
    private val adBreakId = atomic<String?>(null)
    private fun setAdBreakId(adBreakId: String?) { this.adBreakId.value = adBreakId }
    private fun getAdBreakId() = adBreakId.value

    /**
     * The ad last started; requestAdStarted uses it to drop repeated starts of the same ad id, and
     * requestAdEnded takes the ending ad's id from it.
     */
    private val currentAdContent = atomic<JasperAdContent?>(null)
    private fun setCurrentAdContent(content: JasperAdContent?) { currentAdContent.value = content }
    private fun getCurrentAdContent() = currentAdContent.value

    /**
     * Gate for milestone and ad segment reports: their promises filter for true, so events
     * received while no session is started stay pending until the next notify block sets it.
     */
    private val sessionActive = Publishers.behaviorSubject(false)

    /**
     * Set by the UP_NEXT_ACCEPTED interaction and consumed by the next session start to tell an up
     * next click-through from a play-through.
     */
    private val upNextAccepted = atomic(false)
    private fun setUpNextAccepted(upNextAccepted: Boolean) { this.upNextAccepted.value = upNextAccepted }
    private fun isUpNextAccepted() = upNextAccepted.value

    /**
     * Retry kind recorded by the last retry interaction; the next onSessionStarted reads it when
     * its notify block runs, and the block then clears it.
     */
    private val retryPlaybackType = atomic<String?>(null)
    private fun setRetryPlaybackType(retryPlaybackType: String?) { this.retryPlaybackType.value = retryPlaybackType }
    private fun getRetryPlaybackType() = retryPlaybackType.value

    /**
     * Combines tracks, current timestamp, selected video track and content metadata into the
     * attributes that each provider call carries; each request method takes one value from its
     * dynamicAttributes publisher per event.
     */
    private val dynamicAttributesProvider = JasperMParticleDynamicAnalyticsProvider(
        analyticsPlayerTracksProvider,
        currentTimestamp,
        selectedVideoTrack,
        contentMetadata,
    )

    /**
     * Each session start cancels the previous session's keep-alive and pulse subscriptions through
     * this provider before creating a fresh manager for the new session.
     */
    private val sessionCancellables = CancellableManagerProvider()
    /**
     * Cancelled whenever a new ad break starts, and together with monitoring.
     */
    private val adBreakCancellables = CancellableManagerProvider()
    /**
     * Lets observeMediaPulse drop a pulse request that is still waiting for its values before it
     * starts the next one.
     */
    private val mediaPulseCancellables = CancellableManagerProvider()

    /**
     * Latest value of isPlayerAllowedToStartPlaying, cached so that dispatchPlaybackEvent can
     * check it synchronously.
     */
    private val playerAllowedToStart = atomic(false)
    private fun setPlayerAllowedToStart(playerAllowedToStart: Boolean) { this.playerAllowedToStart.value = playerAllowedToStart }
    private fun isPlayerAllowedToStart() = playerAllowedToStart.value

    /**
     * Last playback event type seen. dispatchPlaybackEvent skips an event equal to it, and
     * notifyPlaying and notifyPaused also write it, so the play and pause sent for ad breaks and
     * seeks count too.
     */
    private val lastPlaybackEventType = atomic<JasperPlaybackTelemetryEventType?>(null)
    private fun setLastPlaybackEventType(lastPlaybackEventType: JasperPlaybackTelemetryEventType) { this.lastPlaybackEventType.value = lastPlaybackEventType }
    private fun getLastPlaybackEventType() = lastPlaybackEventType.value

    /**
     * True from the UI-thread handling of an ad break start until its end; while it is set,
     * PLAYING and PAUSED events from the player are not forwarded.
     */
    private val inAdBreak = atomic(false)
    private fun setInAdBreak(inAdBreak: Boolean) { this.inAdBreak.value = inAdBreak }
    private fun isInAdBreak() = inAdBreak.value

    /**
     * True from seek start until seek end, as handled on the UI thread; like inAdBreak, it
     * suppresses forwarding of PLAYING and PAUSED.
     */
    private val seeking = atomic(false)
    private fun setSeeking(seeking: Boolean) { this.seeking.value = seeking }
    private fun isSeeking() = seeking.value

    /**
     * Only milestones whose threshold is in this list are forwarded by notifyMilestonesReached.
     */
    private val milestoneThresholds = listOf(
        JasperMilestoneThreshold.FIVE_PERCENT,
        JasperMilestoneThreshold.FIFTEEN_PERCENT,
        JasperMilestoneThreshold.TWENTY_FIVE_PERCENT,
        JasperMilestoneThreshold.FIFTY_PERCENT,
        JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT,
        JasperMilestoneThreshold.EIGHTY_FIVE_PERCENT,
        JasperMilestoneThreshold.NINETY_FIVE_PERCENT,
    )

    /**
     * Entry point of the listener: starts monitoring tied to the given cancellable manager.
     */
    override fun startMonitoringWithDataPrivacy(
        dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
        cancellableManager: CancellableManager,
    ) {
        startMonitoring(cancellableManager)
    }

    /**
     * Attaches every long-lived resource to the caller's manager, so a single cancel tears
     * monitoring down.
     */
    private fun startMonitoring(cancellableManager: CancellableManager) {
        JasperLogger.instance.d("MParticleAnalyticsTelemetryListener", "startMonitoring")
        // The provider is enabled before any subscription is made, so events handled afterwards
        // reach an enabled provider.
        platformAnalyticsProvider.enable()

        cancellableManager.add(adBreakCancellables)
        cancellableManager.add(mediaPulseCancellables)
        cancellableManager.add(this.cancellableManager)
        // Registering stopMonitoring on the caller's manager makes its cancellation disable the
        // provider and destroy the pulse tracker.
        cancellableManager.add(::stopMonitoring)
        // Subscribed before the telemetry events, so a value the publisher emits on subscription
        // is already cached when the first playback event is checked.
        observePlayerAllowedToStart(cancellableManager)
        subscribeToTelemetryEvents(cancellableManager)
    }

    private fun stopMonitoring() {
        platformAnalyticsProvider.disable()
        pulseTracker = null
    }

    /**
     * Takes one combined snapshot of player state, picture-in-picture state and dynamic attributes
     * and sends it as a media pulse on the UI thread; it is called from the pulse tracker's
     * callback.
     */
    private fun observeMediaPulse() {
        // cancelPreviousAndCreate abandons an earlier snapshot still waiting for one of the three
        // publishers, so at most one pulse request is pending at a time.
        Promise
            .from(
                playerState.safeCombine(
                    isPictureInPictureActive,
                    dynamicAttributesProvider.dynamicAttributes,
                ),
                mediaPulseCancellables.cancelPreviousAndCreate(),
            ).onSuccess { (currentPlayerState, pictureInPictureActive, dynamicAnalyticsAttributes) ->
                dispatch {
                    platformAnalyticsProvider.onMediaPulse(
                        currentPlayerState,
                        pictureInPictureActive,
                        dynamicAnalyticsAttributes,
                    )
                    telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onMediaPulse")
                }
            }
    }

    /**
     * Uses the monitoring manager rather than a session manager, so the cached flag stays current
     * across sessions.
     */
    private fun observePlayerAllowedToStart(cancellableManager: CancellableManager) {
        isPlayerAllowedToStartPlaying
            .subscribe(cancellableManager) {
                setPlayerAllowedToStart(it)
            }
    }

    /**
     * Sets up the keep-alives for one session on their own manager. That manager is cancelled on
     * the UI thread when the session's manager is cancelled, so keep-alives stop when the session
     * is replaced or monitoring stops.
     */
    private fun observePlaybackState(cancellableManager: CancellableManager) {
        val pulseSubscriptionCancellableManager = CancellableManager()

        // The cancel is posted through dispatch, so it runs on the UI thread like the notify
        // blocks.
        cancellableManager.add {
            dispatch {
                pulseSubscriptionCancellableManager.cancel()
            }
        }

        // distinctUntilChanged keeps a repeated FOREGROUND value from restarting the timer
        // subscription.
        applicationState
            .distinctUntilChanged()
            .switchMap { applicationState ->
                if (applicationState == ApplicationState.FOREGROUND) {
                    timerPublisher.skip(1)
                } else {
                    Publishers.never()
                }
            }.subscribe(pulseSubscriptionCancellableManager) {
                // Keep-alives use the session's manager, so one still waiting for attributes is
                // dropped once the session is replaced.
                requestSessionKeepAlive(cancellableManager)
            }

        // A keep-alive is sent each time the app returns to the foreground. skip(1) drops the
        // first state seen after subscribing, so the initial state sends none.
        applicationState
            .distinctUntilChanged()
            .skip(1)
            .filter {
                it == ApplicationState.FOREGROUND
            }
            .subscribe(pulseSubscriptionCancellableManager) {
                requestSessionKeepAlive(cancellableManager)
            }
    }

    /**
     * Builds the tracker once with this listener's publishers and pulse configuration and reuses
     * it for later sessions; each session calls track with its own manager.
     */
    private fun trackPulse(cancellableManager: CancellableManager) {
        if (pulseTracker == null) {
            pulseTracker = MParticlePulseTracker(
                playerState,
                applicationState,
                pulseConfiguration,
            ) {
                observeMediaPulse()
            }
        }
        pulseTracker?.track(cancellableManager)
    }

    /**
     * Every telemetry event is routed for the lifetime of the monitoring manager, and that same
     * manager is passed down, so pending handler promises end when monitoring stops.
     */
    private fun subscribeToTelemetryEvents(cancellableManager: CancellableManager) {
        telemetryEventPublisher.telemetryEventPublisher.subscribe(cancellableManager) {
            dispatchTelemetryEvent(
                cancellableManager = cancellableManager,
                event = it,
            )
        }
    }

    /**
     * Routes by concrete event class; an event of a class not listed here falls through the when
     * without effect.
     */
    private fun dispatchTelemetryEvent(cancellableManager: CancellableManager, event: JasperTelemetryEvent) {
        when (event) {
            is JasperPlaybackSessionChangedTelemetryEvent -> dispatchPlaybackSessionChangedEvent(
                event,
                cancellableManager,
            )
            is JasperPlaybackTelemetryEvent -> dispatchPlaybackEvent(event, cancellableManager)
            is JasperUserInteractionTelemetryEvent -> dispatchUserInteractionEvent(event, cancellableManager)
            is JasperMilestoneTelemetryEvent -> dispatchMilestoneEvent(event, cancellableManager)
            is JasperAdSegmentTelemetryEvent -> dispatchAdSegmentEvent(event, cancellableManager)
            is JasperAdBreakTelemetryEvent -> dispatchAdBreakEvent(event, cancellableManager)
        }
    }

    private fun dispatchPlaybackSessionChangedEvent(
        event: JasperPlaybackSessionChangedTelemetryEvent,
        cancellableManager: CancellableManager,
    ) {
        // CHANGED starts a session; LOADING and ERROR both end the current one, if there is one.
        return when (event.type) {
            JasperPlaybackSessionChangedTelemetryEventType.CHANGED -> requestPlaybackSessionChanged(
                properties = event.properties,
                cancellableManager = cancellableManager,
            )

            JasperPlaybackSessionChangedTelemetryEventType.LOADING -> handleEndSession()
            JasperPlaybackSessionChangedTelemetryEventType.ERROR -> handleEndSession()
        }
    }

    /**
     * Content end is reported along with the session end only when the current session came from
     * up next; with no open session, endSession does nothing.
     */
    private fun handleEndSession() {
        endSession(dispatchContentEnded = getPlaybackSessionInfo()?.playbackSessionContext?.comingFrom == JasperPlaybackSessionContextComingFrom.UP_NEXT)
    }

    /**
     * A CHANGED event without session info is ignored. Otherwise the start waits until the player
     * is allowed to start, then takes the autoplay flag and the dynamic attributes.
     */
    private fun requestPlaybackSessionChanged(
        properties: JasperPlaybackSessionChangedTelemetryEventProperties,
        cancellableManager: CancellableManager,
    ) {
        // Resetting contentEnded here lets the new content send its own onContentEnded.
        properties.playbackSessionInfo?.let { playbackSessionInfo ->
            setContentEnded(false)
            // The filter makes the promise wait for the first true from
            // isPlayerAllowedToStartPlaying. The promise uses the monitoring manager, so only
            // stopping monitoring cancels it; a later session change does not.
            Promise
                .from(
                    isPlayerAllowedToStartPlaying
                        .filter { it }
                        .safeCombine(isAutoPlayAllowed, dynamicAttributesProvider.dynamicAttributes),
                    cancellableManager,
                ).onSuccess { (_, autoPlayAllowed, dynamicAnalyticsAttributes) ->
                    notifySessionStarted(
                        playbackSessionInfo = playbackSessionInfo,
                        dynamicAnalyticsAttributes = dynamicAnalyticsAttributes,
                        cancellableManager = cancellableManager,
                        isAutoPlayAllowed = autoPlayAllowed,
                    )
                }
        }
    }

    /**
     * Builds the session-start payload and either sends it at once or queues it behind the end of
     * the open session, then replaces the per-session keep-alive and pulse subscriptions.
     */
    private fun notifySessionStarted(
        playbackSessionInfo: JasperPlaybackSessionInfo,
        dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes,
        cancellableManager: CancellableManager,
        isAutoPlayAllowed: Boolean,
    ) {
        // Resets the flag so that the first onPlaying of this session reports play from start.
        setFirstPlayback(true)

        val isUpNext =
            playbackSessionInfo.playbackSessionContext.comingFrom == JasperPlaybackSessionContextComingFrom.UP_NEXT

        // Autoplay is considered when the configured strategy enables it, and also for any session
        // whose origin is not initial playback.
        val shouldDetectAutoPlayModeChange =
            JasperAutoPlayStrategy
                .fromConfigValue(
                    configuration.playerConfiguration?.autoPlayStrategy,
                ).isAutoPlayEnabled ||
                playbackSessionInfo.playbackSessionContext.comingFrom != JasperPlaybackSessionContextComingFrom.INITIAL_PLAYBACK
        // autoPlay is true when autoplay does not apply, and it picks play from start over
        // autoplay below. Example: initial playback with the strategy disabled makes the detection
        // false, so autoPlay is true; with the strategy enabled and isAutoPlayAllowed true,
        // autoPlay is false and the reason becomes autoplay.
        val autoPlay =
            !(shouldDetectAutoPlayModeChange && isAutoPlayAllowed)

        // The start event reports the session's start position instead of the player's timestamp;
        // a start at 120 seconds reports 120 seconds. The log below and all other calls keep the
        // original attributes.
        val eventSpecificDynamicAnalyticsAttributes = dynamicAnalyticsAttributes.copy(
            currentTimestamp = playbackSessionInfo.playbackStartPositionInSeconds.seconds,
        )

        val videoPlaybackQuality = 85
        // The first matching branch wins, so origin checks come before the bookmark check. An up
        // next session starting at 300 seconds reports up next click-through or play-through, not
        // resume from bookmark. A session with no special origin starting at 0 reports play from
        // start or autoplay, depending on autoPlay.
        val playbackReason = when {
            playbackSessionInfo.playbackSessionContext.comingFrom == JasperPlaybackSessionContextComingFrom.NEXT_EPISODE ->
                "next episode click"

            playbackSessionInfo.playbackSessionContext.comingFrom == JasperPlaybackSessionContextComingFrom.RESTART ->
                "restart"

            isUpNext &&
                isUpNextAccepted() ->
                "up next click-through"

            isUpNext &&
                !isUpNextAccepted() ->
                "up next play-through"

            playbackSessionInfo.playbackStartPositionInSeconds > 0 ->
                "resume from bookmark"

            autoPlay ->
                "play from start"

            else ->
                "autoplay"
        }

        // Reset the flag once the playback reason has been computed
        setUpNextAccepted(false)

        // buildMParticleContent throws for WEB_VTT manifests, and then nothing below runs for this
        // session.
        val content = buildMParticleContent(
            contentMetadata = playbackSessionInfo.contentMetadata,
            packageCode = if (configuration.backendConfiguration is JasperBackendConfiguration.CAPI) {
                destinationCode
            } else {
                null
            } ?: (playbackSessionInfo.contentMetadata.contentPackageCode ?: ""),
            isSurroundSoundActive =
                if (playbackSessionInfo.playbackSessionContext.comingFrom ==
                    JasperPlaybackSessionContextComingFrom.INITIAL_PLAYBACK
                ) {
                    // Initial playback takes surround sound from the player configuration; every
                    // other origin takes the user's current setting.
                    configuration.playerConfiguration.isSurroundSoundEnabled
                } else {
                    userSettingsUseCase.surroundSoundActive
                },
            manifestType = manifestType,
        )

        // Deferred so it can run either now or as the session-end action. It reads the retry type
        // when it runs, not when it is built, and it sets sessionActive, which releases any
        // waiting milestones and ad segments.
        val notify = {
            platformAnalyticsProvider.onSessionStarted(
                content,
                playbackReason,
                getRetryPlaybackType(),
                videoPlaybackQuality,
                hostApplicationAnalyticsInformation?.shelfTrackData
                    ?: JasperShelfTrackData(),
                hostApplicationAnalyticsInformation?.multiplexSessionId,
                hostApplicationAnalyticsInformation?.smartId,
                JasperMparticlePlatformHelper.getPlatformIdFromPlatformType(platformInformation),
                profileId,
                platformVersion,
                eventSpecificDynamicAnalyticsAttributes,
            )

            val customMetaDataOverride = dynamicAnalyticsAttributes.contentMetadata.customMetadataOverride
            telemetryEventPublisher.telemetryListener?.onLog(
                "MParticle",
                "onSessionStarted",
                mapOf(
                    "customMetadataOverride.title" to customMetaDataOverride?.title,
                    "customMetadataOverride.subtitle" to customMetaDataOverride?.subtitle,
                    "customMetadataOverride.description" to customMetaDataOverride?.description,
                    "customMetadataOverride.maturityRatings.qfrClassificationRating" to
                        customMetaDataOverride?.maturityRatings?.qfrClassificationRating,
                    "customMetadataOverride.maturityRatings.agvotClassificationRating" to
                        customMetaDataOverride?.maturityRatings?.agvotClassificationRating,
                ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
            )

            sessionActive.value = true
            setPlaybackSessionInfo(playbackSessionInfo)
            setRetryPlaybackType(null)
        }

        // The check runs on the UI thread, where endSession also clears the session info, so it
        // sees the state left by blocks posted earlier.
        dispatch {
            if (getPlaybackSessionInfo() == null) {
                notify()
            } else {
                // The new session starts once the current one has ended
                setSessionEndAction(notify)
                // endSession posts another UI-thread block that sends onSessionEnded, clears the
                // info and then runs notify, so the provider sees the old session end before the
                // new one starts.
                handleEndSession()
            }
        }
        // Cancels the previous session's keep-alive and pulse subscriptions synchronously, before
        // the dispatched start has run.
        val playbackSessionCancellableManager = sessionCancellables.cancelPreviousAndCreate()

        // Added to the monitoring manager so that stopping monitoring also ends this session's
        // subscriptions.
        cancellableManager.add(playbackSessionCancellableManager)

        observePlaybackState(playbackSessionCancellableManager)
        trackPulse(playbackSessionCancellableManager)
    }

    /**
     * Forwards a playback event only when its type differs from the last one and the player is
     * allowed to start. Example: PLAYING, BUFFERING, PLAYING sends one onPlaying, because
     * BUFFERING returns before lastPlaybackEventType is updated, so the second PLAYING equals it.
     */
    private fun dispatchPlaybackEvent(
        currentEvent: JasperPlaybackTelemetryEvent,
        cancellableManager: CancellableManager,
    ) {
        if (getLastPlaybackEventType() != currentEvent.type &&
            isPlayerAllowedToStart()
        ) {
            when (currentEvent.type) {
                JasperPlaybackTelemetryEventType.PLAYING -> {
                    // During an ad break or seek, the pause and play transitions come from
                    // updateAdBreakState and updateSeekingState instead.
                    val canNotify =
                        !isInAdBreak() && !isSeeking()
                    if (canNotify) {
                        requestPlaying(cancellableManager)
                    } else {
                        // Returning here leaves lastPlaybackEventType and playing unchanged, so a
                        // PLAYING that arrives again after the ad break or seek is not treated as
                        // a repeat.
                        return
                    }
                }
                JasperPlaybackTelemetryEventType.PAUSED -> {
                    val canNotify =
                        !isInAdBreak() && !isSeeking()
                    if (canNotify) {
                        requestPaused(cancellableManager)
                    } else {
                        return
                    }
                }
                JasperPlaybackTelemetryEventType.BUFFERING -> return
                // ENDED reports content end but keeps the session open; DESTROYED closes the
                // session without reporting content end.
                JasperPlaybackTelemetryEventType.ENDED -> {
                    requestAttributesThenRun(cancellableManager) {
                        endContent()
                    }
                }
                JasperPlaybackTelemetryEventType.DESTROYED -> {
                    requestAttributesThenRun(cancellableManager) {
                        endSession(false)
                    }
                }
                // Like buffering, the other states change nothing in the session.
                else -> return
            }
        }

        // Reached when the event was handled or failed the first check, so state is recorded even
        // for events skipped because the player was not yet allowed to start.
        setLastPlaybackEventType(currentEvent.type)
        setPlaying(currentEvent.type == JasperPlaybackTelemetryEventType.PLAYING)
    }

    /**
     * Defers the action until the dynamic attributes publisher has emitted once; the action is
     * dropped if the manager is cancelled first.
     */
    private fun requestAttributesThenRun(cancellableManager: CancellableManager, action: () -> Unit) {
        Promise
            .from(
                dynamicAttributesProvider.dynamicAttributes,
                cancellableManager,
            ).onSuccess {
                action()
            }
    }

    /**
     * Maps each interaction to a provider request. UP_NEXT_ACCEPTED and the retry kinds only
     * record state for the next session start, WATCH_NEXT_RECOMMENDATION_DISPLAYED is sent without
     * waiting for attributes, and types not listed are ignored.
     */
    private fun dispatchUserInteractionEvent(
        event: JasperUserInteractionTelemetryEvent,
        cancellableManager: CancellableManager,
    ) {
        when (event.type) {
            // Scrubbing and skipping both count as seeking.
            JasperUserInteractionType.START_SCRUB,
            JasperUserInteractionType.START_SKIP,
            -> {
                requestSeekStart(cancellableManager)
            }

            JasperUserInteractionType.END_SCRUB,
            JasperUserInteractionType.END_SKIP,
            -> {
                requestSeekEnd(cancellableManager)
            }

            JasperUserInteractionType.MUTE -> requestMuteChanged(
                isMuted = true,
                cancellableManager = cancellableManager,
            )

            JasperUserInteractionType.UNMUTE -> requestMuteChanged(
                isMuted = false,
                cancellableManager = cancellableManager,
            )

            JasperUserInteractionType.TEXT_TRACK_CHANGE ->
                requestTextTrackChanged(
                    event = event,
                    cancellableManager = cancellableManager,
                )

            JasperUserInteractionType.ENTER_FULLSCREEN ->
                requestFullscreenChanged(
                    isEnter = true,
                    cancellableManager = cancellableManager,
                )

            JasperUserInteractionType.EXIT_FULLSCREEN ->
                requestFullscreenChanged(
                    isEnter = false,
                    cancellableManager = cancellableManager,
                )

            JasperUserInteractionType.SKIP_INTRO ->
                requestSkipBreak(
                    breakType = JasperBreak.Type.INTRO,
                    cancellableManager = cancellableManager,
                )

            JasperUserInteractionType.SKIP_RECAP ->
                requestSkipBreak(
                    breakType = JasperBreak.Type.RECAP,
                    cancellableManager = cancellableManager,
                )

            JasperUserInteractionType.UP_NEXT_ACCEPTED ->
                setUpNextAccepted(upNextAccepted = true)
            JasperUserInteractionType.AUDIO_TRACK_CHANGE ->
                requestAudioTrackChanged(
                    event,
                    cancellableManager = cancellableManager,
                )
            JasperUserInteractionType.WATCH_NEXT_EXIT ->
                requestWatchNextAction(
                    event = event,
                    action = "exit",
                    cancellableManager = cancellableManager,
                )

            JasperUserInteractionType.WATCH_NEXT_BACK ->
                requestWatchNextAction(
                    event = event,
                    action = "back to original title",
                    cancellableManager = cancellableManager,
                )

            JasperUserInteractionType.WATCH_NEXT_RECOMMENDATION_DISPLAYED ->
                notifyWatchNext(
                    properties = event.properties,
                )
            JasperUserInteractionType.ERROR_RETRY -> notifyRetry(
                retryPlaybackType = "error",
            )
            JasperUserInteractionType.LOADING_RETRY -> notifyRetry(
                retryPlaybackType = "loading",
            )
            JasperUserInteractionType.STALL_RETRY -> notifyRetry(
                retryPlaybackType = "stall",
            )
            else -> {
            }
        }
    }

    private fun dispatchMilestoneEvent(
        event: JasperMilestoneTelemetryEvent,
        cancellableManager: CancellableManager,
    ) {
        return when (event.type) {
            JasperMilestoneTelemetryEventType.MILESTONE_REACHED -> {
                requestMilestoneReached(
                    properties = event.properties,
                    cancellableManager = cancellableManager,
                )
            }
        }
    }

    /**
     * Milestones wait for an active session, so one raised before the session start is reported
     * right after the notify block sets sessionActive.
     */
    private fun requestMilestoneReached(
        properties: JasperMilestoneTelemetryEventProperties,
        cancellableManager: CancellableManager,
    ) {
        Promise
            .from(
                sessionActive
                    .filter {
                        it
                    }.safeCombine(dynamicAttributesProvider.dynamicAttributes),
                cancellableManager,
            ).onSuccess {
                val (_, dynamicAnalyticsAttributes) = it
                dispatch {
                    notifyMilestonesReached(
                        properties = properties,
                        dynamicAnalyticsAttributes = dynamicAnalyticsAttributes,
                    )
                }
            }
    }

    /**
     * Reads the new language and described-video flag from the interaction context before waiting
     * for attributes.
     */
    private fun requestAudioTrackChanged(
        event: JasperUserInteractionTelemetryEvent,
        cancellableManager: CancellableManager,
    ) {
        val language = event.properties.context[UserInteractionContextKeys.LANGUAGE]
        // toBooleanStrictOrNull accepts only "true" or "false"; a missing or any other value gives
        // null, and notifyAudioTrackChanged then keeps the current described-video state.
        val isDescribedVideo =
            event.properties.context[UserInteractionContextKeys.IS_DESCRIBED_VIDEO]?.toBooleanStrictOrNull()
        Promise
            .from(
                dynamicAttributesProvider.dynamicAttributes,
                cancellableManager,
            ).onSuccess {
                dispatch {
                    notifyAudioTrackChanged(language, isDescribedVideo, it)
                }
            }
    }

    /**
     * Overrides the attributes with the new audio language and described-video state, each falling
     * back to the current attribute when absent. Example: language null with isDescribedVideo true
     * keeps the current language and reports described video as on.
     */
    private fun notifyAudioTrackChanged(
        language: String?,
        isDescribedVideo: Boolean?,
        dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        with(dynamicAnalyticsAttributes) {
            val dynamicAnalyticsAttributesOverride =
                copy(
                    currentPlaybackLanguage = language ?: currentPlaybackLanguage,
                    currentDescriptiveVideoActive =
                        isDescribedVideo ?: currentDescriptiveVideoActive,
                )
            platformAnalyticsProvider.onAudioTrackChanged(dynamicAnalyticsAttributesOverride)
            telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onAudioTrackChanged")
        }
    }

    /**
     * The action text tells an exit apart from going back to the original title;
     * notifyRecommendationCustom reads the recommendation details from the event context.
     */
    private fun requestWatchNextAction(
        event: JasperUserInteractionTelemetryEvent,
        action: String,
        cancellableManager: CancellableManager,
    ) {
        Promise
            .from(
                dynamicAttributesProvider.dynamicAttributes,
                cancellableManager,
            ).onSuccess {
                dispatch {
                    notifyRecommendationCustom(
                        event = event,
                        action = action,
                        dynamicAnalyticsAttributes = it,
                    )
                }
            }
    }

    /**
     * Same pattern as the other request methods: one attributes value, then a notify on the UI
     * thread. The promise is dropped if the monitoring manager is cancelled first.
     */
    private fun requestMuteChanged(isMuted: Boolean, cancellableManager: CancellableManager) {
        Promise
            .from(
                dynamicAttributesProvider.dynamicAttributes,
                cancellableManager,
            ).onSuccess {
                dispatch {
                    notifyMuteState(
                        isMuted = isMuted,
                        dynamicAnalyticsAttributes = it,
                    )
                }
            }
    }

    private fun requestFullscreenChanged(isEnter: Boolean, cancellableManager: CancellableManager) {
        Promise
            .from(
                dynamicAttributesProvider.dynamicAttributes,
                cancellableManager,
            ).onSuccess {
                dispatch {
                    notifyFullscreenChanged(
                        isEnter = isEnter,
                        dynamicAnalyticsAttributes = it,
                    )
                }
            }
    }

    /**
     * Called only after dispatchPlaybackEvent has checked the ad break and seek flags; the notify
     * sends the pause and records PAUSED itself.
     */
    private fun requestPaused(cancellableManager: CancellableManager) {
        Promise
            .from(
                dynamicAttributesProvider.dynamicAttributes,
                cancellableManager,
            ).onSuccess {
                dispatch {
                    notifyPaused(
                        dynamicAnalyticsAttributes = it,
                    )
                }
            }
    }

    private fun requestSkipBreak(breakType: JasperBreak.Type, cancellableManager: CancellableManager) {
        Promise
            .from(
                dynamicAttributesProvider.dynamicAttributes,
                cancellableManager,
            ).onSuccess {
                dispatch {
                    notifySkipBreak(breakType = breakType, dynamicAnalyticsAttributes = it)
                }
            }
    }

    private fun requestPlaying(cancellableManager: CancellableManager) {
        Promise
            .from(
                dynamicAttributesProvider.dynamicAttributes,
                cancellableManager,
            ).onSuccess {
                dispatch {
                    notifyPlaying(dynamicAnalyticsAttributes = it)
                }
            }
    }

    /**
     * A LANGUAGE of "none" means captions off; any other value, including a missing one, means
     * captions on with that language. Example: "fr" gives enabled with fr, and "none" gives
     * disabled.
     */
    private fun requestTextTrackChanged(
        event: JasperUserInteractionTelemetryEvent,
        cancellableManager: CancellableManager,
    ) {
        val isClosedCaptionEnabled =
            event.properties.context[UserInteractionContextKeys.LANGUAGE] != "none"
        val captionsLanguage = event.properties.context[UserInteractionContextKeys.LANGUAGE]
        Promise
            .from(
                dynamicAttributesProvider.dynamicAttributes,
                cancellableManager,
            ).onSuccess {
                dispatch {
                    notifyClosedCaptionChanged(
                        isClosedCaptionEnabled = isClosedCaptionEnabled,
                        language = captionsLanguage,
                        dynamicAnalyticsAttributes = it,
                    )
                }
            }
    }

    /**
     * The seek flag and the pause that may come with it are set in notifySeekStart on the UI
     * thread, not here.
     */
    private fun requestSeekStart(cancellableManager: CancellableManager) {
        Promise
            .from(
                dynamicAttributesProvider.dynamicAttributes,
                cancellableManager,
            ).onSuccess {
                dispatch {
                    notifySeekStart(it)
                }
            }
    }

    private fun requestSeekEnd(cancellableManager: CancellableManager) {
        Promise
            .from(
                dynamicAttributesProvider.dynamicAttributes,
                cancellableManager,
            ).onSuccess {
                dispatch {
                    notifySeekEnd(it)
                }
            }
    }

    /**
     * Ignored when the event has no ad break content. The id is generated and stored
     * synchronously, so ad events handled before the UI-thread notify already see the new break
     * id.
     */
    private fun requestAdBreakStarted(
        properties: JasperAdBreakTelemetryEventProperties,
        isBreakWatched: Boolean,
        cancellableManager: CancellableManager,
    ) {
        properties.adBreakContent?.let { adBreakContent ->
            val adBreakId = randomUUID()
            setAdBreakId(adBreakId)

            adBreakCancellables.cancel()

            Promise
                .from(
                    dynamicAttributesProvider.dynamicAttributes,
                    cancellableManager,
                ).onSuccess {
                    dispatch {
                        notifyAdBreakStarted(
                            dynamicAnalyticsAttributes = it,
                            adBreakContent = adBreakContent,
                            isBreakWatched = isBreakWatched,
                            adBreakId = adBreakId,
                        )
                    }
                }
        }
    }

    /**
     * Ends the break only when an id is stored and clears it at once, so a second end event for
     * the same break is ignored. The id is captured for the notify because the field may hold a
     * following break's id by the time the dispatched block runs.
     */
    private fun requestAdBreakEnded(isBreakWatched: Boolean, cancellableManager: CancellableManager) {
        getAdBreakId()?.let { adBreakId ->
            setAdBreakId(null)
            Promise
                .from(
                    dynamicAttributesProvider.dynamicAttributes,
                    cancellableManager,
                ).onSuccess {
                    dispatch {
                        notifyAdBreakEnded(
                            dynamicAnalyticsAttributes = it,
                            adBreakId = adBreakId,
                            isBreakWatched = isBreakWatched,
                        )
                    }
                }
        }
    }

    /**
     * An AD_STARTED for the ad id already current is ignored; otherwise the ad is stored
     * synchronously so that requestAdEnded can find it.
     */
    private fun requestAdStarted(
        properties: JasperAdBreakTelemetryEventProperties,
        isAdWatched: Boolean,
        cancellableManager: CancellableManager,
    ) {
        val sameAd = getCurrentAdContent()?.id == properties.adContent.id
        if (sameAd) {
            return
        } else {
            setCurrentAdContent(properties.adContent)
        }
        Promise
            .from(
                dynamicAttributesProvider.dynamicAttributes,
                cancellableManager,
            ).onSuccess {
                dispatch {
                    notifyAdStarted(
                        properties = properties,
                        isAdWatched = isAdWatched,
                        dynamicAnalyticsAttributes = it,
                    )
                }
            }
    }

    /**
     * Nothing is sent without a current ad. The ad id and break id are captured now and the
     * current ad cleared, so a repeated end is dropped; the break id falls back to an empty string
     * when no break is open.
     */
    private fun requestAdEnded(
        isAdWatched: Boolean,
        isSkip: Boolean,
        cancellableManager: CancellableManager,
    ) {
        val currentAdId = getCurrentAdContent()?.id
        if (currentAdId == null) return
        val adBreakId = getAdBreakId() ?: ""

        setCurrentAdContent(null)

        Promise
            .from(
                dynamicAttributesProvider.dynamicAttributes,
                cancellableManager,
            ).onSuccess {
                dispatch {
                    notifyAdEnded(
                        adId = currentAdId,
                        adBreakId = adBreakId,
                        isAdWatched = isAdWatched,
                        isSkip = isSkip,
                        dynamicAnalyticsAttributes = it,
                    )
                }
            }
    }

    /**
     * Like milestones, segment events wait for an active session; the properties are passed
     * through unchanged.
     */
    private fun requestAdSegmentStarted(
        properties: JasperAdSegmentTelemetryEventProperties,
        cancellableManager: CancellableManager,
    ) {
        val sessionStartedValue = sessionActive.filter { it }
        Promise
            .from(
                sessionStartedValue.safeCombine(dynamicAttributesProvider.dynamicAttributes),
                cancellableManager,
            ).onSuccess {
                val (_, dynamicAnalyticsAttributes) = it
                dispatch {
                    notifyAdSegmentStarted(
                        properties = properties,
                        dynamicAnalyticsAttributes = dynamicAnalyticsAttributes,
                    )
                }
            }
    }

    /**
     * Completed and skipped segments share this path and differ only in isSkipped.
     */
    private fun requestAdSegmentEnded(
        isSkipped: Boolean,
        properties: JasperAdSegmentTelemetryEventProperties,
        cancellableManager: CancellableManager,
    ) {
        val sessionStartedValue = sessionActive.filter { it }
        Promise
            .from(
                sessionStartedValue.safeCombine(dynamicAttributesProvider.dynamicAttributes),
                cancellableManager,
            ).onSuccess {
                val (_, dynamicAnalyticsAttributes) = it
                dispatch {
                    notifyAdSegmentEnded(
                        isSkipped = isSkipped,
                        properties = properties,
                        dynamicAttributes = dynamicAnalyticsAttributes,
                    )
                }
            }
    }

    /**
     * The watched flag is worked out on the UI thread from the current ad, inside
     * notifyAdClickThrough.
     */
    private fun requestAdClickThrough(cancellableManager: CancellableManager) {
        Promise
            .from(
                dynamicAttributesProvider.dynamicAttributes,
                cancellableManager,
            ).onSuccess {
                dispatch {
                    notifyAdClickThrough(
                        dynamicAnalyticsAttributes = it,
                    )
                }
            }
    }

    /**
     * The already-seen variants report the break or ad as watched; AD_ALREADY_SEEN_SKIPPED is the
     * only type here that reports a skip. Types not listed are ignored.
     */
    private fun dispatchAdBreakEvent(event: JasperAdBreakTelemetryEvent, cancellableManager: CancellableManager) {
        when (event.type) {
            JasperAdEventType.AD_BREAK_STARTED ->
                requestAdBreakStarted(
                    properties = event.properties,
                    isBreakWatched = false,
                    cancellableManager = cancellableManager,
                )
            JasperAdEventType.AD_BREAK_ALREADY_SEEN_STARTED ->
                requestAdBreakStarted(
                    properties = event.properties,
                    isBreakWatched = true,
                    cancellableManager = cancellableManager,
                )
            JasperAdEventType.AD_BREAK_ENDED ->
                requestAdBreakEnded(
                    isBreakWatched = false,
                    cancellableManager = cancellableManager,
                )
            JasperAdEventType.AD_BREAK_ALREADY_SEEN_ENDED ->
                requestAdBreakEnded(
                    isBreakWatched = true,
                    cancellableManager = cancellableManager,
                )
            JasperAdEventType.AD_STARTED ->
                requestAdStarted(properties = event.properties, isAdWatched = false, cancellableManager)
            JasperAdEventType.AD_ALREADY_SEEN_STARTED ->
                requestAdStarted(properties = event.properties, isAdWatched = true, cancellableManager)
            JasperAdEventType.AD_ENDED ->
                requestAdEnded(isAdWatched = false, isSkip = false, cancellableManager = cancellableManager)
            JasperAdEventType.AD_ALREADY_SEEN_ENDED ->
                requestAdEnded(isAdWatched = true, isSkip = false, cancellableManager = cancellableManager)
            JasperAdEventType.AD_ALREADY_SEEN_SKIPPED ->
                requestAdEnded(isAdWatched = true, isSkip = true, cancellableManager = cancellableManager)
            JasperAdEventType.AD_CLICK_THROUGH ->
                requestAdClickThrough(cancellableManager = cancellableManager)
            else -> { // Do nothing
            }
        }
    }

    private fun dispatchAdSegmentEvent(event: JasperAdSegmentTelemetryEvent, cancellableManager: CancellableManager) {
        when (event.type) {
            JasperAdSegmentTelemetryEventType.AD_SEGMENT_STARTED ->
                requestAdSegmentStarted(
                    properties = event.properties,
                    cancellableManager = cancellableManager,
                )
            JasperAdSegmentTelemetryEventType.AD_SEGMENT_COMPLETED ->
                requestAdSegmentEnded(
                    isSkipped = false,
                    properties = event.properties,
                    cancellableManager = cancellableManager,
                )
            JasperAdSegmentTelemetryEventType.AD_SEGMENT_SKIPPED ->
                requestAdSegmentEnded(
                    isSkipped = true,
                    properties = event.properties,
                    cancellableManager = cancellableManager,
                )
        }
    }

    /**
     * Posts the block to a UI-thread queue; every notify method in this class runs inside such a
     * block.
     */
    private fun dispatch(block: () -> Unit) {
        UIThreadDispatchQueue().dispatch(block)
    }

    /**
     * Maps metadata positionally onto the provider's content model. Missing strings become empty
     * and missing episode and season numbers become 0; the series title is the main title for
     * episodic content and empty for anything else.
     */
    private fun buildMParticleContent(
        contentMetadata: JasperContentMetadata,
        packageCode: String,
        isSurroundSoundActive: Boolean?,
        manifestType: JasperManifestType,
    ): JasperMParticleContent {
        // Keywords and tags are joined with a bare comma, so [a, b] becomes "a,b", while
        // authentication resource codes use the default ", " separator.
        return JasperMParticleContent(
            contentMetadata.requiresAuthentication,
            getAuthenticationResourceCodes(contentMetadata),
            contentMetadata.contentId,
            contentMetadata.revShare?.let { buildRevShareCode(it) } ?: "",
            contentMetadata.contentLanguage,
            contentMetadata.genres ?: "",
            contentMetadata.contentType?.value ?: "",
            contentMetadata.ownerName ?: "",
            contentMetadata.mainTitle ?: "",
            packageCode,
            contentMetadata.durationInSeconds.toMilliseconds(),
            if (contentMetadata.isEpisodic) contentMetadata.mainTitle ?: "" else "",
            contentMetadata.episodeTitle ?: "",
            contentMetadata.episodeNumber ?: 0,
            contentMetadata.seasonNumber ?: 0,
            contentMetadata.mediaId ?: "",
            contentMetadata.mediaName ?: "",
            contentMetadata.mediaType?.value ?: "",
            getStreamType(contentMetadata.isLive),
            false,
            getStreamFormat(manifestType),
            getAudioChannelLayout(isSurroundSoundActive),
            contentMetadata.keywords?.joinToString(",") ?: "",
            contentMetadata.tags?.joinToString(",") ?: "",
        )
    }

    // A duration of zero is reported as the fallback value
    private fun Float.toMilliseconds(fallbackValue: Long = -1): Long {
        if (this == 0f) {
            return fallbackValue
        }
        // Converts seconds to milliseconds and truncates: 1800.5 seconds becomes 1800500 ms.
        return (this * 1000).toLong()
    }

    /**
     * Returns null when there is no code, which buildMParticleContent turns into an empty string.
     * Example: code X with isExclusive true gives X-Y, and with false or null gives X-N.
     */
    private fun buildRevShareCode(revShare: JasperRevShare): String? {
        val code = revShare.revShareCode ?: return null
        val suffix = if (revShare.isExclusive == true) "-Y" else "-N"
        return code + suffix
    }

    private fun getAudioChannelLayout(isSurroundSoundActive: Boolean?): String {
        // A null setting counts as stereo.
        return if (isSurroundSoundActive == true) "5.1" else "stereo"
    }

    private fun getStreamType(isLive: Boolean): JasperMParticleStreamType {
        return if (isLive) {
            JasperMParticleStreamType.LIVE
        } else {
            JasperMParticleStreamType.ON_DEMAND
        }
    }

    private fun getStreamFormat(manifestType: JasperManifestType): String {
        return when (manifestType) {
            JasperManifestType.DASH_WIDEVINE,
            JasperManifestType.DASH_PLAY_READY,
            -> "DASH"
            JasperManifestType.HLS_FAIR_PLAY -> "HLS"
            // WEB_VTT has no stream format and throws, which aborts notifySessionStarted before
            // the session start is dispatched.
            JasperManifestType.WEB_VTT -> throw RuntimeException("WebVTT is not a valid stream format")
        }
    }

    /**
     * The reason is play from start only for the first play after a session start. Example: with
     * an ad break before the first play, the break's end sends play from start, and the next
     * PLAYING after a pause sends resume from pause.
     */
    private fun notifyPlaying(dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        // Written here so that plays sent at ad break end or seek end count as well; a PLAYING the
        // player sends right afterwards then equals this value and is not forwarded again.
        setLastPlaybackEventType(JasperPlaybackTelemetryEventType.PLAYING)

        val playbackReason =
            if (isFirstPlayback()) {
                setFirstPlayback(false)
                "play from start"
            } else {
                "resume from pause"
            }
        platformAnalyticsProvider.onPlaying(
            playbackReason,
            dynamicAnalyticsAttributes,
        )
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onPlaying")
    }

    private fun notifySkipBreak(breakType: JasperBreak.Type, dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        platformAnalyticsProvider.onSkipBreak(breakType, dynamicAnalyticsAttributes)
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onSkipBreak")
    }

    private fun notifyPaused(dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        // Records PAUSED as well, so a PAUSED the player sends right after an ad break or seek
        // start is not sent a second time.
        setLastPlaybackEventType(JasperPlaybackTelemetryEventType.PAUSED)
        platformAnalyticsProvider.onPaused(dynamicAnalyticsAttributes)
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onPaused")
    }

    /**
     * An ad break is reported as a pause at its start and a play at its end, whether or not the
     * player was playing before the break.
     */
    private fun updateAdBreakState(
        isAdBreakStart: Boolean,
        dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        setInAdBreak(isAdBreakStart)
        if (isAdBreakStart) {
            notifyPaused(dynamicAnalyticsAttributes)
            return
        }
        notifyPlaying(dynamicAnalyticsAttributes)
    }

    /**
     * Seek start pauses only if the player was playing; seek end resumes only if it was playing
     * and no ad break is open. Because notifyPaused does not clear playing, a seek during playback
     * gives onPaused, then onPlaying.
     */
    private fun updateSeekingState(
        isSeekStarted: Boolean,
        dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // Stored before the checks, so dispatchPlaybackEvent suppresses play and pause for as long
        // as the seek lasts.
        setSeeking(isSeekStarted)
        if (isSeekStarted) {
            if (isPlaying()) {
                notifyPaused(dynamicAnalyticsAttributes)
                return
            }
        } else if (isPlaying() && !isInAdBreak() && !isSeeking()) {
            notifyPlaying(dynamicAnalyticsAttributes)
        }
    }

    private fun notifyAdBreakStarted(
        adBreakContent: JasperAdBreakContent,
        adBreakId: String,
        isBreakWatched: Boolean,
        dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // The pause goes out before onAdBreakStarted.
        updateAdBreakState(true, dynamicAnalyticsAttributes)
        platformAnalyticsProvider.onAdBreakStarted(
            adBreakId,
            adBreakContent.durationInMs,
            isBreakWatched,
            dynamicAnalyticsAttributes,
        )
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onAdBreakStarted")
    }

    private fun notifyAdBreakEnded(
        adBreakId: String,
        isBreakWatched: Boolean,
        dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        platformAnalyticsProvider.onAdBreakEnded(
            adBreakId,
            isBreakWatched,
            dynamicAnalyticsAttributes,
        )
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onAdBreakEnded")
        // onAdBreakEnded goes out before the play that resumes the content.
        updateAdBreakState(false, dynamicAnalyticsAttributes)
    }

    /**
     * The UNKNOWN owner type is reported as other.
     */
    private fun getAdBreakPlacement(adBreakOwnerType: JasperAdBreakType): String {
        return when (adBreakOwnerType) {
            JasperAdBreakType.PRE_ROLL -> "pre-roll"
            JasperAdBreakType.MID_ROLL -> "mid-roll"
            JasperAdBreakType.POST_ROLL -> "post-roll"
            JasperAdBreakType.UNKNOWN -> "other"
        }
    }

    /**
     * Title and advertiser exist only for CSAI ads and are empty for any other ad. The break id is
     * read when this block runs, so an ad whose break has already ended by then reports an empty
     * break id.
     */
    private fun notifyAdStarted(
        properties: JasperAdBreakTelemetryEventProperties,
        isAdWatched: Boolean,
        dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        val adContent = properties.adContent
        // positionInAdBreak - 1 is sent as the position, so position 1 is reported as 0.
        platformAnalyticsProvider.onAdStarted(
            adContent.id,
            (adContent as? JasperAdContent.CSAI)?.title ?: "",
            adContent.durationInMs,
            adContent.positionInAdBreak - 1,
            (adContent as? JasperAdContent.CSAI)?.advertiserName ?: "",
            getAdBreakId() ?: "",
            getAdBreakPlacement(properties.adContent.adBreakOwnerType),
            isAdWatched,
            dynamicAnalyticsAttributes,
        )
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onAdStarted")
    }

    /**
     * Skips and normal ends go to different provider calls with the same arguments.
     */
    private fun notifyAdEnded(
        adId: String,
        adBreakId: String,
        isAdWatched: Boolean,
        isSkip: Boolean,
        dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        if (isSkip) {
            platformAnalyticsProvider.onAdSkipped(
                adId,
                adBreakId,
                isAdWatched,
                dynamicAnalyticsAttributes,
            )
            telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onAdSkipped")
        } else {
            platformAnalyticsProvider.onAdEnded(
                adId,
                adBreakId,
                isAdWatched,
                dynamicAnalyticsAttributes,
            )
            telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onAdEnded")
        }
    }

    private fun notifyAdClickThrough(dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        // Only SSAI ads carry alreadyWatched; a CSAI ad or no current ad reports false.
        val isAdWatched = (getCurrentAdContent() as? JasperAdContent.SSAI)?.alreadyWatched ?: false
        platformAnalyticsProvider.onAdClickThrough(
            getAdBreakId() ?: "",
            isAdWatched,
            dynamicAnalyticsAttributes,
        )
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onAdClickThrough")
    }

    private fun notifyAdSegmentStarted(
        properties: JasperAdSegmentTelemetryEventProperties,
        dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // The segment index is logged with the call so that individual segments can be told apart
        // in the log.
        platformAnalyticsProvider.onSegmentStarted(properties.adSegment, dynamicAnalyticsAttributes)
        telemetryEventPublisher.telemetryListener?.onLog(
            "MParticle",
            "onSegmentStarted",
            mapOf("segmentIndex" to properties.adSegment.index.toString()),
        )
    }

    private fun notifyAdSegmentEnded(
        isSkipped: Boolean,
        properties: JasperAdSegmentTelemetryEventProperties,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        if (isSkipped) {
            platformAnalyticsProvider.onSegmentSkipped(properties.adSegment, dynamicAttributes)
            telemetryEventPublisher.telemetryListener?.onLog(
                "MParticle",
                "onSegmentSkipped",
                mapOf("segmentIndex" to properties.adSegment.index.toString()),
            )
        } else {
            platformAnalyticsProvider.onSegmentCompleted(properties.adSegment, dynamicAttributes)
            telemetryEventPublisher.telemetryListener?.onLog(
                "MParticle",
                "onSegmentCompleted",
                mapOf("segmentIndex" to properties.adSegment.index.toString()),
            )
        }
    }

    private fun notifySeekStart(dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        // The state update, and the pause that may come with it, happen before onSeekStart.
        updateSeekingState(true, dynamicAnalyticsAttributes)
        platformAnalyticsProvider.onSeekStart(dynamicAnalyticsAttributes)
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onSeekStart")
    }

    private fun notifySeekEnd(dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        // onSeekEnd goes out before the state update that may send the resuming play.
        platformAnalyticsProvider.onSeekEnd(dynamicAnalyticsAttributes)
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onSeekEnd")
        updateSeekingState(false, dynamicAnalyticsAttributes)
    }

    /**
     * Missing context values become empty strings; a missing or non-numeric position becomes 1, so
     * "3" gives 3 and "x" gives 1.
     */
    private fun notifyRecommendationCustom(
        event: JasperUserInteractionTelemetryEvent,
        action: String,
        dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        val recommendedContentTitle =
            event.properties.context[UserInteractionContextKeys.RECOMMENDATION_CONTENT_TITLE]
                ?: ""
        val recommendedContentId =
            event.properties.context[UserInteractionContextKeys.RECOMMENDATION_CONTENT_ID]
                ?: ""
        val recommendedContentMediaId =
            event.properties.context[UserInteractionContextKeys.RECOMMENDATION_MEDIA_ID]
                ?: ""
        val recommendationPosition =
            event.properties.context[UserInteractionContextKeys.RECOMMENDATION_POSITION]?.toIntOrNull() ?: 1

        platformAnalyticsProvider.onRecommendationCustomAction(
            action,
            recommendedContentTitle,
            recommendedContentId,
            recommendedContentMediaId,
            recommendationPosition,
            dynamicAnalyticsAttributes,
        )
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onRecommendationCustomAction")
    }

    private fun notifyMuteState(
        isMuted: Boolean,
        dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        notifyMuteChanged(isMuted, dynamicAnalyticsAttributes)
    }

    private fun notifyFullscreenChanged(
        isEnter: Boolean,
        dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        platformAnalyticsProvider.onFullscreenChanged(isEnter, dynamicAnalyticsAttributes)
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onFullscreenChanged")
    }

    /**
     * Unlike most interactions, this does not wait for dynamic attributes, because
     * onRecommendationDisplayed takes none.
     */
    private fun notifyWatchNext(properties: JasperUserInteractionTelemetryEventProperties) {
        dispatch {
            notifyRecommendationDisplayed(properties)
        }
    }

    /**
     * Adds the currently playing title and ids from the context and the host's shelf container id,
     * which is null when no host information was given.
     */
    private fun notifyRecommendationDisplayed(properties: JasperUserInteractionTelemetryEventProperties) {
        val recommendedContentTitle =
            properties.context[UserInteractionContextKeys.RECOMMENDATION_CONTENT_TITLE]
                ?: ""
        val recommendedContentId =
            properties.context[UserInteractionContextKeys.RECOMMENDATION_CONTENT_ID]
                ?: ""
        val recommendedContentMediaId =
            properties.context[UserInteractionContextKeys.RECOMMENDATION_MEDIA_ID]
                ?: ""
        val recommendationPosition =
            properties.context[UserInteractionContextKeys.RECOMMENDATION_POSITION]?.toIntOrNull() ?: 1
        val currentlyPlayingContentTitle =
            properties.context[UserInteractionContextKeys.CURRENTLY_PLAYING_CONTENT_TITLE]
                ?: ""
        val currentlyPlayingContentId =
            properties.context[UserInteractionContextKeys.CURRENTLY_PLAYING_CONTENT_ID]
                ?: ""
        val currentlyPlayingContentMediaId =
            properties.context[UserInteractionContextKeys.CURRENTLY_PLAYING_MEDIA_ID]
                ?: ""

        platformAnalyticsProvider.onRecommendationDisplayed(
            "watch next",
            recommendedContentTitle,
            recommendedContentId,
            recommendedContentMediaId,
            recommendationPosition,
            currentlyPlayingContentTitle,
            currentlyPlayingContentId,
            currentlyPlayingContentMediaId,
            hostApplicationAnalyticsInformation?.shelfTrackData?.containerId,
        )
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onRecommendationDisplayed")
    }

    /**
     * sessionActive is cleared synchronously, so milestones and ad segments arriving afterwards
     * wait for the next session start. In the UI-thread block, content end (when requested) comes
     * before onSessionEnded, and the info is cleared before the queued start runs, so the info
     * that start sets is not wiped.
     */
    private fun endSession(dispatchContentEnded: Boolean) {
        getPlaybackSessionInfo()?.let { info ->
            sessionActive.value = false
            dispatch {
                if (dispatchContentEnded) {
                    notifyContentEnded(info.contentMetadata)
                }
                platformAnalyticsProvider.onSessionEnded()

                telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onSessionEnded")
                setPlaybackSessionInfo(null)

                // Runs the session start queued by notifySessionStarted, if any, then clears it so
                // it runs only once.
                getSessionEndAction()?.invoke()
                setSessionEndAction(null)
            }
        }
    }

    /**
     * Reports content end but keeps the session info, so a later end event still closes the
     * session; sessionActive turns false, holding back milestones and ad segments from then on.
     */
    private fun endContent() {
        getPlaybackSessionInfo()?.let { info ->
            sessionActive.value = false
            dispatch {
                notifyContentEnded(info.contentMetadata)
            }
        }
    }

    private fun notifyContentEnded(contentMetadata: JasperContentMetadata) {
        // Live content never reports content end, and the contentEnded flag allows one report per
        // content. When endContent has already sent it, a later end of an up next session does not
        // send it again.
        if (!contentMetadata.isLive && !isContentEnded()) {
            setContentEnded(true)
            platformAnalyticsProvider.onContentEnded()

            telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onContentEnded")
        }
    }

    private fun notifyMuteChanged(
        isMuted: Boolean,
        dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        platformAnalyticsProvider.onMute(isMuted, dynamicAnalyticsAttributes)
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onMute")
    }

    /**
     * Turning captions off keeps the previous caption language in the attributes; turning them on
     * replaces it with the given language, which may be null.
     */
    private fun notifyClosedCaptionChanged(
        isClosedCaptionEnabled: Boolean,
        language: String?,
        dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        with(dynamicAnalyticsAttributes) {
            val languageChange =
                if (isClosedCaptionEnabled) {
                    language
                } else {
                    currentClosedCaptionLanguage
                }
            val dynamicAnalyticsAttributesOverride =
                copy(
                    currentClosedCaptionLanguage = languageChange,
                )
            platformAnalyticsProvider.onClosedCaptionChanged(
                isClosedCaptionEnabled,
                dynamicAnalyticsAttributesOverride,
            )
            telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onClosedCaptionChanged")
        }
    }

    private fun notifyMilestonesReached(
        properties: JasperMilestoneTelemetryEventProperties,
        dynamicAnalyticsAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // Each milestone in the event is checked on its own, so one event can produce several
        // reports; thresholds at 5 and 15 percent give two onMilestoneReached calls.
        for (milestone in properties.milestones) {
            if (milestone.threshold in milestoneThresholds) {
                platformAnalyticsProvider.onMilestoneReached(milestone, dynamicAnalyticsAttributes)
                telemetryEventPublisher.telemetryListener?.onLog(
                    "MParticle",
                    "onMilestoneReached",
                    mapOf("milestonePercentage" to milestone.threshold.percentageValue.toString()),
                )
            }
        }
    }

    /**
     * Only records the kind for the next session start, and nothing goes to the provider here; the
     * log map is empty when the kind is null.
     */
    private fun notifyRetry(retryPlaybackType: String?) {
        setRetryPlaybackType(retryPlaybackType)
        telemetryEventPublisher.telemetryListener?.onLog(
            "MParticle",
            "onRetry",
            listOfNotNull(retryPlaybackType?.let { "retryPlaybackValue" to it }).toMap(),
        )
    }

    /**
     * A null authentication counts as not required.
     */
    private fun JasperAuthentication?.isAuthenticationRequired(): Boolean {
        return this?.isRequired == true
    }

    /**
     * Resource codes are reported only when authentication is required, joined with the default ",
     * " separator, so codes A and B give "A, B"; in any other case the result is an empty string.
     */
    private fun getAuthenticationResourceCodes(contentMetadata: JasperContentMetadata): String {
        return contentMetadata
            .authenticationResources
            ?.takeIf { it.isAuthenticationRequired() }
            ?.resources?.joinToString { it.resourceCode } ?: ""
    }

    /**
     * Called with the session's manager, so a keep-alive still waiting for attributes is dropped
     * when the session is replaced or monitoring stops.
     */
    private fun requestSessionKeepAlive(cancellableManager: CancellableManager) {
        Promise
            .from(
                dynamicAttributesProvider.dynamicAttributes,
                cancellableManager,
            ).onSuccess {
                dispatch {
                    platformAnalyticsProvider.onSessionKeepAlive(it)

                    telemetryEventPublisher.telemetryListener?.onLog(
                        "MParticle",
                        "onSessionKeepAlive",
                    )
                }
            }
    }

    companion object {
        /**
         * Interval of the keep-alive timer.
         */
        private val PULSE_INTERVAL = 25.minutes
    }
}
