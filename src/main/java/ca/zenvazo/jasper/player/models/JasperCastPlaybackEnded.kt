/*
 * Holds a flag saying whether playback has ended, decoded from a string by the companion's
 * deserialize through the shared HTTP configuration decoder.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
internal data class JasperCastPlaybackEnded(
    @SerialName("isPlaybackEnded")
    val isPlaybackEnded: Boolean
) {

    companion object {

        /**
         * Returns null or the decoded object, as JasperHttpConfigurationUtils.decodeFromString
         * decides.
         */
        fun deserialize(from: String): JasperCastPlaybackEnded? =
            JasperHttpConfigurationUtils.decodeFromString(serializer(), from)
    }
}
