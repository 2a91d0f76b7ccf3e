/*
 * Deserializes a comments summary: a visible-content count plus nested settings with a hidden
 * flag.
 */
package com.evtara.media.sdk.model.viafoura

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ViafouraCommentsSummary(
    @SerialName("total_visible_content")
    val totalVisibleContent: Int,
    val settings: Settings,
) {
    @Serializable
    data class Settings(
        @SerialName("is_hidden")
        val isHidden: Boolean
    )
}
