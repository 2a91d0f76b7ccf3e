/*
 * Forwards player, app and ad activity to a New Relic analytics provider. It subscribes to many
 * reactive streams, pairs each with the trackers-configured flag, and then sends the event at
 * once, holds it in a capped shared queue until the trackers are ready, or drops it. The first
 * true value of the flag replays the queue in order under a lock and then empties it. Many events
 * are checked against the casting stream just before sending or queueing, and casting ones are
 * dropped. A playback session change waits for the native player, then ends the previous content,
 * pushes content metadata and registers time-related events; atomics hold the session and
 * picture-in-picture state.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.analytics.newrelic.JasperNewRelicContent
import ca.zenvazo.jasper.analytics.newrelic.JasperNewRelicPlayMethod
import ca.zenvazo.jasper.analytics.newrelic.JasperPlatformNewRelicAnalyticsProvider
import ca.zenvazo.jasper.analytics.provider.AnalyticsPlayerTracksProvider
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.connectivity.JasperCellularConnectivityType
import ca.zenvazo.jasper.connectivity.JasperConnectivityType
import ca.zenvazo.jasper.extension.addCapped
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.PlayerStallState
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdNonCriticalTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdNonCriticalTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperPlatformNonCriticalTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformNonCriticalTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperPlayerTelemetryListener
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.usecase.ErrorConfigurationMapperUseCase

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.*
import com.dralanor.trikot.streams.reactive.processors.*
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState

import kotlin.time.Clock

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

/**
 * Sends New Relic Analytics and Player Error events.
 */
