/*
 * Serializable ad settings: accountId and slots have no defaults, so decoding fails without them.
 */
package com.zenvazo.grandpool.configuration.advertisement

import kotlinx.serialization.Serializable

@Serializable
data class GPMagnitePrebidAdvertisement (
    val enabled: Boolean = true,
    val accountId : String,
    val prebidServerURL: String = "",
    val slots: Map<String,String>
)
