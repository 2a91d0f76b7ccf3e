/*
 * Wraps one FDV3GroupInfo, serialized under the field name group_info.
 */
package com.evtara.media.sdk.model.zaldenex.v3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FDV3Content(
    @SerialName("group_info") val groupInfo: FDV3GroupInfo
)
