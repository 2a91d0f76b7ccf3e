/*
 * Holds a prop entry for one player with an id and optional betting values, serializable through
 * kotlinx.serialization.
 */
package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Player
import kotlinx.serialization.Serializable

/**
 * Fields after player default to null, so input missing those keys still decodes.
 */
@Serializable
data class PlayerProp constructor(
    val id: String,
    val player: Player,
    val betId: Double? = null,
    val bettingLine: String? = null,
    val total: String? = null,
    val overMoneyBetId: Double? = null,
    val overMoney: String? = null,
    val underMoneyBetId: Double? = null,
    val underMoney: String? = null
)
