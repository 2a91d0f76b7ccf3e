package ca.talveno.mobile.android.data.video.capi.tag.entity

import com.google.gson.annotations.SerializedName

/** A tag of a CAPI content item, as Gson reads it. */
data class TagData(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Name") val name: String? = null,
)
