package ca.zenvazo.jasper.api.model

/**
 * A content proposed to watch next at the end of the current one.
 */
data class WatchNextContent(
    val contentId: String? = null,
    val mediaId: String? = null,
    val mediaName: String? = null,
    val contentName: String? = null,
    val contentType: String? = null,
    val description: String? = null,
    val contentDuration: Float? = null,
    val broadcastDate: String? = null,
    val seasonNumber: String? = null,
    val episodeNumber: String? = null,
    val genres: List<String>? = null,
    val cast: List<String>? = null,
    val ratingWarnings: List<String>? = null,
    val agvotCode: String? = null,
    val qfrCode: String? = null,
    val isDescribedVideo: Boolean? = null,
    val isLocked: Boolean? = null,
    val backgroundImageUrl: String? = null,
)
