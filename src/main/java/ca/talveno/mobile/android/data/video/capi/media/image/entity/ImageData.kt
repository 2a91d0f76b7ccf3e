package ca.talveno.mobile.android.data.video.capi.media.image.entity

import com.google.gson.annotations.SerializedName

/** An image of a CAPI content item or media, as Gson reads it. */
data class ImageData(
    @SerializedName("Url") val url: String = "",
    @SerializedName("Width") val width: Int = 0,
    @SerializedName("Height") val height: Int = 0,
)
