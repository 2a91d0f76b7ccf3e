package ca.talveno.mobile.android.data.video.capi.entity

import com.google.gson.annotations.SerializedName

import ca.talveno.mobile.android.data.video.capi.authentication.entity.AuthenticationData
import ca.talveno.mobile.android.data.video.capi.content.entity.ContentPackageData
import ca.talveno.mobile.android.data.video.capi.keyword.entity.KeywordData
import ca.talveno.mobile.android.data.video.capi.media.entity.MediaData
import ca.talveno.mobile.android.data.video.capi.media.image.entity.ImageData
import ca.talveno.mobile.android.data.video.capi.owner.entity.OwnerData
import ca.talveno.mobile.android.data.video.capi.season.entity.SeasonData
import ca.talveno.mobile.android.data.video.capi.tag.entity.TagData

/** A CAPI content item (a video) as VideosService reads it with Gson; VideoItemMapper makes the entity. */
data class VideoItemData(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Desc") val desc: String? = null,
    @SerializedName("ShortDesc") val shortDesc: String? = null,
    @SerializedName("Type") val type: String? = null,
    @SerializedName("Owner") val owner: OwnerData? = null,
    @SerializedName("Media") val media: MediaData? = null,
    @SerializedName("Season") val season: SeasonData? = null,
    @SerializedName("Episode") val episode: Any? = null,
    @SerializedName("AgvotCode") val agvotCode: String? = null,
    @SerializedName("QfrCode") val qfrCode: String? = null,
    @SerializedName("AiringOrder") val airingOrder: Any? = null,
    @SerializedName("BroadcastDate") val broadcastDate: Any? = null,
    @SerializedName("BroadcastTime") val broadcastTime: Any? = null,
    @SerializedName("BroadcastDateTime") val broadcastDateTime: Any? = null,
    @SerializedName("LastModifiedDateTime") val lastModifiedDateTime: String? = null,
    @SerializedName("GameId") val gameId: String? = null,
    @SerializedName("Duration") val duration: String? = null,
    @SerializedName("Keywords") val keywords: List<KeywordData>? = null,
    @SerializedName("Tags") val tags: List<TagData>? = null,
    @SerializedName("Images") val images: List<ImageData>? = null,
    @SerializedName("ContentPackages") val contentPackages: List<ContentPackageData>? = null,
    @SerializedName("Authentication") val authentication: AuthenticationData? = null,
    @SerializedName("NextAuthentication") val nextAuthentication: Any? = null,
    @SerializedName("RatingWarnings") val ratingWarnings: List<Any>? = null,
    @SerializedName("People") val people: List<Any>? = null,
    @SerializedName("BroadcastNetworks") val broadcastNetworks: List<Any>? = null,
)
