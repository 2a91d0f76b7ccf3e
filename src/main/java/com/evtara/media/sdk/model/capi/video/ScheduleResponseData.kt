package com.evtara.media.sdk.model.capi.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A schedule data model.
 */
@Serializable
data class ScheduleResponseData(
    @SerialName("Items")
    val items: List<ScheduleData> = emptyList(),
    @SerialName("ItemsType")
    val itemsType: String? = null
)
