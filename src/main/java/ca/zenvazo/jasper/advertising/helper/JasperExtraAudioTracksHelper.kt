package ca.zenvazo.jasper.advertising.helper

import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.tracks.BaseAudioTrack
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

internal object JasperExtraAudioTracksHelper {

    /**
     * Combines extra audio tracks not declared in the manifest.
     *
     * This operator combines two publishers:
     * the [JasperPlayerTrack.Audio] from the manifest
     * and the additional [JasperAudioTrack]s that are not in the manifest.
     */
    internal fun combineAudioTracks(
        audioTracks: Publisher<List<JasperPlayerTrack.Audio>>,
        extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>>,
    ): Publisher<List<BaseAudioTrack>> {
        return audioTracks.safeCombine(extraAudioTracks)
            .map(::mergeAudioTracks)
    }

    /**
     * Filters additional audio tracks that are not specified in the manifest.
     *
     * @param audioTracks a list of [JasperPlayerTrack.Audio] included in the manifest
     * @param extraAudioTracks the additional [JasperAudioTrack] that are not in the manifest
     *
     * @return the list of [JasperPlayerTrack.ExtraAudio] that are not in the manifest
     */
    internal fun extraAudioTracksNotInManifest(
        audioTracks: List<JasperPlayerTrack.Audio>,
        extraAudioTracks: JasperOptional<Array<JasperAudioTrack>>
    ): List<JasperPlayerTrack.ExtraAudio> {
        // Languages are compared lowercased, so an extra "EN" track is dropped when the manifest
        // already has "en".
        val manifestLanguages = audioTracks.map { it.language.lowercase() }

        // A null optional gives no extras. Extras with the same language as each other are all
        // kept, and each starts disabled.
        return extraAudioTracks.value
            .orEmpty()
            .filter { it.language.lowercase() !in manifestLanguages }
            .map { audioTrack ->
                JasperPlayerTrack.ExtraAudio(
                    language = audioTrack.language,
                    isDescribedVideo = audioTrack.isDescribedVideo,
                    isSurroundSound = false
                )
            }
    }

    private fun mergeAudioTracks(pair: Pair<List<JasperPlayerTrack.Audio>, JasperOptional<Array<JasperAudioTrack>>>): List<BaseAudioTrack> =
        pair.let { (audioTracks, extraAudioTracks) ->
            val extraAudioTracksNotInManifest =
                extraAudioTracksNotInManifest(audioTracks, extraAudioTracks)

            // Manifest tracks keep their order and come first. The extra tracks are appended after
            // them in the order they were given.
            audioTracks + extraAudioTracksNotInManifest
        }
}
