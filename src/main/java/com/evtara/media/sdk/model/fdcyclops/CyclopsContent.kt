/*
 * Wraps the group info read from the required JSON key group_info.
 */
package com.evtara.media.sdk.model.fdcyclops

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CyclopsContent(
        @SerialName("group_info") val groupInfo: CyclopsGroupInfo
)
