package ca.zenvazo.jasper.api.rte.model.serie

import ca.zenvazo.jasper.api.rte.model.RteImage
import kotlinx.serialization.Serializable

/**
 * One episode of a season, as the Flexmon back end lists it.
 */
@Serializable
data class RteEpisode(
    val id: String,
    val name: String = "",
    val description: String? = null,
    val durationInSeconds: Float? = null,
    val episodeNumber: String? = null,
    val images: List<RteImage> = emptyList(),
    val type: String? = null,
    val locked: Boolean? = null,
)
