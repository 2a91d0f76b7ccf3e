/*
 * Decodes an encoded extra-audio-track list and expands it so each described-video track also has
 * a plain track in its language; the wrapper mirrors the encoded object, while callers get the
 * flat list.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastExtraAudoTracks(
    val extraAudioTracks: List<JasperCastExtraAudioTrack>
) {

    @JasperInternalAPI
    companion object {

        const val FAKE_ML_STATUS_REQUEST = "{\"extraTracksStatus\": true}"

        // Each described-video track is preceded by a plain copy in the same language
        fun deserialize(from: String): List<JasperCastExtraAudioTrack> {
            val audioTracksResponse = JasperHttpConfigurationUtils.decodeFromString(serializer(), from)
            // A null decode result becomes an empty list.
            return audioTracksResponse?.let {
                // All plain copies come first, then every original track, e.g. [fr described, en
                // plain] becomes [fr plain, fr described, en plain]; a plain track that already
                // exists is not deduplicated.
                val audioTracks = it.extraAudioTracks.filter { track -> track.isDescribedVideo }
                    .map { track -> JasperCastExtraAudioTrack(language = track.language, isDescribedVideo = false) } + audioTracksResponse.extraAudioTracks

                audioTracks
            } ?: emptyList()
        }
    }
}
