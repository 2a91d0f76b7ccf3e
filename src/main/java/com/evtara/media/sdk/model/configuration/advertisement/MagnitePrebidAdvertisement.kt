/*
 * Advertisement settings with off or empty defaults, serializable through both kotlinx
 * serialization and Java serialization.
 */
package com.evtara.media.sdk.model.configuration.advertisement

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class MagnitePrebidAdvertisement(
    val enabled: Boolean = false,
    @Required
    val accountId: String = "",
    @Required
    val prebidServerURL: String = "",
    val slots: Map<String, String> = emptyMap()
) : java.io.Serializable
