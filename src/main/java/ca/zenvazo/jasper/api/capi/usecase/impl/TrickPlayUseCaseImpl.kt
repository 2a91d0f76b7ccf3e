/*
 * Works out which trick-play mode the player gets and, when previews are possible, loads their
 * cues. fetchTrickPlay returns Disabled unless trick play is enabled and the content is not live,
 * and returns SeekOnScrub when offline. Otherwise it makes three sequential requests. First it
 * fetches a WebVTT manifest URL filtered for trick play. Next it downloads that reference
 * manifest, whose text is treated as a further URL. Finally, if that URL ends in the JPEG manifest
 * name, it downloads the manifest and parses it into cues. Any failure in that chain yields
 * enabled-without-cues. updateTrickPlay runs this for a loaded session and hands the result to a
 * callback.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.TrickPlayUseCase
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.webvtt.TrickPlayWebVttParser

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal class TrickPlayUseCaseImpl(
    private val capiRepository: CapiRepository,
    private val trickPlayWebVttParser: TrickPlayWebVttParser
) : TrickPlayUseCase {

    companion object {
        /**
         * Suffix a URL must end with to be treated as the JPEG trick-play manifest.
         */
        private const val JPEG_MANIFEST_NAME = "jpeg/manifest.vtt"
    }

    override fun fetchTrickPlay(
        contentId: String,
        contentPackageId: String,
        destination: String,
        token: String?,
        encryptedLocation: String?,
        isOffline: Boolean,
        isTrickPlayEnabled: Boolean,
        isLive: Boolean
    ): Publisher<JasperTrickPlay> =
        when {
            // Live content is Disabled even when trick play is enabled, and this check comes
            // before the offline one.
            isTrickPlayEnabled && !isLive -> {
                if (isOffline) {
                    // Offline playback skips all network calls and falls back to seeking while
                    // scrubbing.
                    just(JasperTrickPlay.SeekOnScrub)
                } else {
                    // The first request asks for the manifest URL with a data-saver filter and the
                    // trick-play reference action.
                    capiRepository
                        .getManifestUrl(
                            contentId,
                            contentPackageId,
                            destination,
                            encryptedLocation,
                            token,
                            JasperManifestType.WEB_VTT.extension,
                            JasperScottyFilter.DATASAVER,
                            listOf("action" to "reference", "filter" to "trickplay")
                        )
                        .switchMap { capiRepository.getManifestWebVTT(it, token) }
                        .switchMap {
                            // Here the value is the text of the reference manifest, used directly
                            // as the next URL.
                            when {
                                // This second download is made without the access token.
                                it.isJpegManifestUrl() -> capiRepository.getManifestWebVTT(it).map { trickPlayManifest ->
                                    val baseUrl = it.replace("manifest.vtt", "")
                                    val cues = trickPlayWebVttParser.parse(trickPlayManifest, baseUrl)
                                    JasperTrickPlay.enabledWithCues(cues)
                                }
                                else -> {
                                    // A reference that does not point to a JPEG manifest still
                                    // enables trick play, just with no preview images.
                                    JasperLogger.instance.e("TrickPlayUseCaseImpl", "Invalid trickplay manifest url")
                                    just(JasperTrickPlay.enabledWithoutCues())
                                }
                            }
                        }.onErrorReturn {
                            // Errors from any of the three requests or from parsing end here, so
                            // the player keeps trick play without cues instead of failing.
                            JasperLogger.instance.e("TrickPlayUseCaseImpl", "Unable to fetch trick play cues: ${it.message}")
                            JasperTrickPlay.enabledWithoutCues()
                        }
                }
            }
            else -> just(JasperTrickPlay.Disabled)
        }

    /**
     * An exact, case-sensitive suffix check; query strings or different casing fail it.
     */
    private fun String.isJpegManifestUrl() = endsWith(JPEG_MANIFEST_NAME)

    override fun updateTrickPlay(
        sessionInformation: DataState<JasperPlaybackSessionInfo, Throwable>,
        destinationCode: String,
        accessToken: String?,
        isTrickPlayEnabled: Boolean,
        update: (JasperTrickPlay) -> Unit
    ) {
        // Loading and error states are ignored, and update is never called for them.
        if (sessionInformation is DataState.Data) {
            // Content, package, location and live flag come from the manifest metadata, and the
            // offline flag from the playback request. The resolved mode is passed to update on
            // success.
            Promise.from(
                fetchTrickPlay(
                    sessionInformation.value.metaData.manifestMetadata.contentId,
                    sessionInformation.value.metaData.manifestMetadata.contentPackageId,
                    destinationCode,
                    accessToken,
                    sessionInformation.value.metaData.manifestMetadata.encryptedLocation,
                    sessionInformation.value.playbackRequest.isOffline,
                    isTrickPlayEnabled,
                    sessionInformation.value.metaData.manifestMetadata.isLive
                )
            ).onSuccess(update)
        }
    }
}
