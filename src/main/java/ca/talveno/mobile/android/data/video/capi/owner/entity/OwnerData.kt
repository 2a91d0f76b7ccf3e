package ca.talveno.mobile.android.data.video.capi.owner.entity

import com.google.gson.annotations.SerializedName

/** The owner (channel) of a CAPI content item, as Gson reads it. */
data class OwnerData(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Name") val name: String? = null,
)
