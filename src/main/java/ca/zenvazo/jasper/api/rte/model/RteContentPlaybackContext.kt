package ca.zenvazo.jasper.api.rte.model

import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.utils.JasperInstantSerializer
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * What the Flexmon back end tells of one content before it plays.
 */
@Serializable
data class RteContentPlaybackContext(
    val contentId: String,
    val name: String = "",
    val description: String? = null,
    val contentType: String? = null,
    val media: RteMedia? = null,
    val contentPackage: RteContentPackage,
    val packageCode: String? = null,
    val destinationId: Int? = null,
    val locked: Boolean? = null,
    val isAvailableForFree: Boolean? = null,
    val images: List<RteImage>? = null,
    @Serializable(with = JasperInstantSerializer::class)
    val broadcastDateTime: Instant? = null,
    val ratingWarnings: List<RteRatingWarning>? = null,
    val agvotCode: String? = null,
    val qfrCode: String? = null,
    val season: RteSeason? = null,
    val episodeNumber: String? = null,
    val genres: List<String>? = null,
    val people: List<RtePeople>? = null,
    val keywords: List<String>? = null,
    val owner: String? = null,
    val revShares: List<RteRevShare>? = null,
    val adTarget: String? = null,
    val tags: List<String>? = null,
    val videoAdRule: String? = null,
    val displayAdRule: String? = null,
    val adCallStreamType: String? = null,
    val originalLanguage: String? = null,
    val adUnitStatus: String? = null,
    val availableContentPackages: List<RteContentPackage>? = null,
)
