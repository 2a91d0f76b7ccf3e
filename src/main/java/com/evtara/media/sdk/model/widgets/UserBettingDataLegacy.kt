/*
 * Stores serializable betting slips keyed by game, with each slip's bets grouped by category, and
 * converts them to UserBettingData by dropping the category grouping.
 */
package com.evtara.media.sdk.model.widgets

import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import kotlinx.serialization.Serializable

@Serializable
data class UserBettingDataLegacy(
    val gameBettingSlips: Map<String, BetsByCategoryLegacy>
) {
    @Serializable
    data class BetsByCategoryLegacy(
        val betsByCategory: Map<String, Set<BetData>>,
        val lastModifiedDateEpoch: Long
    )

    fun toUserBettingData(): UserBettingData =
        UserBettingData(
            gameBettingSlips.mapValues {
                UserBettingData.GameBettingSlip(
                    it.value.betsByCategory.values.flatten().toSet(),
                    it.value.lastModifiedDateEpoch
                )
            }
        )
}
