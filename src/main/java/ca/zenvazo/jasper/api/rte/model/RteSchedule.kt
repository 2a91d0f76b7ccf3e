package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.Serializable

/**
 * One program of a channel's schedule; times are ISO-8601 strings.
 */
@Serializable
data class RteSchedule(
    val eventTitle: String? = null,
    val episodeTitle: String? = null,
    val description: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val episodeNumber: String? = null,
    val seasonNumber: Int? = null,
    val genres: List<String>? = null,
    val images: List<RteImage>? = null,
    val qualifiers: List<String>? = null,
    val ratings: List<RteRatingWarning>? = null,
)
