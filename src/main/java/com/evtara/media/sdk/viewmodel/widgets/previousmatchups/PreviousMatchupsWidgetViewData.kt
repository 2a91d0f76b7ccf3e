package com.evtara.media.sdk.viewmodel.widgets.previousmatchups

import com.evtara.media.sdk.model.configuration.sports.TeamEntity.Team
import com.evtara.media.sdk.resource.ZenvaZoVMDTextStyleResource

/**
 * What the previous matchups widget shows: the tabs (first competitor's games, head to head, second
 * competitor's games; selectedTabIndex is the shown one's place), the table's column titles and the
 * shown list's games, paged by maxPlayersPerPage. isInitialTab: no tab was picked yet.
 */
data class PreviousMatchupsWidgetViewData(
    val selectedTabIndex: Int,
    val tabs: List<Tab>,
    val headers: List<String>,
    val items: List<MatchupItem>,
    val maxPlayersPerPage: Int,
    val selectedPageIndex: Int,
    val isLoading: Boolean,
    val isInitialTab: Boolean,
) {
    /**
     * A tab by its identifier; url is the competitor's logo (none for head to head).
     */
    data class Tab(
        val text: String,
        val url: String?,
        val selected: Boolean,
        val identifier: String,
    )

    sealed class MatchupItem {
        /**
         * A game of the two competitors: its date, the winner's logo, the score, the spread's
         * winner and value, and the over/under's result and value.
         */
        data class HeadToHeadItem(
            val date: String,
            val moneyLineLogoUrl: String?,
            val result: String,
            val spreadLogoUrl: String?,
            val spread: String,
            val overUnder: String,
            val overUnderColor: ZenvaZoVMDTextStyleResource,
            val overUnderValue: String,
        ) : MatchupItem()

        /**
         * A game of one competitor: the opponent (a tap opens the configured team, when there is
         * one), each bet's result in its style and its value; isWinner marks a game won.
         */
        data class VsOpponentItem(
            val vsTeamName: String,
            val teamLogoUrl: String?,
            val opponent: Team?,
            val resultText: String,
            val resultTextStyleResource: ZenvaZoVMDTextStyleResource,
            val result: String,
            val atsResult: String,
            val atsResultStyleResource: ZenvaZoVMDTextStyleResource,
            val atsValue: String,
            val overUnderResult: String,
            val overUnderResultStyleResource: ZenvaZoVMDTextStyleResource,
            val overUnderValue: String,
            val isWinner: Boolean,
        ) : MatchupItem()
    }

    companion object {
        private const val LOADING_ROWS = 5

        /**
         * Loading: placeholder tabs and a page of placeholder games.
         */
        val LOADING_VIEW_DATA = PreviousMatchupsWidgetViewData(
            selectedTabIndex = 0,
            tabs = List(3) { Tab("tab", null, it == 0, "$it") },
            headers = List(4) { "" },
            items = List(LOADING_ROWS) {
                MatchupItem.VsOpponentItem(
                    "vs team", null, null,
                    "W", ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_PUSH, "0 - 0",
                    "W", ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_PUSH, "0",
                    "O", ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_PUSH, "0",
                    false,
                )
            },
            maxPlayersPerPage = LOADING_ROWS,
            selectedPageIndex = 0,
            isLoading = true,
            isInitialTab = true,
        )

        /**
         * The data cannot be shown (a competitor or every list missing): the widget shows its error.
         */
        val INVALID_VIEW_DATA = PreviousMatchupsWidgetViewData(0, emptyList(), emptyList(), emptyList(), 0, 0, false, false)
    }
}
