package ca.talveno.mobile.android.data.video.capi.season.entity

import com.google.gson.annotations.SerializedName

/** The season of a CAPI content item, as Gson reads it. */
data class SeasonData(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Number") val number: Int = 0,
)
