/*
 * Serializable extra audio track: a language plus a described-video flag.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastExtraAudioTrack(
    val language: String,
    val isDescribedVideo: Boolean,
)
