package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils

import kotlinx.serialization.Serializable

/**
 * The next content the cast receiver proposes, while its up-next card shows.
 */
@Serializable
data class JasperCastUpNextItem(
    val contentName: String = "",
    val episodeInfo: String = "",
    val imageUrl: String = "",
    val isActive: Boolean = false,
) {
    companion object {
        /** No up-next card on the receiver. */
        val inactive = JasperCastUpNextItem()

        /** The receiver's message, or null when it is not one. */
        fun deserialize(from: String): JasperCastUpNextItem? = JasperHttpConfigurationUtils.decodeFromString(serializer(), from)
    }
}
