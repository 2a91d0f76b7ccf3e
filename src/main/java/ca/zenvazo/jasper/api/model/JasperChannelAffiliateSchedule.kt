package ca.zenvazo.jasper.api.model

import kotlinx.serialization.Serializable

/**
 * One program of a channel's schedule; times are ISO-8601 strings.
 */
@Serializable
data class JasperChannelAffiliateSchedule(
    val shortDescription: String? = null,
    val directors: List<String> = emptyList(),
    val duration: Int? = null,
    val endTime: String? = null,
    val entityType: String? = null,
    val episodeNumber: String? = null,
    val gameId: String? = null,
    val genres: List<String> = emptyList(),
    val images: List<JasperImage>? = null,
    val isBlackedOut: Boolean? = null,
    val longDescription: String? = null,
    val name: String? = null,
    val qualifiers: List<String> = emptyList(),
    val ratings: List<JasperRatingWarning>? = null,
    val releaseYear: Int? = null,
    val seasonNumber: Int? = null,
    val startTime: String? = null,
    val subType: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val topCast: List<String> = emptyList(),
    val tmsId: String? = null,
)
