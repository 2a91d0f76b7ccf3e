package com.evtara.media.sdk.model.widgets

import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

// User's betting slips, grouped per game
@Serializable
@Instrumented
data class UserBettingData(
    // Map from game key to betting slips
    val gameBettingSlips: Map<String, GameBettingSlip> = emptyMap()
) {
    // Get all bets flattened from all games
    internal val betIds: List<BetData> =
        gameBettingSlips.values
            .asSequence()
            .map { it.bets }
            .flatten()
            .toList()

    /**
     * True also when slips exist but all hold empty sets.
     */
    internal val isEmpty: Boolean
        get() = betIds.isEmpty()

    // Remove a bet from all game slips
    internal fun removeBet(betId: BetData): UserBettingData {
        // Create a new map for updated game slips
        val updatedGameSlips =
            gameBettingSlips
                .mapValues { (_, slip) ->
                    slip.removeBet(betId)
                }.filterValues { slip ->
                    // Remove any empty slips
                    slip.bets.isNotEmpty()
                }

        // Returns a new instance rather than mutating, so betIds is recomputed; games left with no
        // bets lose their key.
        return UserBettingData(updatedGameSlips)
    }

    // Data class for betting information per game
    @Serializable
    @Instrumented
    data class GameBettingSlip(
        val bets: Set<BetData> = emptySet(),
        val lastModifiedDateEpoch: Long
    ) {
        /**
         * Keeps the original lastModifiedDateEpoch; if betId is not in the set, the new slip holds
         * the same bets.
         */
        internal fun removeBet(betId: BetData): GameBettingSlip = GameBettingSlip(bets - betId, lastModifiedDateEpoch)
    }
}
