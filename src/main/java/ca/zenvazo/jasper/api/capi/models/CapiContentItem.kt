/*
 * Models one content item from a JSON response as a serializable data class, mapping PascalCase
 * keys to properties through SerialName. Only id has no default, so it is the one key decoding
 * cannot do without. Strings such as name, agvotCode and qfrCode fall back to empty text, while
 * other absent sections become null. BroadcastDateTime is parsed by JasperInstantSerializer rather
 * than the default Instant handling.
 */
package ca.zenvazo.jasper.api.capi.models

import ca.zenvazo.jasper.utils.JasperInstantSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
@Instrumented
data class CapiContentItem(
    @SerialName("Id")
    val id: String,
    @SerialName("Name")
    val name: String = "",
    @SerialName("Desc")
    val description: String? = "",
    @SerialName("Type")
    val type: String? = null,
    @SerialName("Media")
    val media: CapiMedia? = null,
    @SerialName("ContentPackages")
    val contentPackages: List<CapiContentPackage>? = null,
    @SerialName("Authentication")
    val authentication: CapiAuthentication? = null,
    @SerialName("Images")
    val images: List<CapiImage>? = null,
    @Serializable(with = JasperInstantSerializer::class)
    @SerialName("BroadcastDateTime")
    val broadcastDateTime: Instant? = null,
    @SerialName("RatingWarnings")
    val ratingWarnings: List<CapiRatingWarning>? = null,
    @SerialName("AgvotCode")
    val agvotCode: String = "",
    @SerialName("QfrCode")
    val qfrCode: String = "",
    @SerialName("Season")
    val season: CapiSeason? = null,
    @SerialName("Episode")
    val episode: String? = null,
    @SerialName("Genres")
    val genres: List<CapiGenre>? = null,
    @SerialName("People")
    val people: List<CapiPeople>? = null,
    @SerialName("ChannelAffiliate")
    val channelAffiliate: CapiChannelAffiliate? = null,
    @SerialName("Owner")
    val owner: CapiOwner? = null,
    @SerialName("RevShare")
    val revShares: List<CapiRevShare>? = null,
    @SerialName("AdTarget")
    val adTarget: String? = null,
    @SerialName("Tags")
    val tags: List<CapiTag>? = null,
    @SerialName("Keywords")
    val keywords: List<CapiKeyword>? = null,
    @SerialName("AdRights")
    val adRights: CapiAdRights? = null,
    @SerialName("SpokenLanguage")
    val spokenLanguage: String? = null,
) {
    // Each fieldKey here equals the SerialName of a property above, but Id, Name,
    // BroadcastDateTime, RatingWarnings, Genres, People, Episode, SpokenLanguage and the rating
    // codes have no entry.
    @Instrumented
    enum class Fields(override val fieldKey: String) : CapiIncludeFields {
        /**
         * A missing Desc key decodes to an empty string, while an explicit JSON null stays null.
         */
        DESC("Desc"),
        TYPE("Type"),
        MEDIA("Media"),
        IMAGES("Images"),
        CONTENT_PACKAGES("ContentPackages"),
        AUTHENTICATION("Authentication"),
        SEASON("Season"),
        CHANNEL_AFFILIATE("ChannelAffiliate"),
        OWNER("Owner"),
        /**
         * The key is singular but maps to the revShares list.
         */
        REV_SHARE("RevShare"),
        AD_TARGET("AdTarget"),
        KEYWORDS("Keywords"),
        AD_RIGHTS("AdRights"),
        TAGS("Tags")
    }
}
