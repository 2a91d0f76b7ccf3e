/*
 * Picks the video track source by platform and hides tracks that lack a positive bitrate. On web,
 * each manifest URL yields the track read from its HLS manifest, or the input track when the URL
 * is absent; elsewhere the input track passes through.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.ManifestContentMetadataUseCase
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.usecase.VideoTrackUseCase
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

class VideoTrackUseCaseImpl(private val platform: JasperPlatform, private val manifestContentMetadataUseCase: ManifestContentMetadataUseCase) : VideoTrackUseCase {
    override fun processVideoTrack(
        inputVideoTrack: Publisher<JasperPlayerTrack.Video?>,
        manifestUrl: Publisher<JasperOptional<String>>,
        supportedHDRFormat: JasperSupportedHDRFormat
    ): Publisher<JasperPlayerTrack.Video?> {
        val videoTracks = if (platform.isWeb(true)) {
            // Equal consecutive URLs don't re-read the manifest, and switchMap drops the previous
            // URL's track stream.
            manifestUrl
                .distinctUntilChanged()
                .switchMap { url ->
                    url.value?.let { manifestContentMetadataUseCase.getVideoTrackFromHlsManifestUrl(it, supportedHDRFormat) } ?: inputVideoTrack
                }
        } else {
            inputVideoTrack
        }

        return videoTracks.map {
            // A null track or a bitrate of 0 or less emits null, while a bitrate of 800000 keeps
            // the track.
            it.takeIf { (it?.bitrate ?: 0) > 0 }
        }
    }
}
