package ca.zenvazo.jasper.player.manager.impl

import ca.zenvazo.jasper.api.exceptions.ManifestRequestData
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.manager.BlackoutManager
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.player.monitor.LivePlaybackBlackoutMonitor
import ca.zenvazo.jasper.usecase.BlackoutUseCase
import ca.zenvazo.jasper.usecase.request.BlackoutRequest

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * CAPI-driven implementation of [BlackoutManager].
 *
 * This manager calls the CAPI blackout verification API and activates or dismisses the UI
 * blackout based on the verification result.
 * After each verification, a [LivePlaybackBlackoutMonitor] is set up to keep checking the blackout status during
 * playback.
 *
 * @property blackoutUseCase Use case used to verify blackout status with the CAPI service.
 * @property livePlaybackBlackoutMonitor Monitor used to re-check blackout status during live playback.
 * @property applicationState Publisher of application lifecycle states, passed to the live playback monitor.
 * @property playerState Publisher of player states, passed to the live playback monitor.
 * @property activateBlackout Callback invoked when blackout should be started (UI should display blackout).
 * @property dismissBlackout Callback invoked when blackout should be stopped (UI should hide blackout).
 */
@Instrumented
class CapiBlackoutManagerImpl(
    private val blackoutUseCase: BlackoutUseCase,
    private val livePlaybackBlackoutMonitor: LivePlaybackBlackoutMonitor,
    private val applicationState: Publisher<ApplicationState>,
    private val playerState: Publisher<JasperPlayerState>,
    private val activateBlackout: () -> Unit,
    private val dismissBlackout: () -> Unit,
) : BlackoutManager {
    /**
     * Starts as NotSet, so the first Active result always triggers activateBlackout. Subscribers
     * get the latest state on subscribe.
     */
    override val currentBlackout: BehaviorSubject<Blackout> = Publishers.behaviorSubject(Blackout.NotSet)

    /**
     * Applies the blackout state emitted by the CAPI service or live playback monitor.
     *
     * A blackout is only activated once: subsequent [Blackout.Active] emissions are ignored while a blackout is
     * already active, so [activateBlackout] is not called multiple times for the same blackout.
     * When a blackout ends ([Blackout.NotSet]) while one is active, the UI blackout is dismissed and the blackout
     * state is reset.
     *
     * @param blackout The blackout state received from [BlackoutUseCase.verifyBlackout] or
     *   [LivePlaybackBlackoutMonitor].
     */
    private fun handleBlackout(blackout: Blackout) {
        // Only state changes act. Active then Active, or NotSet then NotSet, does nothing, so
        // neither callback runs twice in a row for the same state.
        when {
            currentBlackout.value is Blackout.Active && blackout is Blackout.NotSet -> {
                // The state is updated before the callback runs, so a callback reading
                // currentBlackout already sees the new value.
                currentBlackout.value = Blackout.NotSet
                dismissBlackout()
            }
            currentBlackout.value !is Blackout.Active && blackout is Blackout.Active -> {
                // Stores a fresh Active carrying the emitted imageUrl; a later Active with a
                // different image is ignored while this one holds.
                currentBlackout.value = Blackout.Active(imageUrl = blackout.imageUrl)
                activateBlackout()
            }
        }
    }

    /**
     * Starts monitoring for a live playback blackout using the given [request].
     *
     * Called after a blackout verification (following [handleBlackoutError] or
     * [handleBlackoutVerification]) so subsequent blackout changes can be detected in the background.
     *
     * @param request The blackout request details.
     */
    private fun monitorLivePlaybackBlackout(request: BlackoutRequest) {
        // Monitor results go through handleBlackout, so they follow the same transition rules as
        // the first verification.
        livePlaybackBlackoutMonitor.monitorLivePlaybackBlackout(
            applicationStatePublisher = applicationState,
            playerState = playerState,
            request = request,
            onBlackout = ::handleBlackout,
        )
    }

    /**
     * Verifies the given [request] with the CAPI service and applies the resulting blackout state.
     *
     * Errors are silently ignored so a failed verification never crashes the player or leaves the UI stuck.
     *
     * @param request The blackout request details.
     */
    private fun verifyBlackoutRequest(request: BlackoutRequest): Promise<Unit> =
        blackoutUseCase.verifyBlackout(request = request)
            .onSuccessReturn { blackout ->
                handleBlackout(blackout)
                // Resolving with Unit on both paths means the returned promise always succeeds,
                // whatever the CAPI outcome.
                Promise.resolve(Unit)
            }
            .onErrorReturn {
                // Don't crash if CAPI request is not OK or if we can't parse the blackout response from CAPI.
                Promise.resolve(Unit)
            }

    override fun handleBlackoutError(manifestRequestData: ManifestRequestData, destinationCode: String) {
        val request = BlackoutRequest.from(
            manifestRequestData = manifestRequestData,
            destination = destinationCode,
        )

        // Because verification never fails, monitoring starts after a failed CAPI call as well as
        // after a successful one.
        verifyBlackoutRequest(request)
            .onSuccess {
                monitorLivePlaybackBlackout(request = request)
            }
    }

    override fun handleBlackoutVerification(
        sessionInformation: JasperPlaybackSessionInfo,
        destinationCode: String,
    ): Promise<Unit> {
        val manifestMetadata = sessionInformation.manifestMetadata
        val request = BlackoutRequest.from(manifestMetadata, destinationCode)

        // Non-live content is never verified or monitored; the promise resolves at once and the
        // blackout state stays unchanged.
        return if (manifestMetadata.isLive) {
            verifyBlackoutRequest(request)
                .onSuccess {
                    monitorLivePlaybackBlackout(request = request)
                }
        } else {
            Promise.resolve(Unit)
        }
    }
}
