package com.evtara.media.sdk.model.fdcyclops

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * For Cyclops Group Info
 */
@Serializable
data class CyclopsGroupInfo(@SerialName("default_group_id") val defaultGroupId: String = "",
                            val groups: List<CyclopsGroup> = emptyList())
