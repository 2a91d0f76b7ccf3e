/*
 * Decides which trickplay mode a playback session gets and delivers it to a callback.
 * updateTrickPlay acts only on a session already in the Data state and hands fetchTrickPlay's
 * publisher to a Promise bound to the given CancellableManager. fetchTrickPlay picks Disabled,
 * SeekOnScrub or a cue-based mode. The cue path fetches the WebVTT manifest and parses it into
 * cues against the manifest's folder. It falls back to enabledWithoutCues on any error, or when
 * the URL is not a JPEG trickplay manifest.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.ManifestDataAdapter
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.TrickPlayUseCase
import ca.zenvazo.jasper.webvtt.TrickPlayWebVttParser

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class TrickPlayUseCaseImpl(
    private val manifestDataAdapter: ManifestDataAdapter,
    private val trickPlayWebVttParser: TrickPlayWebVttParser,
    private val platformInformation: JasperPlatformInformation
) : TrickPlayUseCase {
    companion object {
        /**
         * A URL must contain this before it is fetched; the cue base path is later cut before the
         * shorter manifest.vtt part.
         */
        private const val JPEG_TRICKPLAY_MANIFEST_SUBSTRING = "jpeg/manifest.vtt"
        private const val JASPER_TRICKPLAY_TAG = "TrickPlayUseCaseImpl"
    }

    override fun updateTrickPlay(
        sessionInformation: DataState<JasperPlaybackSessionInfo, Throwable>,
        isTrickPlayEnabled: Boolean,
        cancellableManager: CancellableManager,
        update: (JasperTrickPlay) -> Unit
    ) {
        // Loading and error states are ignored, so update is never called for them; update runs
        // only through onSuccess.
        if (sessionInformation is DataState.Data) {
            Promise.from(fetchTrickPlay(sessionInformation.value, isTrickPlayEnabled), cancellableManager).onSuccess(update)
        }
    }

    internal fun fetchTrickPlay(
        sessionInfo: JasperPlaybackSessionInfo,
        isTrickPlayEnabled: Boolean
    ): Publisher<JasperTrickPlay> {
        // Live streams and a false isTrickPlayEnabled both yield Disabled, and this check comes
        // before the offline one, so an offline live session is also Disabled.
        if (isTrickPlayEnabled &&
            !sessionInfo.manifestMetadata.isLive &&
            !isTrickPlayDisabled()
        ) {
            // Offline sessions skip the manifest fetch entirely and get SeekOnScrub.
            if (sessionInfo.playbackRequest.isOffline) {
                return just(JasperTrickPlay.SeekOnScrub)
            }
            // Each new trickplay manifest URL replaces the previous cue fetch, and a null URL is
            // passed on as an empty string.
            return sessionInfo.manifestMetadata.manifestUrlData.trickplayManifestUrl.switchMap { (trickPlayManifestUrl) ->
                fetchTrickPlayCues(trickPlayManifestUrl ?: "")
            }
        }
        return just(JasperTrickPlay.Disabled)
    }

    private fun fetchTrickPlayCues(trickPlayWebVTTManifestUrl: String): Publisher<JasperTrickPlay> {
        return if (isTrickPlayManifestUrl(trickPlayWebVTTManifestUrl)) {
            // onErrorReturn sits after map, so a failure in either fetching or parsing the
            // manifest yields enabledWithoutCues instead of an error.
            manifestDataAdapter.fetchWebVTTManifest(trickPlayWebVTTManifestUrl)
                .map { trickPlayManifest -> parseTrickPlayCues(trickPlayWebVTTManifestUrl, trickPlayManifest) }
                .onErrorReturn(::recoverFromTrickPlayError)
        } else {
            // A URL that fails the check is logged and still leaves trickplay enabled, only
            // without cues.
            JasperLogger.instance.e(JASPER_TRICKPLAY_TAG, "Invalid trickplay manifest url")
            just(JasperTrickPlay.enabledWithoutCues())
        }
    }

    /**
     * Logs the error's message, or a fixed message when that is null, and keeps trickplay enabled
     * with no cues.
     */
    private fun recoverFromTrickPlayError(throwable: Throwable): JasperTrickPlay {
        JasperLogger.instance.e(JASPER_TRICKPLAY_TAG, throwable.message ?: "Error fetching trickplay cues")
        return JasperTrickPlay.enabledWithoutCues()
    }

    /**
     * For a URL ending in a/b/jpeg/manifest.vtt the parser gets the base a/b/jpeg/; the earlier
     * URL check ensures manifest.vtt is present, so substringBefore never falls back to returning
     * the whole string.
     */
    private fun parseTrickPlayCues(trickPlayWebVTTManifestUrl: String, trickPlayManifest: String): JasperTrickPlay {
        // Cue image paths are resolved relative to the manifest's base URL
        return JasperTrickPlay.enabledWithCues(
            trickPlayWebVttParser.parse(
                trickPlayManifest,
                trickPlayWebVTTManifestUrl.substringBefore("manifest.vtt")
            )
        )
    }

    private fun isTrickPlayDisabled(): Boolean {
        return false
    }

    private fun isTrickPlayManifestUrl(proxyUrl: String): Boolean {
        return proxyUrl.contains(JPEG_TRICKPLAY_MANIFEST_SUBSTRING)
    }
}
