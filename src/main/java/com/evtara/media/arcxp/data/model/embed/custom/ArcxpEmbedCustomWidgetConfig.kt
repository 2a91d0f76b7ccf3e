/*
 * Serializable config wrapping exactly one selected custom widget.
 */
package com.evtara.media.arcxp.data.model.embed.custom

import com.evtara.media.arcxp.data.model.embed.ArcxpCustomWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpEmbedCustomWidgetConfig(
    @SerialName("selectedWidget")
    val selectedWidget: ArcxpCustomWidget
)
