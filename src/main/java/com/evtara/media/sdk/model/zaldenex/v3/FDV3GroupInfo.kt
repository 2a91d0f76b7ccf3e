/*
 * Serializable container of channel groups and a default group id, each empty when omitted.
 */
package com.evtara.media.sdk.model.zaldenex.v3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FDV3GroupInfo(
    @SerialName("default_group_id")
    val defaultGroupId: String = "",
    val groups: List<FDV3Group> = emptyList()
)