class NewRelicAnalyticsTelemetryListener(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val platformAnalyticsProvider: JasperPlatformNewRelicAnalyticsProvider,
    private val platformInformation: JasperPlatformInformation,
    private val analyticsPlayerTracksProvider: AnalyticsPlayerTracksProvider,
    private val platformVersion: String,
    private val brand: JasperBrand,
    private val manifestType: JasperManifestType,
    private val applicationState: Publisher<ApplicationState>,
    private val connectivity: Publisher<JasperConnectivityType>,
    private val playerError: Publisher<JasperPlayerError>,
    private val manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>,
    private val accountId: String?,
    private val deviceId: String?,
    private val subscriptions: String?,
    private val newRelicTrackersConfigured: Publisher<Boolean>,
    private val isCasting: Publisher<Boolean>,
    private val nativePlayer: Publisher<Any>,
    private val errorConfigurationMapperUseCase: ErrorConfigurationMapperUseCase,
    private val getPlayerStateBeforeBackground: () -> JasperPlayerState?,
    private val playerStallState: Publisher<PlayerStallState>,
    private val isPictureInPictureActive: Publisher<Boolean>
) : DataPrivacyTelemetryListener {

    /**
     * Set to true when a playback session change is handled; onPlaybackSessionReady reads it to
     * decide whether the previous content must be ended first.
     */
    private val playbackSessionActive = atomic(false)
    /**
     * Epoch milliseconds of the most recent picture-in-picture start, or null before the first
     * one; it is not reset when picture-in-picture stops.
     */
    private val pictureInPictureStartTime = atomic<Long?>(null)
    private val pictureInPictureActive = atomic(false)
    /**
     * Events that arrived while the trackers were not configured, kept in arrival order. The
     * initial capacity matches the cap of 50 that every addCapped call here uses. Each read and
     * write is done inside synchronized(lock), because subscriptions and promise callbacks may run
     * on different threads.
     */
    private val pendingEvents = ArrayDeque<PendingEvent>(50)
    /**
     * Monitor object that guards pendingEvents, both while events are added and while the queue is
     * replayed.
     */
    private val lock = Any()
    /**
     * Guards the replay of pendingEvents so it runs only once, on the first true value of
     * newRelicTrackersConfigured.
     */
    private val eventQueueFlushed = atomic(false)

    /**
     * Computed on every read, so each event that appends it gets the elapsed time at its own send.
     * For example, with a start time of 1000 and a current time of 4000 it yields
     * timeSincePictureInPicture = "3000". Before the first picture-in-picture start it is an empty
     * map and adds nothing.
     */
    private val timeSincePictureInPictureAttributes: Map<String, String>
        get() = getPictureInPictureStartTime()?.let { startTime ->
            mapOf("timeSincePictureInPicture" to (Clock.System.now().toEpochMilliseconds() - startTime).toString())
        } ?: emptyMap()

    /**
     * Call this method when you want to start monitoring the player events and tracker configuration.
     */
    private fun startMonitoring(cancellableManager: CancellableManager) {
        JasperLogger.instance.d("NewRelicAnalyticsTelemetryListener", "startMonitoring")
        monitorEvents(cancellableManager)
        monitorPlayerErrors(cancellableManager)
        monitorConnectivity(cancellableManager)
        monitorApplicationState(cancellableManager)
        monitorWebVTTValidation(cancellableManager)
        monitorPlaybackLanguage(cancellableManager)
        monitorPlayerStall(cancellableManager)
        monitorPictureInPicture(cancellableManager)
        monitorTrackersConfigured(cancellableManager)

        // Registered as a cancellation action, so the provider's onPlayerDestroyed runs when the
        // manager passed in here is cancelled, together with the end of every subscription above.
        cancellableManager.add(::onPlayerDestroyed)
    }

    /**
     * The data privacy stream is not used; monitoring starts the same way whatever it emits.
     */
    override fun startMonitoringWithDataPrivacy(
        dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
        cancellableManager: CancellableManager
    ) {
        startMonitoring(cancellableManager)
    }

    // ---------------------------------------------------------------------------------------------
    // region --- Monitor ---
    // ---------------------------------------------------------------------------------------------

    private fun monitorApplicationState(cancellableManager: CancellableManager) {
        // A child manager owns this subscription. When the outer manager cancels, the child's
        // cancel is dispatched onto the UI thread instead of running inline.
        val monitoringCancellableManager = CancellableManager()
        cancellableManager.add { UIThreadDispatchQueue().dispatch { monitoringCancellableManager.cancel() } }

        // isStateTransition drops the re-emission that happens when only the flag changes. For
        // example, previous (BACKGROUND, false) and current (BACKGROUND, true) hold the same enum
        // reference and the flag went from false to true, so the value is skipped: it was already
        // queued and the replay will send it. Previous (BACKGROUND, false) and current
        // (FOREGROUND, true) differ, so FOREGROUND is handled.
        applicationState
            .distinctUntilChanged()
            .safeCombine(newRelicTrackersConfigured)
            .withPreviousValue()
            .subscribe(monitoringCancellableManager) { (previousValue, currentValue) ->
                if (isStateTransition(previousValue, currentValue)) return@subscribe
                val (state, trackersConfigured) = currentValue
                // The player state is read when the app-state change arrives, not when the event
                // is sent. A queued background/foreground event therefore carries the state from
                // the moment it happened.
                val event = PendingEvent.ApplicationStateEvent(state to getPlayerStateBeforeBackground())
                // Until the trackers are configured, the event is queued rather than sent.
                // Application-state events are marked to be discarded while casting, so the
                // casting check is made now and a casting event is never queued.
                if (!trackersConfigured) {
                    if (event.discardWhileCasting) {
                        // The queue add runs only when the casting promise resolves, so queue
                        // order follows promise resolution and not emission order.
                        Promise.from(isCasting, cancellableManager).onSuccess { casting ->
                            if (!casting) synchronized(lock) { pendingEvents.addCapped(event, 50) }
                        }
                    } else {
                        synchronized(lock) { pendingEvents.addCapped(event, 50) }
                    }
                } else {
                    // Once configured, the event is sent directly, but only after the casting
                    // promise resolves with false.
                    if (event.discardWhileCasting) {
                        Promise.from(isCasting, cancellableManager).onSuccess { casting ->
                            if (!casting) {
                                val (eventState, playerState) = event.value
                                sendApplicationStateEvent(eventState, playerState)
                            }
                        }
                    } else {
                        val (eventState, playerState) = event.value
                        sendApplicationStateEvent(eventState, playerState)
                    }
                }
            }
    }

    private fun monitorConnectivity(cancellableManager: CancellableManager) {
        // Connectivity changes are not monitored at all on web platforms.
        if (!platformInformation.platform.isWeb(true)) {
            connectivity
                .distinctUntilChanged()
                .safeCombine(newRelicTrackersConfigured)
                .withPreviousValue()
                .subscribe(cancellableManager) { (previousValue, currentValue) ->
                    if (isStateTransition(previousValue, currentValue)) return@subscribe
                    val (connectivityType, trackersConfigured) = currentValue
                    val event = PendingEvent.ConnectivityEvent(connectivityType)
                    // Same queue-or-send rule as application state: a connectivity event is only
                    // ever queued or sent when isCasting resolves to false.
                    if (!trackersConfigured) {
                        if (event.discardWhileCasting) {
                            Promise.from(isCasting, cancellableManager).onSuccess { casting ->
                                if (!casting) synchronized(lock) { pendingEvents.addCapped(event, 50) }
                            }
                        } else {
                            synchronized(lock) { pendingEvents.addCapped(event, 50) }
                        }
                    } else {
                        if (event.discardWhileCasting) {
                            Promise.from(isCasting, cancellableManager).onSuccess { casting ->
                                if (!casting) sendConnectivityChanged(event.value)
                            }
                        } else {
                            sendConnectivityChanged(event.value)
                        }
                    }
                }
        }
    }

    private fun monitorEvents(cancellableManager: CancellableManager) {
        // Only the event kinds accepted by isEventMonitored reach the trackers. Telemetry events
        // are never checked against casting, because their discardWhileCasting is false.
        telemetryEventPublisher
            .telemetryEventPublisher
            .filter(::isEventMonitored)
            .safeCombine(newRelicTrackersConfigured)
            .withPreviousValue()
            .subscribe(cancellableManager) { (previousValue, currentValue) ->
                if (isStateTransition(previousValue, currentValue)) return@subscribe
                val (event, trackersConfigured) = currentValue
                // Identity comparison in isStateTransition means only the very same event
                // instance, re-emitted because the flag changed, is skipped. A distinct event
                // object that compares equal is still handled.
                val telemetryEvent = PendingEvent.TelemetryEvent(event)
                if (!trackersConfigured) {
                    synchronized(lock) { pendingEvents.addCapped(telemetryEvent, 50) }
                } else {
                    handleTelemetryEvent(telemetryEvent.value, cancellableManager)
                }
            }
    }

    private fun monitorWebVTTValidation(cancellableManager: CancellableManager) {
        // Only the INVALID validation state triggers CONTENT_CC_ERROR. While the trackers are not
        // configured the error is dropped, not queued, so it is never replayed.
        manifestWebVTTValidationState
            .filter { it == JasperManifestWebVTTValidationState.INVALID }
            .safeCombine(newRelicTrackersConfigured)
            .subscribe(cancellableManager) { (_, trackersConfigured) ->
                if (!trackersConfigured) return@subscribe
                // The error is sent once per INVALID emission, after isCasting resolves to false.
                Promise.from(isCasting, cancellableManager).onSuccess { casting ->
                    if (!casting) sendCcError()
                }
            }
    }

    private fun monitorPictureInPicture(cancellableManager: CancellableManager) {
        // skip(1) ignores the first distinct value, so the starting picture-in-picture state
        // produces no event; only later changes do.
        isPictureInPictureActive
            .distinctUntilChanged()
            .skip(1)
            .safeCombine(newRelicTrackersConfigured)
            .subscribe(cancellableManager) { (isPictureInPictureActive, trackersConfigured) ->
                if (!trackersConfigured) return@subscribe
                // Picture-in-picture changes that happen before the trackers are configured are
                // dropped rather than queued.
                onPictureInPictureActive(isPictureInPictureActive)
            }
    }

    private fun monitorPlaybackLanguage(cancellableManager: CancellableManager) {
        // skip(1) ignores the first language value. That initial language reaches New Relic only
        // through content metadata and initial player errors.
        analyticsPlayerTracksProvider
            .playbackLanguage
            .distinctUntilChanged()
            .skip(1)
            .safeCombine(newRelicTrackersConfigured)
            .withPreviousValue()
            .subscribe(cancellableManager) { (previousValue, currentValue) ->
                if (isStateTransition(previousValue, currentValue)) return@subscribe
                val (language, trackersConfigured) = currentValue
                // Language updates are queued while unconfigured and are never checked against
                // casting.
                val event = PendingEvent.PlaybackLanguageEvent(language)
                if (!trackersConfigured) {
                    synchronized(lock) { pendingEvents.addCapped(event, 50) }
                } else {
                    // Updates a shared tracker attribute instead of sending an event, so later
                    // events carry the mapped language value.
                    platformAnalyticsProvider.updateTrackersAttribute(
                        "playbackLanguage",
                        JasperNewRelicContent.getLanguageValue(event.value)
                    )
                }
            }
    }

    private fun monitorPlayerStall(cancellableManager: CancellableManager) {
        // Holds the start of the current stall. It is captured by this one subscription's lambda,
        // so it survives between emissions and is separate from the class fields.
        var startTime: Long? = null

        playerStallState
            .distinctUntilChanged()
            .skip(1)
            .safeCombine(newRelicTrackersConfigured)
            .subscribe(cancellableManager) { (stallState, trackersConfigured) ->
                if (!trackersConfigured) return@subscribe

                Promise.from(isCasting, cancellableManager).onSuccess { casting ->
                    if (casting) return@onSuccess

                    // On a stall, the elapsed time is measured from the stall start that comes
                    // with the state, or is 0 when that start is null. The start is then kept so
                    // the recovery can measure against it.
                    if (stallState.isPlayerStalled) {
                        val timeSince = stallState.stallStartTimeEpoch?.let { stallStart ->
                            Clock.System.now().toEpochMilliseconds() - stallStart
                        } ?: 0L
                        sendStallDetected(timeSince = timeSince)
                        // Stored after sending, so a repeated stalled emission would overwrite the
                        // start with the newer state's value.
                        startTime = stallState.stallStartTimeEpoch
                    } else {
                        // The recovery duration uses the stored start. For example, a start of
                        // 10_000 and a current time of 12_500 give timeSinceStall = 2500. When no
                        // stall start was recorded, 0 is sent.
                        val timeSince = startTime?.let { stallStart ->
                            Clock.System.now().toEpochMilliseconds() - stallStart
                        } ?: 0L
                        sendStallRecovered(timeSince = timeSince)
                        startTime = null
                    }
                }
            }
    }

    private fun monitorPlayerErrors(cancellableManager: CancellableManager) {
        // Errors of type NOT_SET are ignored. Unlike the other monitors this one does not wait for
        // the trackers: the flag only selects between the playback error path and the initial
        // error path, and the casting check happens inside sendPlayerError.
        playerError
            .filter { it.type != JasperPlayerErrorType.NOT_SET }
            .safeCombine(newRelicTrackersConfigured, analyticsPlayerTracksProvider.initialPlaybackLanguage)
            .subscribe(cancellableManager) { (playerError, trackersConfigured, initialPlaybackLanguage) ->
                Promise.from(isCasting, cancellableManager).onSuccess { casting ->
                    sendPlayerError(
                        isPlayback = trackersConfigured,
                        error = playerError,
                        listener = this,
                        initialPlaybackLanguage = initialPlaybackLanguage,
                        isCasting = casting
                    )
                }
            }
    }

    private fun monitorTrackersConfigured(cancellableManager: CancellableManager) {
        // Only true values of the flag take part; false values never clear or stop the queue.
        newRelicTrackersConfigured
            .filter { it }
            .subscribe(cancellableManager) {
                // The flag is set before the lock is taken. Later true emissions skip the replay,
                // so the queue is replayed at most once per listener.
                if (!isEventQueueFlushed()) {
                    setEventQueueFlushed(true)
                    synchronized(lock) {
                        // Replays the queue in arrival order, using the same send paths as live
                        // events. No casting check is made here: events marked discardWhileCasting
                        // were already checked before they were queued.
                        for (pendingEvent in pendingEvents) {
                            when (pendingEvent) {
                                is PendingEvent.TelemetryEvent -> {
                                    handleTelemetryEvent(pendingEvent.value, cancellableManager)
                                }

                                is PendingEvent.ConnectivityEvent -> {
                                    sendConnectivityChanged(pendingEvent.value)
                                }

                                is PendingEvent.ApplicationStateEvent -> {
                                    sendApplicationStateEvent(pendingEvent.value.first, pendingEvent.value.second)
                                }

                                is PendingEvent.PlaybackLanguageEvent -> {
                                    platformAnalyticsProvider.updateTrackersAttribute(
                                        "playbackLanguage",
                                        JasperNewRelicContent.getLanguageValue(pendingEvent.value)
                                    )
                                }
                            }
                        }
                        // Cleared only after every queued event has been dispatched, while still
                        // holding the lock, so no concurrent addCapped can slip in between the
                        // replay and the clear.
                        pendingEvents.clear()
                    }
                }
            }
    }

    /**
     * Skips an emission that only repeats the previous value because the trackers just became configured.
     */
    private fun isStateTransition(
        previousValue: Pair<Any?, Boolean>?,
        currentValue: Pair<Any?, Boolean>
    ) = previousValue?.first === currentValue.first
            && currentValue.second
            && previousValue?.second != currentValue.second

    /**
     * Decides which telemetry events reach the queue or the trackers. Each type accepted here has
     * a matching branch in handleTelemetryEvent.
     */
    private fun isEventMonitored(event: JasperTelemetryEvent): Boolean =
        event is JasperPlaybackSessionChangedTelemetryEvent
                || event is JasperUserInteractionTelemetryEvent
                || event is JasperPlatformAdTelemetryEvent
                || event is JasperPlatformAdNonCriticalTelemetryEvent
                || event is JasperPlatformNonCriticalTelemetryEvent

    /**
     * Runs as a cancellation action. It notifies the provider and writes a log through the
     * optional telemetry listener.
     */
    private fun onPlayerDestroyed() {
        platformAnalyticsProvider.onPlayerDestroyed()
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "onPlayerDestroyed")
    }

    /**
     * Used both for live events and for queued events during the replay. It routes each event type
     * to its handler.
     */
    private fun handleTelemetryEvent(
        event: JasperTelemetryEvent,
        cancellableManager: CancellableManager
    ) {
        when (event) {
            is JasperPlaybackSessionChangedTelemetryEvent -> handlePlaybackSessionChanged(event, cancellableManager)
            is JasperUserInteractionTelemetryEvent -> handleUserInteractionEvent(event)
            is JasperPlatformAdTelemetryEvent -> handleAdEvent(event)
            is JasperPlatformAdNonCriticalTelemetryEvent -> handleAdNonCriticalEvent(event)
            is JasperPlatformNonCriticalTelemetryEvent -> handleNonCriticalEvent(event)
        }
    }

    private fun handlePlaybackSessionChanged(
        event: JasperPlaybackSessionChangedTelemetryEvent,
        cancellableManager: CancellableManager
    ) {
        // Only the CHANGED type starts a session flow; other session change types are ignored.
        if (event.type == JasperPlaybackSessionChangedTelemetryEventType.CHANGED) {
            handlePlaybackSessionStarted(event.properties.playbackSessionInfo, cancellableManager)
        }
    }

    private fun handlePlaybackSessionStarted(
        playbackSessionInfo: JasperPlaybackSessionInfo?,
        cancellableManager: CancellableManager
    ) {
        // Waits for a value from nativePlayer before touching the trackers, so metadata is pushed
        // only once a native player exists. The value itself is not used.
        Promise.from(nativePlayer, cancellableManager).onSuccess {
            onPlaybackSessionReady(playbackSessionInfo, cancellableManager)
        }
        // Marks a session as active. The ready callback checks this flag and calls onContentEnded
        // when it is set.
        setPlaybackSessionActive(true)
    }

    private fun onPlaybackSessionReady(
        playbackSessionInfo: JasperPlaybackSessionInfo?,
        cancellableManager: CancellableManager
    ) {
        // Ends the content currently tracked before new metadata is populated, so tracking of two
        // sessions does not overlap.
        if (isPlaybackSessionActive()) {
            platformAnalyticsProvider.onContentEnded()
            telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "onContentEnded")
        }
        // A session change without session info still ends the previous content and registers the
        // time-related events, but sends no metadata.
        if (playbackSessionInfo != null) {
            sendContentMetadata(playbackSessionInfo, cancellableManager)
        }
        // Registers the time-related events again for each ready session.
        registerTimeRelatedEvents()
    }

    private fun handleUserInteractionEvent(event: JasperUserInteractionTelemetryEvent) {
        // Seek tracking is sent only on iOS and tvOS; every other platform ignores user
        // interactions here.
        if (platformInformation.platform.let { it == JasperPlatform.IOS || it == JasperPlatform.TVOS }) {
            when (event.type) {
                // Both the start of a skip and the end of a scrub start a seeking event; every
                // other interaction type does nothing.
                JasperUserInteractionType.START_SKIP, JasperUserInteractionType.END_SCRUB -> {
                    platformAnalyticsProvider.startSeekingEvent()
                    telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "startSeekingEvent")
                }

                else -> {
                }
            }
        }
    }

    private fun handleAdEvent(event: JasperPlatformAdTelemetryEvent) {
        // Only AD and AD_ERROR reach the provider; other ad event types are ignored. The provider
        // receives the raw event object.
        when (event.type) {
            JasperPlatformAdTelemetryEventType.AD -> sendAdEvent(event.properties.event)
            JasperPlatformAdTelemetryEventType.AD_ERROR -> sendAdError(event.properties.event)
            else -> { /* no-op */
            }
        }
    }

    private fun handleAdNonCriticalEvent(event: JasperPlatformAdNonCriticalTelemetryEvent) {
        when (event.type) {
            JasperPlatformAdTelemetryEventType.NON_CRITICAL_AD_ERROR -> sendAdNonCriticalError(event.properties)
            else -> { /* no-op */
            }
        }
    }

    private fun handleNonCriticalEvent(event: JasperPlatformNonCriticalTelemetryEvent) {
        when (event.type) {
            // A FairPlay error and its resolution map to a custom error event and a custom
            // recovered event.
            JasperPlatformTelemetryEventType.NON_CRITICAL_FAIRPLAY_ERROR -> sendNonCriticalPlayerError(event.properties)
            JasperPlatformTelemetryEventType.NON_CRITICAL_FAIRPLAY_ERROR_RESOLVED -> sendNonCriticalPlayerErrorRecovered(event.properties)
        }
    }

    private fun onPictureInPictureActive(isActive: Boolean) {
        // Records the state first, then sends. On start, the attribute is set before
        // PICTURE_IN_PICTURE_START so that event already carries it. On stop, the stop event is
        // sent before the attribute is cleared.
        setPictureInPictureActive(isActive)

        // The start time is taken before the start event is sent. The start event reports a fixed
        // "0" rather than reading this value.
        if (isActive) {
            setPictureInPictureStartTime(Clock.System.now().toEpochMilliseconds())
            updatePictureInPictureAttribute(true)
            sendPictureInPictureStart()
        } else {
            // The duration since the recorded start, or 0 if no start was recorded. The start time
            // is left in place, so later stall and error events still report the time since this
            // last start.
            val timeSincePip = getPictureInPictureStartTime()?.let { startTime ->
                Clock.System.now().toEpochMilliseconds() - startTime
            } ?: 0L
            sendPictureInPictureStop(timeSincePip)
            updatePictureInPictureAttribute(false)
        }
    }

    // endregion -----------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region --- Send ---
    // ---------------------------------------------------------------------------------------------

    private fun sendContentMetadata(playbackSessionInfo: JasperPlaybackSessionInfo, cancellableManager: CancellableManager) {
        // Resolves with one combined connectivity and language value, then builds the metadata
        // from it and the session info.
        Promise.from(connectivity.safeCombine(analyticsPlayerTracksProvider.playbackLanguage), cancellableManager).onSuccess { (connectivityType, playbackLanguage) ->
            val metadata = playbackSessionInfo.contentMetadata
            // Only UP_NEXT sessions are reported as that play method, and connectivity goes
            // through the same naming as network change events.
            var contentMetadata = JasperNewRelicContent.Trackable(
                metadata.contentId,
                metadata.contentPackageId,
                metadata.contentType?.value,
                metadata.authenticationResources,
                metadata.titleWithSeasonAndEpisode,
                metadata.isLive,
                metadata.manifestHost,
                toPlayMethod(playbackSessionInfo.playbackSessionContext),
                manifestType,
                connectivityName(connectivityType),
                playbackLanguage,
                brand.brandName,
                platformInformation,
                platformVersion,
                accountId,
                deviceId,
                subscriptions
            ).toContentMetadata
            // When a test attribute is configured it is added as jasperTest, replacing any
            // existing key of that name.
            JasperConfiguration.newRelicTestAttribute?.let { testAttribute ->
                contentMetadata = contentMetadata + ("jasperTest" to testAttribute)
            }
            platformAnalyticsProvider.populateTrackersWithContentMetadata(
                contentMetadata,
                playbackSessionInfo.manifestMetadata.manifestUrl
            )
        }
    }

    private fun sendApplicationStateEvent(
        state: ApplicationState,
        currentPlayerState: JasperPlayerState?
    ) {
        // Any state other than BACKGROUND is reported as a foreground event.
        when (state) {
            ApplicationState.BACKGROUND -> {
                platformAnalyticsProvider.sendBackgroundEvent("BACKGROUND")
                telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendBackgroundEvent")
            }

            else -> {
                // With a null player state, both the playing and playing-ad flags are false.
                platformAnalyticsProvider.sendForegroundEvent(
                    "FOREGROUND",
                    currentPlayerState?.isPlaying() == true,
                    currentPlayerState?.isPlayingAd() == true
                )
                telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendForegroundEvent")
            }
        }
    }

    private fun sendConnectivityChanged(connectivityType: JasperConnectivityType) {
        // The provider call is queued onto the UI thread, while the log below runs at once on the
        // caller's thread. The log can therefore come before the event is actually sent.
        UIThreadDispatchQueue().dispatch {
            platformAnalyticsProvider.sendNetworkChangedEvent("NETWORK_CHANGED", "networkType", connectivityName(connectivityType))
        }
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendNetworkChangedEvent")
    }

    private fun sendCcError() {
        // CC errors carry no extra attributes. The second argument names the time attribute the
        // provider associates with the event.
        platformAnalyticsProvider.sendPlayerCustomEvent(
            "CONTENT_CC_ERROR",
            "timeSinceContentManifestRequest",
            emptyMap()
        )
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendPlayerCustomEvent")
    }

    private fun sendPictureInPictureStart() {
        // The start event always reports "0", because it marks the beginning of the measured
        // interval.
        platformAnalyticsProvider.sendPlayerCustomEvent(
            "PICTURE_IN_PICTURE_START",
            "timeSincePictureInPicture",
            mapOf("timeSincePictureInPicture" to "0")
        )
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendPlayerCustomEvent", mapOf("event" to "PICTURE_IN_PICTURE_START"))
    }

    private fun sendPictureInPictureStop(timeSincePictureInPicture: Long) {
        platformAnalyticsProvider.sendPlayerCustomEvent(
            "PICTURE_IN_PICTURE_STOP",
            "timeSincePictureInPicture",
            mapOf("timeSincePictureInPicture" to timeSincePictureInPicture.toString())
        )
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendPlayerCustomEvent", mapOf("event" to "PICTURE_IN_PICTURE_STOP"))
    }

    private fun sendStallDetected(timeSince: Long) {
        // The stall duration and, once any picture-in-picture start has been recorded, the time
        // since that start are merged into one attribute map.
        platformAnalyticsProvider.sendPlayerCustomEvent(
            "PLAYBACK_STALL_DETECTED",
            "timeSinceStall",
            mapOf("timeSinceStall" to timeSince.toString()) + timeSincePictureInPictureAttributes
        )
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendPlayerCustomEvent", mapOf("event" to "PLAYBACK_STALL_DETECTED"))
    }

    private fun sendStallRecovered(timeSince: Long) {
        platformAnalyticsProvider.sendPlayerCustomEvent(
            "PLAYBACK_STALL_RECOVERED",
            "timeSinceStall",
            mapOf("timeSinceStall" to timeSince.toString()) + timeSincePictureInPictureAttributes
        )
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendPlayerCustomEvent", mapOf("event" to "PLAYBACK_STALL_RECOVERED"))
    }

    // endregion -----------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region --- New Relic ---
    // ---------------------------------------------------------------------------------------------

    private fun updatePictureInPictureAttribute(isActive: Boolean) {
        // A tracker-wide attribute, stored as the text "true" or "false" so that every following
        // event carries it.
        platformAnalyticsProvider.updateTrackersAttribute("isPictureInPictureActive", isActive.toString())
        telemetryEventPublisher.telemetryListener?.onLog(
            "NewRelic",
            "updateTrackersAttribute",
            mapOf("isPictureInPictureActive" to isActive.toString())
        )
    }

    /**
     * Maps connectivity to New Relic labels. NONE gives "NA", WIFI gives "WiFi", and cellular
     * gives the type's tag, except CELLULAR_NA, which is reported as "Mobile".
     */
    private fun connectivityName(connectivityType: JasperConnectivityType): String = when (connectivityType) {
        is JasperConnectivityType.NONE -> "NA"
        is JasperConnectivityType.CELLULAR ->
            if (connectivityType.type == JasperCellularConnectivityType.CELLULAR_NA) "Mobile" else connectivityType.type.tag
        is JasperConnectivityType.WIFI -> "WiFi"
    }

    private fun toPlayMethod(playbackSessionContext: JasperPlaybackSessionContext): JasperNewRelicPlayMethod {
        // Any origin other than UP_NEXT counts as a user-started play.
        return when (playbackSessionContext.comingFrom) {
            JasperPlaybackSessionContextComingFrom.UP_NEXT -> JasperNewRelicPlayMethod.UP_NEXT
            else -> JasperNewRelicPlayMethod.USER
        }
    }

    private fun sendAdEvent(adEvent: Any) {
        platformAnalyticsProvider.onAdEvent(adEvent)
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "onAdEvent")
    }

    private fun sendAdError(adError: Any) {
        platformAnalyticsProvider.onAdError(adError)
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "onAdError")
    }

    private fun sendAdNonCriticalError(eventProperties: JasperPlatformAdNonCriticalTelemetryEventProperties) {
        // The error code and debug message are sent with the picture-in-picture timing, under the
        // same time attribute as other content errors.
        platformAnalyticsProvider.sendPlayerCustomEvent(
            "ADS_NON_CRITICAL_ERROR",
            "timeSinceContentManifestRequest",
            mapOf(
                "errorCode" to eventProperties.code,
                "errorMessage" to eventProperties.debugMessage
            ) + timeSincePictureInPictureAttributes
        )
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendPlayerCustomEvent")
    }

    private fun sendNonCriticalPlayerError(eventProperties: JasperPlatformNonCriticalTelemetryEventProperties) {
        platformAnalyticsProvider.sendPlayerCustomEvent(
            "PLAYER_NON_CRITICAL_ERROR",
            "timeSinceContentManifestRequest",
            mapOf(
                "playerId" to eventProperties.playerId,
                "errorMessage" to eventProperties.debugMessage
            ) + timeSincePictureInPictureAttributes
        )
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendPlayerCustomEvent")
    }

    private fun sendNonCriticalPlayerErrorRecovered(eventProperties: JasperPlatformNonCriticalTelemetryEventProperties) {
        platformAnalyticsProvider.sendPlayerCustomEvent(
            "PLAYER_NON_CRITICAL_ERROR_RECOVERED",
            "timeSinceContentManifestRequest",
            mapOf(
                "playerId" to eventProperties.playerId,
                "message" to eventProperties.debugMessage
            ) + timeSincePictureInPictureAttributes
        )
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendPlayerCustomEvent")
    }

    private fun registerTimeRelatedEvents() {
        // The five action names are followed by their five time attribute names in the same order.
        // The two regular expressions match upper-case action names beginning with CONTENT_ or
        // AD_.
        platformAnalyticsProvider.sendTimeRelatedEvents(
            "CONTENT_MANIFEST_REQUEST",
            "FOREGROUND",
            "BACKGROUND",
            "NETWORK_CHANGED",
            "PICTURE_IN_PICTURE_START",
            "timeSinceContentManifestRequest",
            "timeSinceForeground",
            "timeSinceBackground",
            "timeSinceNetworkChanged",
            "timeSincePictureInPicture",
            "^CONTENT_[A-Z_]+$",
            "^AD_[A-Z_]+$"
        )
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendTimeRelatedEvents")
    }

    private fun sendPlayerError(
        isPlayback: Boolean,
        error: JasperPlayerError,
        listener: NewRelicAnalyticsTelemetryListener,
        initialPlaybackLanguage: String?,
        isCasting: Boolean
    ) {
        // Every player error raised while casting is dropped, on both the playback and the initial
        // path.
        if (isCasting) return

        // The trackers-configured flag becomes the error timing: "playback" once the trackers are
        // configured, "initial" before.
        val playerTime = if (isPlayback) "playback" else "initial"
        // An empty or null code falls back to the internal code from the error configuration. If
        // that is also null, "NO_ERROR_CODE" is sent.
        val errorCode = if (error.code.isNullOrEmpty()) {
            listener.errorConfigurationMapperUseCase.configurationValue(error)?.internalCode
        } else {
            error.code
        }
        // An empty or null message falls back to the English text from the error configuration,
        // and then to "NO_ERROR_MESSAGE".
        val errorMessage = if (error.message.isNullOrEmpty()) {
            listener.errorConfigurationMapperUseCase.configurationValue(error)?.languages?.en
        } else {
            error.message
        }
        // The stack trace is cut to its first 4094 characters. Entries whose value is an empty
        // string are removed, so for example a null platform code omits errorPlatformCode instead
        // of sending "". The picture-in-picture timing is then added.
        val errorTags = mapOf(
            "actionName" to "PLAYER_ERROR",
            "errorType" to error.type.name,
            "errorCode" to (errorCode ?: "NO_ERROR_CODE"),
            "errorPlatformCode" to (error.platformCode?.toString() ?: ""),
            "errorMessage" to (errorMessage ?: "NO_ERROR_MESSAGE"),
            "errorStackTrace" to (error.stackTrace?.take(4094) ?: ""),
            "errorSeverity" to error.severity.name,
            "errorTiming" to playerTime
        )
            .filter { (_, value) -> value.isNotEmpty() }
            .plus(listener.timeSincePictureInPictureAttributes)

        // With configured trackers, the tags go to the playback error event, which uses the
        // metadata already populated for the session.
        if (isPlayback) {
            listener.platformAnalyticsProvider.sendPlayerErrorEvent(errorTags)
            listener.telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendPlayerErrorEvent")
        } else {
            // Without a session, the error tags are merged with initial metadata built from the
            // initial language (empty when null), brand, platform, account, device, subscriptions
            // and the error's request data. Where keys clash, the metadata values win.
            val jasperContentMetadata = errorTags + JasperNewRelicContent.Initial(
                initialPlaybackLanguage.orEmpty(),
                listener.brand.brandName,
                listener.platformInformation,
                listener.platformVersion,
                listener.accountId,
                listener.deviceId,
                listener.subscriptions,
                error.requestRelatedData
            ).toContentMetadata

            // Initial errors use a separate provider call because no content metadata has been
            // populated yet.
            listener.platformAnalyticsProvider.sendInitialPlayerErrorEvent(jasperContentMetadata)
            listener.telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendInitialPlayerErrorEvent")
        }
    }

    // endregion -----------------------------------------------------------------------------------

    private fun isPlaybackSessionActive(): Boolean = playbackSessionActive.value

    /**
     * Only ever called with true.
     */
    private fun setPlaybackSessionActive(active: Boolean) {
        playbackSessionActive.value = active
    }

    private fun getPictureInPictureStartTime(): Long? = pictureInPictureStartTime.value

    /**
     * The current time in epoch milliseconds is stored here when picture-in-picture starts.
     */
    private fun setPictureInPictureStartTime(time: Long?) {
        pictureInPictureStartTime.value = time
    }

    private fun setPictureInPictureActive(isActive: Boolean) {
        pictureInPictureActive.value = isActive
    }

    private fun isEventQueueFlushed(): Boolean = eventQueueFlushed.value

    /**
     * Set once, at the start of the replay; nothing sets it back to false.
     */
    private fun setEventQueueFlushed(flushed: Boolean) {
        eventQueueFlushed.value = flushed
    }

    /**
     * An event held until the trackers are configured. discardWhileCasting tells the monitors
     * whether to check the casting state before queueing or sending it.
     */
    private sealed interface PendingEvent {
        val discardWhileCasting: Boolean

        data class TelemetryEvent(val value: JasperTelemetryEvent) : PendingEvent {
            /**
             * Telemetry events are forwarded whatever the casting state is.
             */
            override val discardWhileCasting: Boolean = false
        }

        /**
         * Holds the application state together with the player state read when the change arrived.
         * Its flag is true, so it is only queued or sent when the casting check resolves to false.
         */
        data class ApplicationStateEvent(val value: Pair<ApplicationState, JasperPlayerState?>) : PendingEvent {
            override val discardWhileCasting: Boolean = true
        }

        data class ConnectivityEvent(val value: JasperConnectivityType) : PendingEvent {
            /**
             * Its flag is true, so a network change is only queued or sent when the casting check
             * resolves to false.
             */
            override val discardWhileCasting: Boolean = true
        }

        data class PlaybackLanguageEvent(val value: String) : PendingEvent {
            override val discardWhileCasting: Boolean = false
        }
    }
}
