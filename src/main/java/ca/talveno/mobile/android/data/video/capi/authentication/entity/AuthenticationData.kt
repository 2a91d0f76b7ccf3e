package ca.talveno.mobile.android.data.video.capi.authentication.entity

import com.google.gson.annotations.SerializedName

import ca.talveno.mobile.android.data.video.capi.authentication.resources.entity.ResourceData

/** Whether a CAPI content item needs authentication, and the resources it needs, as Gson reads it. */
data class AuthenticationData(
    @SerializedName("Required") val required: Boolean = false,
    @SerializedName("Resources") val resources: List<ResourceData> = emptyList(),
)
