package ca.zenvazo.jasper.api.capi.models

import ca.zenvazo.jasper.utils.JasperInstantSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * CAPI Content Item model.
 *
 * @param id CAPI ID
 * @param name Content item name
 * @param description Content item description
 * @param type Content item type
 * @param media CAPI media element
 * @param contentPackages ContentPackages array
 * @param authentication Content item Authentication model
 * @param images Images array
 * @param broadcastDateTime Content item BroadcastDateTime
 * @param ratingWarnings RatingWarnings array
 * @param agvotCode Content item AgvotCode
 * @param qfrCode Content item QfrCode
 * @param season JasperSeason model
 * @param episode episode number
 * @param genres Genre array
 * @param channelAffiliate ChannelAffiliate model
 * @param owner Content item Owner model
 * @param revShares RevShare array
 * @param adTarget AdTarget string
 * @param tags Tags array
 * @param omniture Content item Omniture
 * @param keywords Content item Keywords
 * @param adRights Content item AdRights model
 */
@Serializable
data class JasperContentItem(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String = "",
    @SerialName("Desc") val description: String? = "",
    @SerialName("Type")
    @Serializable(with = JasperContentTypeSerializer::class)
    val type: Type? = null,
    @SerialName("Media") val media: JasperMedia? = null,
    @SerialName("ContentPackages") val contentPackages: List<JasperCapiContentPackage>? = null,
    @SerialName("Authentication") val authentication: JasperCapiAuthentication? = null,
    @SerialName("Images") val images: List<JasperCapiImage>? = null,
    @SerialName("BroadcastDateTime")
    @Serializable(with = JasperInstantSerializer::class)
    val broadcastDateTime: Instant? = null,
    @SerialName("RatingWarnings") val ratingWarnings: List<JasperRatingWarning>? = null,
    @SerialName("AgvotCode") val agvotCode: String = "",
    @SerialName("QfrCode") val qfrCode: String = "",
    @SerialName("Season") val season: JasperSeason? = null,
    @SerialName("Episode") val episode: Int? = null,
    @SerialName("Genres") val genres: List<JasperGenre>? = null,
    @SerialName("ChannelAffiliate") val channelAffiliate: JasperChannelAffiliate? = null,
    @SerialName("Owner") val owner: JasperOwner? = null,
    @SerialName("RevShare") val revShares: List<JasperRevShare>? = null,
    @SerialName("AdTarget") val adTarget: String? = null,
    @SerialName("Tags") val tags: List<JasperTag>? = null,
    @SerialName("Omniture") val omniture: String? = "",
    @SerialName("Keywords") val keywords: List<JasperKeyword>? = null,
    @SerialName("AdRights") val adRights: JasperAdRights? = null
) {
    // Has no backing field, so it is not serialized. It is false when the authentication block is
    // absent.
    val requiresAuthentication: Boolean
        get() = authentication?.isRequired ?: false

    // Evaluated once at construction, and copy() evaluates it again from the new values. Both
    // season number and episode must be above zero, so season 0 or a null episode gives false.
    @SerialName("containsSeasons")
    val containsSeasons: Boolean = season.let { s ->
        s != null && s.number > 0 && episode != null && episode > 0
    }

    // A null type is treated as EPISODE, so the flags below never see null.
    @SerialName("contentType")
    val contentType: Type = type ?: Type.EPISODE

    @SerialName("isLive")
    val isLive: Boolean = contentType == Type.LIVE

    @SerialName("isExtra")
    val isExtra: Boolean = contentType == Type.EXTRA

    @SerialName("isPromo")
    val isPromo: Boolean = contentType == Type.PROMO

    // True for every type except LIVE, including EXTRA and PROMO.
    @SerialName("isVOD")
    val isVOD: Boolean = !isLive

    enum class Type(val value: String) {
        EPISODE("episode"),
        EVENT("event"),
        SPORTS("sports"),
        STORY("story"),
        /**
         * The wire value "feature" differs from the constant name MOVIE.
         */
        MOVIE("feature"),
        EXTRA("extra"),
        /**
         * The wire value "stream" differs from the constant name LIVE.
         */
        LIVE("stream"),
        SEGMENT("segment"),
        PROMO("promo");

        companion object {
            fun fromTypeValue(typeValue: String?): Type? {
                // Only the input is lowercased, so "Stream" or "STREAM" both match LIVE. A null or
                // unknown value returns null, not a default.
                return values().firstOrNull { it.value == typeValue?.lowercase() }
            }
        }
    }

    // Each value equals one of the @SerialName keys above.
    enum class Fields(override val value: String) : JasperIncludeFields {
        DESC("Desc"),
        TYPE("Type"),
        MEDIA("Media"),
        IMAGES("Images"),
        CONTENT_PACKAGES("ContentPackages"),
        AUTHENTICATION("Authentication"),
        SEASON("Season"),
        CHANNEL_AFFILIATE("ChannelAffiliate"),
        OWNER("Owner"),
        REV_SHARE("RevShare"),
        AD_TARGET("AdTarget"),
        OMNITURE("Omniture"),
        KEYWORDS("Keywords"),
        AD_RIGHTS("AdRights");
    }
}
