package ca.talveno.mobile.android.data.video.capi.media.entity

import com.google.gson.annotations.SerializedName

import ca.talveno.mobile.android.data.video.capi.media.image.entity.ImageData

/** The media (show) a CAPI content item belongs to, as Gson reads it. */
data class MediaData(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Type") val type: String? = null,
    @SerializedName("DfpName") val dfpName: String? = null,
    @SerializedName("InfoUrl") val infoUrl: Any? = null,
    @SerializedName("Images") val images: List<ImageData>? = null,
)
