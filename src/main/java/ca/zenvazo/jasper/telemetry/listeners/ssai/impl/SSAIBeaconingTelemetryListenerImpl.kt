/*
 * Turns ad playback signals into SSAI beacon requests for the ad that is playing. startMonitoring
 * watches ad break start and end events: a break start sends the break-start beacon and opens a
 * fresh per-break subscription scope, and a break end sends the break-end beacon and cancels that
 * scope. While the scope is open, telemetry events are routed by type to handlers that choose the
 * beacon type, and mute and fullscreen changes are watched as well. Each of these paths acts only
 * on SSAI ad content and does nothing for any other content.
 */
package ca.zenvazo.jasper.telemetry.listeners.ssai.impl

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.BREAK_END
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.BREAK_START
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.CLICK_THROUGH
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.CLOSE
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.COLLAPSE
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.COMPLETE
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.DEFAULT_IMPRESSION
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.EXPAND
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.FIRST_QUARTILE
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.MIDPOINT
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.MUTE
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.PAUSE
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.RESUME
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.START
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.THIRD_QUARTILE
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType.UNMUTE
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.ssai.beaconing.SSAIBeaconingUseCase
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestoneThreshold
import ca.zenvazo.jasper.telemetry.listeners.ssai.SSAIBeaconingTelemetryListener
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class SSAIBeaconingTelemetryListenerImpl(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val ssaiBeaconingUseCase: SSAIBeaconingUseCase,
    private val ssaiAdEvent: Publisher<JasperAdEvent>,
    private val isMuted: Publisher<Boolean>,
    private val isFullscreen: Publisher<Boolean>,
    private val currentAdContent: Publisher<JasperAdContent>,
    private val cancellableManager: CancellableManager,
) : SSAIBeaconingTelemetryListener {
    /**
     * Adding the provider to the outer manager means cancelling that manager also tears down any
     * per-break manager the provider created.
     */
    private val cancellableManagerProvider = CancellableManagerProvider().also { cancellableManager.add(it) }
    /**
     * Assigned only in startAdBreak, which is why cancelBeaconing checks isInitialized before
     * using it: a break end can arrive before any break start.
     */
    private lateinit var ssaiBeaconingCancellableManager: CancellableManager
    /**
     * Shared between pause and play handling so RESUME follows only a PAUSE. It is not reset when
     * a break starts or ends.
     */
    private var wasPaused = false

    /**
     * Maps per-ad start, end and click telemetry to beacons. An ad start sends two beacons, the
     * impression first and then START.
     */
    private fun handleAdBreakEvent(event: JasperAdBreakTelemetryEvent) {
        (event.properties.adContent as? JasperAdContent.SSAI)?.let { adContent ->
            val beaconingUrls = adContent.beaconingUrls
            when (event.type) {
                JasperAdEventType.AD_STARTED -> {
                    sendBeacon(DEFAULT_IMPRESSION, beaconingUrls)
                    sendBeacon(START, beaconingUrls)
                }
                // An ad end is sent as COMPLETE with no check here of how much of the ad was
                // played.
                JasperAdEventType.AD_ENDED
                -> sendBeacon(COMPLETE, beaconingUrls)
                JasperAdEventType.AD_CLICK_THROUGH -> sendBeacon(CLICK_THROUGH, beaconingUrls)
                else -> {}
            }
        }
    }

    /**
     * One event can carry several milestones, and each one becomes its own quartile beacon in list
     * order. For example, milestones of 25% and 50% send FIRST_QUARTILE and then MIDPOINT. Any
     * other threshold sends nothing. These calls pass the whole URL map to sendQuartileBeacon
     * instead of going through sendBeacon.
     */
    private fun handleMilestoneEvent(event: JasperAdMilestoneTelemetryEvent) {
        (event.properties.adContent as? JasperAdContent.SSAI)?.let { adContent ->
            when (event.type) {
                JasperAdMilestoneTelemetryEventType.AD_MILESTONE_REACHED -> {
                    event.properties.milestones.forEach { milestone ->
                        val beaconingUrls = adContent.beaconingUrls
                        when (milestone.threshold) {
                            JasperMilestoneThreshold.TWENTY_FIVE_PERCENT -> ssaiBeaconingUseCase.sendQuartileBeacon(beaconingUrls, FIRST_QUARTILE)
                            JasperMilestoneThreshold.FIFTY_PERCENT -> ssaiBeaconingUseCase.sendQuartileBeacon(beaconingUrls, MIDPOINT)
                            JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT -> ssaiBeaconingUseCase.sendQuartileBeacon(beaconingUrls, THIRD_QUARTILE)
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * A playing event with no earlier pause sends nothing, so the first play of an ad produces no
     * RESUME. For example, PAUSED, PAUSED, PLAYING sends PAUSE twice and RESUME once.
     */
    private fun handleAdvertisingEvent(event: JasperAdvertisingTelemetryEvent) {
        (event.properties.adContent as? JasperAdContent.SSAI)?.let { adContent ->
            val beaconingUrls = adContent.beaconingUrls
            when (event.type) {
                JasperAdEventType.AD_PLAYBACK_PLAYING -> {
                    if (wasPaused) {
                        sendBeacon(RESUME, beaconingUrls)
                        wasPaused = false
                    }
                }
                JasperAdEventType.AD_PLAYBACK_PAUSED -> {
                    sendBeacon(PAUSE, beaconingUrls)
                    wasPaused = true
                }
                else -> {}
            }
        }
    }

    /**
     * Reads the current ad content once through Promise.from, because the destroy telemetry event
     * carries no ad content. CLOSE is sent only when that content is SSAI.
     */
    private fun onPlaybackDestroyed() {
        Promise.from(currentAdContent)
            .onSuccess { adContent ->
                (adContent as? JasperAdContent.SSAI)?.let { sendBeacon(CLOSE, it.beaconingUrls) }
            }
    }

    /**
     * Looks up the current ad the same way as onPlaybackDestroyed. true sends EXPAND and false
     * sends COLLAPSE.
     */
    private fun onFullscreenChanged(isFullscreen: Boolean) {
        Promise.from(currentAdContent)
            .onSuccess { adContent ->
                (adContent as? JasperAdContent.SSAI)?.let { adContentSSAI ->
                    if (isFullscreen) sendBeacon(EXPAND, adContentSSAI.beaconingUrls) else sendBeacon(COLLAPSE, adContentSSAI.beaconingUrls)
                }
            }
    }

    /**
     * true sends MUTE and false sends UNMUTE, to the URLs of whatever SSAI ad is current when the
     * promise resolves.
     */
    private fun onMutedChanged(isMuted: Boolean) {
        Promise.from(currentAdContent)
            .onSuccess { adContent ->
                (adContent as? JasperAdContent.SSAI)?.let { adContentSSAI ->
                    if (isMuted) sendBeacon(MUTE, adContentSSAI.beaconingUrls) else sendBeacon(UNMUTE, adContentSSAI.beaconingUrls)
                }
            }
    }

    /**
     * The subscription is tied to the per-break manager, so it ends when the break ends or a new
     * break starts. Playback events cause a beacon only for DESTROYED, and every other event type
     * is ignored.
     */
    private fun subscribeTelemetry() {
        telemetryEventPublisher.telemetryEventPublisher.subscribe(
            ssaiBeaconingCancellableManager,
            { event ->
                when {
                    event is JasperAdMilestoneTelemetryEvent -> handleMilestoneEvent(event)
                    event is JasperAdvertisingTelemetryEvent -> handleAdvertisingEvent(event)
                    event is JasperAdBreakTelemetryEvent -> handleAdBreakEvent(event)
                    event is JasperPlaybackTelemetryEvent && event.type == JasperPlaybackTelemetryEventType.DESTROYED -> onPlaybackDestroyed()
                }
            }
        )
    }

    // The current value is skipped so that only changes send beacons.
    private fun observeFullscreen() {
        isFullscreen.skip(1).subscribe(ssaiBeaconingCancellableManager, ::onFullscreenChanged)
    }

    /**
     * Uses the same skip(1) as observeFullscreen, so the mute state at break start sends no
     * beacon, and only later toggles do.
     */
    private fun observeMuted() {
        isMuted.skip(1).subscribe(ssaiBeaconingCancellableManager, ::onMutedChanged)
    }

    /**
     * Looks up the URL list for one beacon type. A type with no entry in the map passes null to
     * the use case.
     */
    private fun sendBeacon(eventType: AdEventCallbackType, beaconingUrls: Map<AdEventCallbackType, List<String>>) {
        ssaiBeaconingUseCase.sendBeacon(beaconingUrls[eventType], eventType)
    }

    /**
     * The old scope is cancelled before the new manager is assigned. The manager must be assigned
     * before the three subscriptions, because each of them registers with it.
     */
    private fun startAdBreak() {
        cancelBeaconing()
        ssaiBeaconingCancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()
        subscribeTelemetry()
        observeMuted()
        observeFullscreen()
    }

    /**
     * Cancelling ends the telemetry, mute and fullscreen subscriptions of the current break.
     * Calling it again, or before any break has started, is harmless.
     */
    private fun cancelBeaconing() {
        if (::ssaiBeaconingCancellableManager.isInitialized) {
            ssaiBeaconingCancellableManager.cancel()
        }
    }

    /**
     * This subscription is registered with the outer manager and lasts until that manager is
     * cancelled, across all breaks.
     */
    override fun startMonitoring() {
        ssaiAdEvent.subscribe(cancellableManager) { event ->
            (event.adContent as? JasperAdContent.SSAI)?.let { adContent ->
                when (event.type) {
                    JasperAdEventType.AD_BREAK_STARTED -> {
                        // The break-start beacon is sent before the per-break scope opens, so it
                        // never depends on the new subscriptions.
                        sendBeacon(BREAK_START, adContent.beaconingUrls)
                        startAdBreak()
                    }
                    JasperAdEventType.AD_BREAK_ENDED -> {
                        // The break-end beacon is sent before the scope is cancelled. Telemetry
                        // arriving after this point sends no beacons until the next break starts.
                        sendBeacon(BREAK_END, adContent.beaconingUrls)
                        cancelBeaconing()
                    }
                    else -> {}
                }
            }
        }
    }
}
