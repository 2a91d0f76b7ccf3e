package ca.talveno.mobile.android.data.video.capi.keyword.entity

import com.google.gson.annotations.SerializedName

/** A keyword of a CAPI content item, as Gson reads it. */
data class KeywordData(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Count") val count: Int = 0,
)
