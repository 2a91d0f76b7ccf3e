package ca.zenvazo.jasper.telemetry.listeners.ssai.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.player.JasperPlayerProperties
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.player.models.ssai.JasperOpenMeasurementPlayerType
import ca.zenvazo.jasper.ssai.openmeasurement.JasperOpenMeasurementService
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestoneThreshold
import ca.zenvazo.jasper.telemetry.listeners.ssai.OpenMeasurementTelemetryListener
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.sample
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

@Instrumented
class OpenMeasurementTelemetryListenerImpl(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val player: JasperPlayerProperties,
    private val isFloating: Publisher<Boolean>,
    private val openMeasurementService: JasperOpenMeasurementService?,
    private val configuration: JasperConfigurationProvider,
    private val ssaiAdEvent: Publisher<JasperAdEvent>,
    private val adVerifications: Publisher<List<JasperSSAIMetadata.AdVerification>>
) : OpenMeasurementTelemetryListener {
    private var isBuffering: Boolean = false

    companion object {
        /**
         * This is the upper end of the player volume scale, which is divided down to the 0 to 1
         * range Open Measurement expects.
         */
        private const val VOLUME_MAX = 100
    }

    /**
     * Starts a SSAI ad session with Open Measurement.
     *
     * Called when an ad starts. Starts the Open Measurement session with the
     * ad verifications, then notifies Open Measurement that the ad has started
     * with the content duration.
     *
     * @param verificationScripts List of ad verifications for the ad.
     * @param jasperAdContent The ad content containing duration information.
     */
    private fun startAdSession(verificationScripts: List<JasperSSAIMetadata.AdVerification>, jasperAdContent: JasperAdContent) {
        // The session must exist with its verification scripts before onAdStarted is sent.
        openMeasurementService?.startSession(
            adVerifications = verificationScripts
        )
        // The duration is converted from milliseconds to seconds, so 30000 ms becomes 30.
        openMeasurementService?.onAdStarted(
            durationInSeconds = (jasperAdContent.durationInMs / 1000).toFloat(),
            volume = 1f,
            type = jasperAdContent.adBreakOwnerType,
        )
    }

    /**
     * Handles any SSAI ad break telemetry event type.
     *
     * - AD_STARTED: Starts a new ad session with the verification scripts.
     * - AD_ENDED: Signals to the Open Measurement service that the ad has completed.
     * - AD_CLICK_THROUGH: Reports a click interaction on the ad.
     */
    private fun handleAdBreakEvent(
        event: JasperAdBreakTelemetryEvent,
        cancellableManager: CancellableManager,
    ) {
        // A null adContent or a non-SSAI insertion type is ignored.
        if (event.properties.adContent?.insertionType == JasperAdInsertionType.SSAI) {
            when (event.type) {
                JasperAdEventType.AD_STARTED -> {
                    // The ad session is only started once adVerifications resolves. The promise is
                    // tied to this break's manager, so if the break ends or restarts first, the
                    // session is never started.
                    Promise.from(
                        publisher = adVerifications,
                        cancellableManager = cancellableManager
                    ).onSuccess {
                        startAdSession(
                            verificationScripts = it,
                            jasperAdContent = event.properties.adContent
                        )
                    }
                }

                JasperAdEventType.AD_ENDED -> {
                    openMeasurementService?.onAdCompleted()
                }

                JasperAdEventType.AD_CLICK_THROUGH -> {
                    openMeasurementService?.onAdClicked()
                }

                else -> Unit
            }
        }
    }

    /**
     * Handles any SSAI ad milestone telemetry event type.
     *
     * Only reports SSAI ads. Dispatches milestone events to the Open Measurement service
     * for first quartile (25%), midpoint (50%), and third quartile (75%) thresholds.
     */
    private fun handleAdMilestone(event: JasperAdMilestoneTelemetryEvent) {
        if (event.properties.adContent.insertionType == JasperAdInsertionType.SSAI) {
            // Each milestone in the event is reported separately. Thresholds other than 25, 50 and
            // 75 percent are ignored.
            event.properties.milestones.forEach {
                when (it.threshold) {
                    JasperMilestoneThreshold.TWENTY_FIVE_PERCENT -> openMeasurementService?.onAdFirstQuartileMilestone()
                    JasperMilestoneThreshold.FIFTY_PERCENT -> openMeasurementService?.onAdMidpointMilestone()
                    JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT -> openMeasurementService?.onAdThirdQuartileMilestone()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Handles playback telemetry events for buffering and playback state.
     *
     * Notifies Open Measurement of buffering transitions:
     * - PLAYING: Sends buffer end event if was buffering
     * - BUFFERING: Sets buffering state and sends buffer start event
     */
    private fun handlePlaybackEvent(event: JasperPlaybackTelemetryEvent) {
        when (event.type) {
            JasperPlaybackTelemetryEventType.PLAYING -> {
                // onBufferEnd is sent only after a matching onBufferStart. The flag is not reset
                // when an ad break ends, so a buffer started in one break can be closed in the
                // next.
                if (isBuffering) {
                    isBuffering = false
                    openMeasurementService?.onBufferEnd()
                }
            }

            JasperPlaybackTelemetryEventType.BUFFERING -> {
                // Every BUFFERING event sends onBufferStart again, even if buffering was already
                // in progress.
                isBuffering = true
                openMeasurementService?.onBufferStart()
            }

            else -> Unit
        }
    }

    /**
     * Handles user interaction telemetry events.
     *
     * Notifies Open Measurement of play and pause interactions.
     */
    private fun handleUserInteraction(event: JasperUserInteractionTelemetryEvent) {
        when (event.type) {
            JasperUserInteractionType.PLAY -> openMeasurementService?.onPlay()
            JasperUserInteractionType.PAUSE -> openMeasurementService?.onPause()
            else -> {}
        }
    }

    /**
     * The value is expected to lie between 0 and 1.
     */
    private fun applyVolume(volumePercentageZeroToOne: Float) {
        openMeasurementService?.onVolumeChanged(volumePercentageZeroToOne)
    }

    /**
     * Sets up cancellable lifecycle management for ad events.
     * - AD_BREAK_STARTED: Begins monitoring SSAI telemetry events.
     * - AD_BREAK_ENDED: Cancels any previous monitoring cycle and starts a new one.
     */
    private fun monitorAdEvents(cancellableManager: CancellableManager) {
        val adBreakManager = CancellableManagerProvider()
        // Registering the per-break provider with the outer manager ensures that stopping
        // monitoring also cancels any ad break still in progress.
        cancellableManager.add(adBreakManager)
        ssaiAdEvent
            .filter { event -> event.adContent.insertionType == JasperAdInsertionType.SSAI }
            .subscribe(cancellableManager) { adBreakEvent ->
                when (adBreakEvent.type) {
                    JasperAdEventType.AD_BREAK_STARTED -> onAdBreakStarted(adBreakManager)
                    // This cancels the ending break's subscriptions. The fresh manager it creates
                    // goes unused until the next AD_BREAK_STARTED replaces it.
                    JasperAdEventType.AD_BREAK_ENDED -> adBreakManager.cancelPreviousAndCreate()
                    else -> Unit
                }
            }
    }

    /**
     * Monitors user interaction events at sampled intervals.
     *
     * Samples user interactions every second and reports the last activity
     * to Open Measurement.
     */
    private fun monitorUserInteractions(cancellableManager: CancellableManager) {
        // Sampling limits updateLastActivity to at most one call per second, however many
        // interactions occur within that second.
        telemetryEventPublisher.telemetryEventPublisher
            .filter { it is JasperUserInteractionTelemetryEvent }
            .map { it as JasperUserInteractionTelemetryEvent }
            .sample(1.toDuration(DurationUnit.SECONDS))
            .subscribe(cancellableManager) {
                openMeasurementService?.updateLastActivity()
            }
    }

    /**
     * Monitors player state transitions and notifies Open Measurement.
     *
     * Maps player properties to Open Measurement player states (fullscreen, normal, collapsed).
     * Only notifies of state changes when the state actually changes.
     */
    private fun monitorPlayerState(cancellableManager: CancellableManager) {
        // distinctUntilChanged prevents the same player state from being reported twice in a row.
        player.isFullscreen
            .safeCombine(player.isPictureInPictureActive, isFloating)
            .map { (isFullscreen, isPictureInPicture, isPlayerFloating) ->
                when {
                    // Fullscreen takes precedence, so a fullscreen player is reported as
                    // FULLSCREEN even when picture-in-picture or floating is also true.
                    isFullscreen -> JasperOpenMeasurementPlayerType.FULLSCREEN
                    isPictureInPicture || isPlayerFloating -> JasperOpenMeasurementPlayerType.COLLAPSED
                    else -> JasperOpenMeasurementPlayerType.NORMAL
                }
            }.distinctUntilChanged()
            .subscribe(
                cancellableManager = cancellableManager
            ) {
                openMeasurementService?.onPlayerStateChanged(it)
            }
    }

    /**
     * Monitors player volume and mute state changes.
     *
     * Converts volume from [0, VOLUME_MAX] range to [0.0, 1.0] normalized range.
     * Skips initial volume state and only notifies of subsequent changes.
     */
    private fun monitorVolume(cancellableManager: CancellableManager) {
        // skip(1) drops the first combined volume and mute pair, so Open Measurement hears only
        // about changes made after the ad break started. Until then, the ad is reported at the
        // fixed volume of 1 set in startAdSession.
        player.volume.safeCombine(player.isMuted)
            .skip(1)
            .subscribe(
                cancellableManager = cancellableManager
            ) {
                val volume = it.first
                val isMuted = it.second
                if (isMuted) {
                    applyVolume(0f)
                } else {
                    // For example, a volume of 40 gives 40 / 100 = 0.4. A muted player always
                    // reports 0, whatever the volume.
                    applyVolume(volume / VOLUME_MAX.toFloat())
                }
            }
    }

    /**
     * Cleanup handler invoked when the player is destroyed.
     * Ends the Open Measurement session.
     */
    internal fun onPlayerDestroyed() {
        openMeasurementService?.endSession()
    }

    /**
     * Handles the start of an ad break.
     *
     * Creates a managed cancellable subscription for telemetry events during the ad break.
     * The subscription is automatically cancelled if a new ad break begins or the listener is stopped.
     * Also initializes volume monitoring for this ad break cycle.
     *
     * Note: This method is called from within ssaiAdEvent subscription but also subscribes to
     * telemetryEventPublisher to process various OMSDK-relevant events.
     */
    private fun onAdBreakStarted(cancellableManagerProvider: CancellableManagerProvider) {
        // Cancelling the previous manager first means a repeated AD_BREAK_STARTED never leaves two
        // telemetry subscriptions and two volume monitors running at once. Everything started for
        // this break hangs off the returned manager.
        val telemetryEventCancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()
        telemetryEventPublisher.telemetryEventPublisher.subscribe(telemetryEventCancellableManager) {
            when (it) {
                is JasperPlaybackTelemetryEvent -> handlePlaybackEvent(it)
                is JasperUserInteractionTelemetryEvent -> handleUserInteraction(it)
                is JasperAdMilestoneTelemetryEvent -> handleAdMilestone(it)
                is JasperAdBreakTelemetryEvent -> handleAdBreakEvent(it, telemetryEventCancellableManager)
                else -> Unit
            }
        }
        monitorVolume(telemetryEventCancellableManager)
    }

    override fun startMonitoring(cancellableManager: CancellableManager) {
        // Nothing is subscribed and no cleanup is registered unless a service exists and SSAI is
        // enabled in the configuration.
        if (openMeasurementService != null && configuration.advertisingConfiguration?.videoAd?.ssai?.isEnabled() == true) {
            monitorUserInteractions(cancellableManager)
            monitorAdEvents(cancellableManager)
            monitorPlayerState(cancellableManager)
            // Cancelling the monitoring manager ends the Open Measurement session.
            cancellableManager.add(::onPlayerDestroyed)
        }
    }
}
