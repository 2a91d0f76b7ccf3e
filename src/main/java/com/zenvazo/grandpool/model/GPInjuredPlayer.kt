package com.zenvazo.grandpool.model

import kotlinx.serialization.Serializable

@Serializable
data class GPInjuredPlayer(
    val performerId: Int,
    val status: String? = null,
    val description: String? = null,
)
