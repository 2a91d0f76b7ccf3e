package ca.zenvazo.jasper.cast

import kotlinx.serialization.Serializable

/**
 * The content item a cast receiver reports as playing, as CastContentItemSerializer reads it.
 */
@Serializable
data class CastContentItemJsonResponse(
    val contentId: String? = null,
    val destinationCode: String? = null,
    val metadata: Metadata? = null,
    val language: Language? = null,
) {
    @Serializable
    data class Metadata(
        val title: String? = null,
        val seriesTitle: String? = null,
        val season: String? = null,
        val episode: String? = null,
    )

    @Serializable
    data class Language(
        val ui: String? = null,
        val playback: String? = null,
    )
}
