/*
 * Models one video item decoded by kotlinx.serialization from JSON whose keys are mostly
 * capitalized, mapping each key to a property. Nearly every field is nullable or defaulted, so
 * missing keys decode without error. Three transient values are derived once at construction from
 * type, authentication and tags, and are left out when encoding.
 */
package com.evtara.media.sdk.model.capi.video

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.usecase.viewdata.SportsChannelAffiliate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only Id lacks a default, so a payload without it fails to decode. duration has no SerialName and
 * is read from the lowercase key "duration".
 */
@Serializable data class VideoItemData(
    @SerialName("Id") val id: AxisContentId,
    @SerialName("Name") val name: String? = null,
    @SerialName("Desc") val desc: String? = null,
    @SerialName("ShortDesc") val shortDesc: String? = null,
    @SerialName("Type") val type: String? = null,
    @SerialName("Owner") val owner: OwnerData? = null,
    @SerialName("Media") val media: MediaData? = null,
    @SerialName("Season") val season: SeasonData? = null,
    @SerialName("Episode") val episode: Int? = null,
    @SerialName("AgvotCode") val agvotCode: String? = null,
    @SerialName("QfrCode") val qfrCode: String? = null,
    @SerialName("LastModifiedDateTime") val lastModifiedDateTime: String? = null,
    @SerialName("GameId") val gameId: String? = null,
    val duration: String? = null,
    @SerialName("Keywords") val keywords: List<KeywordData>? = null,
    @SerialName("Tags") val tags: List<TagData> = emptyList(),
    @SerialName("Images") val images: List<ImageData>? = null,
    @SerialName("ContentPackages") val contentPackages: List<ContentPackageData>? = null,
    @SerialName("Authentication") val authentication: AuthenticationData? = null,
    @SerialName("ChannelAffiliate") val channelAffiliate: SportsChannelAffiliate? = null,
) {
    // Derived values, computed on construction and not serialized
    @Transient
    val isLive = type?.lowercase() == "stream"

    /**
     * This is empty, not null, when authentication or its resources are absent. Two resources
     * yield a two-element list in the same order.
     */
    @Transient
    val resourceCodes = authentication?.resources?.map { it.resourceCode } ?: emptyList()

    /**
     * The match ignores case, so "TSNP" counts as well. Tags whose name is null never match.
     */
    @Transient
    val hasTsnPlusTag = tags.any { it.name?.lowercase() == "tsnp" }
}
