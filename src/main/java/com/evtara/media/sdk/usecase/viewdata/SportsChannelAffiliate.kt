package com.evtara.media.sdk.usecase.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The channel a CAPI video belongs to (its "ChannelAffiliate"), carried from the video item to its
 * view data and the navigation data built from it.
 */
@Serializable
data class SportsChannelAffiliate(
    @SerialName("Name") val name: String? = null
)
