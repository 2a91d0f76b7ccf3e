/*
 * Extends the sections factory with builders for date headers and player transaction rows.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel

interface TransactionsViewModelFactory : SectionsViewModelFactory {
    /**
     * Takes the date as an unparsed string, which the implementation parses itself.
     */
    fun createSectionHeaderViewModel(rawDate: String): LabelListItemViewModel
    /**
     * Produces one row per transaction, and each row reports taps to the given listener.
     */
    fun createTransactionItemViewModels(
        playerTransactions: List<TransactionsResponse.PlayerTransaction>,
        leagueDatacrunchId: String,
        teamDetailsListener: TeamDetailsListener
    ): List<TeamPlayerItemViewModel>
}
