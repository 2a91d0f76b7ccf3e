package ca.talveno.mobile.android.data.video.capi.content.entity

import com.google.gson.annotations.SerializedName

/** A content package (a playable stream) of a CAPI content item, as Gson reads it. */
data class ContentPackageData(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Duration") val duration: Double? = null,
    @SerializedName("ScheduleStartDateTime") val scheduleStartDateTime: String? = null,
    @SerializedName("ScheduleEndDateTime") val scheduleEndDateTime: String? = null,
)
