/*
 * Closed set of futures states: Loading, Results with view data, or Error with a possibly null
 * throwable.
 */
package com.evtara.media.sdk.usecase

sealed interface BettingFuturesResults {
    data object Loading : BettingFuturesResults

    data class Results(
        val viewData: BettingFuturesViewData,
        val isLoading: Boolean = false,
    ) : BettingFuturesResults

    data class Error(
        val throwable: Throwable?,
    ) : BettingFuturesResults
}
