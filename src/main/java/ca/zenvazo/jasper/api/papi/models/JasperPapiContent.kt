package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.Serializable

/**
 * A recommended content's details as PapiContentItemMapper reads them; absent lists decode as empty.
 */
@Serializable
data class JasperPapiContent(
    val packages: List<JasperPapiPackage>? = listOf(),
    @Serializable(with = JasperPapiContentTypeSerializer::class)
    val contentType: ContentType? = null,
    val broadcastDate: String? = null,
    val seasonNumber: String? = null,
    val episodeNumber: String? = null,
    val people: List<JasperPapiPeople>? = listOf(),
    val ratingWarnings: List<RatingWarning>? = listOf(),
    val agvotCode: String? = null,
    val qfrCode: String? = null,
    val description: String? = null,
    val shortDescription: String? = null,
    val languageData: List<LanguageData>? = listOf(),
    val genres: List<JasperPapiGenres>? = listOf()
) {
    @Serializable
    data class RatingWarning(val code: String? = null)

    /** The texts in another language than the default (English) ones. */
    @Serializable
    data class LanguageData(
        val languageId: String? = null,
        val title: String? = null,
        val description: String? = null,
        val shortDescription: String? = null
    )

    /** The same type values as the content API's (JasperContentType). */
    enum class ContentType(val value: String) {
        EPISODE("episode"),
        EVENT("event"),
        SPORTS("sports"),
        STORY("story"),
        MOVIE("feature"),
        EXTRA("extra"),
        LIVE("stream"),
        SEGMENT("segment"),
        PROMO("promo");

        companion object {
            fun fromTypeValue(typeValue: String?): ContentType? = entries.find { it.value.equals(typeValue, ignoreCase = true) }
        }
    }
}
