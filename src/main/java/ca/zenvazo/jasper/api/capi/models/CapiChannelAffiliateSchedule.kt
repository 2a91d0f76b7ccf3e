package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One program of a channel's schedule, as the content API lists it; times are ISO-8601 strings.
 */
@Serializable
data class CapiChannelAffiliateSchedule(
    @SerialName("ShortDescription")
    val shortDescription: String? = null,
    @SerialName("Directors")
    val directors: List<String>? = null,
    @SerialName("Duration")
    val duration: Int? = null,
    @SerialName("EndTime")
    val endTime: String? = null,
    @SerialName("EntityType")
    val entityType: String? = null,
    @SerialName("EpisodeNumber")
    val episodeNumber: String? = null,
    @SerialName("GameId")
    val gameId: String? = null,
    @SerialName("Genres")
    val genres: List<String>? = null,
    @SerialName("Images")
    val images: List<CapiImage>? = null,
    @SerialName("IsBlackedOut")
    val isBlackedOut: Boolean? = null,
    @SerialName("LongDescription")
    val longDescription: String? = null,
    @SerialName("Name")
    val name: String? = null,
    @SerialName("Qualifiers")
    val qualifiers: List<String>? = null,
    @SerialName("Ratings")
    val ratings: List<CapiRatingWarning>? = null,
    @SerialName("ReleaseYear")
    val releaseYear: Int? = null,
    @SerialName("SeasonNumber")
    val seasonNumber: Int? = null,
    @SerialName("StartTime")
    val startTime: String? = null,
    @SerialName("SubType")
    val subType: String? = null,
    @SerialName("Title")
    val title: String? = null,
    @SerialName("TopCast")
    val topCast: List<String>? = null,
    @SerialName("TmsId")
    val tmsId: String? = null,
) {
    /** The fields this item's request asks the content API to include. */
    enum class Fields(override val fieldKey: String) : CapiIncludeFields {
        SHORT_DESCRIPTION("ShortDescription"),
        DIRECTORS("Directors"),
        DURATION("Duration"),
        END_TIME("EndTime"),
        ENTITY_TYPE("EntityType"),
        EPISODE_NUMBER("EpisodeNumber"),
        GAME_ID("GameId"),
        GENRES("Genres"),
        IMAGES("Images"),
        IS_BLACKED_OUT("IsBlackedOut"),
        LONG_DESCRIPTION("LongDescription"),
        QUALIFIERS("Qualifiers"),
        RATINGS("Ratings"),
        RELEASE_YEAR("ReleaseYear"),
        SEASON_NUMBER("SeasonNumber"),
        START_TIME("StartTime"),
        SUB_TYPE("SubType"),
        TOP_CAST("TopCast"),
        TMS_ID("TmsId"),
    }
}
