package com.evtara.media.sdk.viewmodel.widgets.tournamentodds

import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration

/**
 * What the tournament odds widget shows: the table's column titles, the players' odds paged by
 * maxPlayersPerPage, the bet slip button's text (null hides it) and the call to the sponsor's odds.
 */
data class TournamentOddsWidgetViewData(
    val tableHeaders: List<String>,
    internal val players: List<PlayerItemViewData>,
    val maxPlayersPerPage: Int,
    val selectedPageIndex: Int,
    val betSlipButtonText: String?,
    val callToAction: CallToAction,
    val isLoading: Boolean,
) {
    /**
     * The link to the sponsor's odds (null: none); the dialog of modalErrorType confirms leaving.
     */
    data class CallToAction(
        val text: String,
        val link: String?,
        val modalErrorType: BettingConfirmationDialogConfiguration.Type,
        val hidden: Boolean,
    )

    companion object {
        /**
         * Nothing to show (no configuration or an error): no players, the call to action hidden.
         */
        fun invalidViewData(maxPlayersPerPage: Int, isLoading: Boolean) = TournamentOddsWidgetViewData(
            tableHeaders = emptyList(),
            players = emptyList(),
            maxPlayersPerPage = maxPlayersPerPage,
            selectedPageIndex = 0,
            betSlipButtonText = null,
            callToAction = CallToAction("", null, BettingConfirmationDialogConfiguration.Type.VISIT_SPONSOR, true),
            isLoading = isLoading,
        )
    }
}
