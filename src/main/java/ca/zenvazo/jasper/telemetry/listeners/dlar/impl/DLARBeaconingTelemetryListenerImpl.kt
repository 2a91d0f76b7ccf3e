/*
 * Turns player telemetry events into DLAR beacons sent through DLARBeaconingUseCase.
 * startMonitoring creates a fresh cancellable scope and subscribes twice to the shared event
 * stream. User interactions become MUTE or UNMUTE beacons, and playback events become the player's
 * current mute state on ready, PAUSE or PLAY. Each beacon reads the current playback information
 * and the next timestamp, and is dropped when that information or its DLAR query parameters are
 * absent. stopMonitoring cancels the scope, and the isMonitoring flag turns repeated start or stop
 * calls into no-ops.
 */
package ca.zenvazo.jasper.telemetry.listeners.dlar.impl

import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.dlar.DLAREventType
import ca.zenvazo.jasper.dlar.DLARBeaconingUseCase
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.listeners.dlar.DLARBeaconingTelemetryListener
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration

import org.reactivestreams.Publisher

@Instrumented
internal class DLARBeaconingTelemetryListenerImpl(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val dlarBeaconingUseCase: DLARBeaconingUseCase,
    private val currentTimestamp: Publisher<Duration>,
    private val isPlayerMuted: Publisher<Boolean>,
    private val getCurrentPlaybackInformation: () -> JasperPlaybackInformation?,
    cancellableManager: CancellableManager
) : DLARBeaconingTelemetryListener {

    /**
     * Guards startMonitoring and stopMonitoring so each acts only on a change of state.
     */
    private var isMonitoring: Boolean = false

    // Recreated on each startMonitoring call, cancelled on stopMonitoring
    private lateinit var dlarCancellableManager: CancellableManager

    private val cancellableManagerProvider = CancellableManagerProvider()

    init {
        // Registering the provider with the constructor's manager means cancelling that outer
        // manager also ends whichever session scope is active, even without stopMonitoring.
        cancellableManager.add(cancellableManagerProvider)
    }

    private fun sendMuteBeacon(isMuted: Boolean) {
        if (isMuted) {
            sendBeacon(DLAREventType.MUTE)
        } else {
            sendBeacon(DLAREventType.UNMUTE)
        }
    }

    private fun handlePlaybackEvent(event: JasperPlaybackTelemetryEvent) {
        when (event.type) {
            // Takes one value from the mute publisher and reports it, so each ready event sends
            // MUTE or UNMUTE matching the player's state at that moment.
            JasperPlaybackTelemetryEventType.READY_TO_PLAY -> Promise.from(isPlayerMuted, dlarCancellableManager).onSuccess { isMuted ->
                sendMuteBeacon(isMuted)
            }
            JasperPlaybackTelemetryEventType.PAUSED -> sendPauseBeacon()
            JasperPlaybackTelemetryEventType.PLAYING -> sendPlayBeacon()
            else -> { }
        }
    }

    private fun handleUserInteraction(event: JasperUserInteractionTelemetryEvent) {
        when (event.type) {
            JasperUserInteractionType.UNMUTE -> sendMuteBeacon(false)
            JasperUserInteractionType.MUTE -> sendMuteBeacon(true)
            else -> { }
        }
    }

    private fun sendPauseBeacon() {
        sendBeacon(DLAREventType.PAUSE)
    }

    private fun sendPlayBeacon() {
        sendBeacon(DLAREventType.PLAY)
    }

    private fun subscribeToEvents() {
        // This subscription receives every event and keeps only user interactions. They are not
        // deduplicated, so two MUTE taps in a row send two MUTE beacons.
        telemetryEventPublisher.telemetryEventPublisher.subscribe(dlarCancellableManager) { event ->
            if (event is JasperUserInteractionTelemetryEvent) {
                handleUserInteraction(event)
            }
        }

        // distinctUntilChanged drops a playback event that equals the one before it. For example,
        // PAUSED, PAUSED, PLAYING yields one PAUSE beacon and one PLAY beacon.
        telemetryEventPublisher.telemetryEventPublisher.filter { event ->
            event is JasperPlaybackTelemetryEvent
        }.map { event ->
            event as JasperPlaybackTelemetryEvent
        }.distinctUntilChanged().subscribe(dlarCancellableManager) { event ->
            handlePlaybackEvent(event)
        }
    }

    private fun sendBeacon(dlarEventType: DLAREventType) {
        // Playback information is read when the beacon is requested, while the timestamp comes
        // later from the publisher's first emitted value.
        val currentPlaybackInformation: JasperPlaybackInformation? = getCurrentPlaybackInformation()

        if (currentPlaybackInformation == null) {
            return
        }

        // Content without DLAR query parameters sends no beacon at all, with nothing reported.
        val dlarManifestQueryParameters: JasperDLARManifestQueryParameters = currentPlaybackInformation.manifestMetadata?.dlarManifestQueryParameters ?: return

        // The promise is tied to the session scope, which lets stopMonitoring cancel a beacon
        // still waiting for its timestamp.
        Promise.from(currentTimestamp, dlarCancellableManager).onSuccess { timestamp ->
            dlarBeaconingUseCase.sendBeacon(dlarEventType, timestamp, dlarManifestQueryParameters)
        }
    }

    override fun startMonitoring(cancellableManager: CancellableManager) {
        // A second call while already monitoring returns at once, so the event subscriptions are
        // never doubled.
        if (isMonitoring) {
            return
        }

        isMonitoring = true

        // This must run before subscribeToEvents, which subscribes into this scope. Reading the
        // lateinit field earlier would throw.
        dlarCancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()

        subscribeToEvents()
    }

    override fun stopMonitoring() {
        if (!isMonitoring) {
            return
        }

        // The check guards the lateinit read. The cancelled scope stays in the field until the
        // next start replaces it.
        if (this::dlarCancellableManager.isInitialized) {
            dlarCancellableManager.cancel()
        }

        isMonitoring = false
    }
}
