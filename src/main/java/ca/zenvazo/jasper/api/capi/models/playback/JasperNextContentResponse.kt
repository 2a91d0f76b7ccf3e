package ca.zenvazo.jasper.api.capi.models.playback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The content API's up-next proposal for a content: the id of the content to play next and the
 * destination it is played in. The full item is then fetched by that id.
 */
@Serializable
data class JasperNextContentResponse(
    @SerialName("Id")
    val id: String,
    @SerialName("Destination")
    val destination: String = "",
)
