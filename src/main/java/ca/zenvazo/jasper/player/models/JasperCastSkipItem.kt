package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils

import kotlinx.serialization.Serializable

/**
 * The break (intro, recap) the cast receiver offers to skip, while its skip button shows.
 */
@Serializable
data class JasperCastSkipItem(
    val skipMessage: String? = null,
    val isActive: Boolean = false,
) {
    companion object {
        /** No skip button on the receiver. */
        val inactive = JasperCastSkipItem()

        /** The receiver's message, or null when it is not one. */
        fun deserialize(from: String): JasperCastSkipItem? = JasperHttpConfigurationUtils.decodeFromString(serializer(), from)
    }
}
