/*
 * Holds the display data for one player row in the tournament odds widget, mapping each bet type
 * to a bet item, plus a placeholder row for loading.
 */
package com.evtara.media.sdk.viewmodel.widgets.tournamentodds

import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingTournamentOddsResponse
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem

data class PlayerItemViewData(
    val id: String,
    val name: String,
    val countryLogoUrl: String,
    val playerImageUrl: String,
    val betMap: Map<NextGenBettingTournamentOddsResponse.PlayerOdds.BetType, BetItem>,
    val isLoading: Boolean
) {
    companion object {
        /**
         * Placeholder row: every BetType entry maps to BetItem.DEFAULT_VALUE, so each bet type key
         * is present, and isLoading is true.
         */
        val LOADING_VIEW_DATA = PlayerItemViewData(
            id = "id",
            name = "Placeholder name",
            countryLogoUrl = "",
            playerImageUrl = "",
            betMap = NextGenBettingTournamentOddsResponse.PlayerOdds.BetType.entries.associateWith { BetItem.DEFAULT_VALUE },
            isLoading = true
        )
    }
}
