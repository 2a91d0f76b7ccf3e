/*
 * Publishes playback info that chooses between an SSAI session manifest and the plain FairPlay HLS
 * manifest. The deduplicated AirPlay flag is combined with the manifest metadata and ad tag. Each
 * new combination switches to a fresh inner stream driven by the player's error state, dropping
 * the previous one. While the player is in error nothing is emitted. Otherwise a non-live AirPlay
 * stream with SSAI enabled starts a session, and any other case uses the plain manifest; both pair
 * the URL with a timestamp from currentTimestamp.
 */
package ca.zenvazo.jasper.api.ssai

import ca.zenvazo.jasper.api.ssai.models.SSAISession
import ca.zenvazo.jasper.api.ssai.usecase.SSAIUseCase
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

import kotlin.time.Duration

internal class SSAICoordinatorImpl(
    isAirplayStreaming: Publisher<Boolean>,
    private val currentTimestamp: Publisher<Duration>,
    private val ssaiUseCase: SSAIUseCase,
    manifestMetadata: Publisher<JasperManifestMetadata>,
    adTag: Publisher<JasperOptional<String?>>,
    playerState: Publisher<JasperPlayerState>
) : SSAICoordinator {

    /**
     * Deduplicating means only a move into or out of ERROR restarts the inner work, not every
     * state change.
     */
    private val errorStates = playerState
        .map { it == JasperPlayerState.ERROR }
        .distinctUntilChanged()

    /**
     * Shared so all subscribers reuse one upstream chain instead of each starting its own SSAI
     * session.
     */
    override val ssaiPlaybackInfo: Publisher<SSAIPlaybackInfo> = isAirplayStreaming
        .distinctUntilChanged()
        .safeCombine(manifestMetadata, adTag)
        .switchMap { (isAirplayStreaming, manifestMetadata, adTag) ->
            playbackInfoFor(isAirplayStreaming, manifestMetadata, adTag)
        }.shared()

    private fun playbackInfoFor(
        isAirplayStreaming: Boolean,
        manifestMetadata: JasperManifestMetadata,
        adTag: JasperOptional<String?>
    ): Publisher<SSAIPlaybackInfo> = errorStates
        .switchMap { isError ->
            if (isError) {
                // Emits nothing and never completes, so no new info appears until the error
                // clears. Clearing it reruns the decision and may start a new session.
                Publishers.never<SSAIPlaybackInfo>()
            } else {
                JasperLogger.getInstance().d("SSAI Coordinator", "isAirplayStreaming is $isAirplayStreaming, will change SSAI playback info")
                if (isAirplayStreaming && !manifestMetadata.isLive && ssaiUseCase.isSSAIEnabled()) {
                    // A missing FairPlay CAPI URL becomes an empty string rather than failing.
                    withSsaiPlaybackInfo(startSsaiSession(manifestMetadata.manifestUrlData.capiManifestUrls[JasperManifestType.HLS_FAIR_PLAY].orEmpty(), adTag))
                } else {
                    loadPlaybackInfo(manifestMetadata.manifestUrlData.manifestUrls[JasperManifestType.HLS_FAIR_PLAY].orEmpty())
                }
            }
        }

    private fun startSsaiSession(manifestUrl: String, adTag: JasperOptional<String?>): Promise<SSAISession> =
        if (ssaiUseCase.isClientSideReportingEnabled()) {
            // The ad tag's value may be null and is passed through as is.
            ssaiUseCase.startClientSideSSAISession(manifestUrl, adTag.value)
        } else {
            ssaiUseCase.startServerSideSSAISession(manifestUrl, adTag.value)
        }

    /**
     * Builds SSAI info from the session's manifest and tracking URLs with both SSAI flags true.
     */
    private fun withSsaiPlaybackInfo(ssaiSessionMetadataPromise: Promise<SSAISession>): Promise<SSAIPlaybackInfo> = Promise.from(currentTimestamp)
        .onSuccessReturn { timestamp ->
            ssaiSessionMetadataPromise.onSuccessReturn { ssaiSessionMetadata ->
                Promise.resolve(
                    SSAIPlaybackInfo(true, ssaiSessionMetadata.manifestUrl, ssaiSessionMetadata.trackingUrl, timestamp, true)
                )
            }
        }

    /**
     * Plain playback has no tracking URL, and both SSAI flags are false.
     */
    private fun loadPlaybackInfo(manifestUrl: String): Publisher<SSAIPlaybackInfo> = Promise.from(currentTimestamp)
        .map { timestamp ->
            SSAIPlaybackInfo(false, manifestUrl, null, timestamp, false)
        }

    companion object
}
