package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One episode of a season, as the content API lists it.
 */
@Serializable
data class CapiEpisode(
    @SerialName("Id")
    val id: String,
    @SerialName("Name")
    val name: String = "",
    @SerialName("Desc")
    val description: String? = null,
    @SerialName("Episode")
    val episode: Int? = null,
    @SerialName("Type")
    val type: String? = null,
    @SerialName("Season")
    val season: CapiSeason? = null,
    @SerialName("ContentPackages")
    val contentPackages: List<CapiContentPackage>? = null,
    @SerialName("Images")
    val images: List<CapiImage>? = null,
    @SerialName("Authentication")
    val authentication: CapiAuthentication? = null,
) {
    // Each fieldKey repeats the @SerialName of the matching property (Id and Name always come).
    enum class Fields(override val fieldKey: String) : CapiIncludeFields {
        DESC("Desc"),
        EPISODE("Episode"),
        TYPE("Type"),
        SEASON("Season"),
        CONTENT_PACKAGES("ContentPackages"),
        IMAGES("Images"),
        AUTHENTICATION("Authentication")
    }
}
