package ca.talveno.mobile.android.data.video.capi.authentication.resources.entity

import com.google.gson.annotations.SerializedName

/** A resource (package code) a CAPI content item needs for playback, as Gson reads it. */
data class ResourceData(
    @SerializedName("ResourceCode") val resourceCode: String = "",
)
