/*
 * Represents a scoring summary as one of four sealed states (data, empty, error or loading), so a
 * `when` over it must cover all four.
 */
package com.evtara.media.sdk.usecase.widgets.model

sealed interface ScoringSummary {
    data class Data(
        val periods: List<ScoringSummaryPeriod>,
        val shootout: ScoringSummaryShootout?
    ) : ScoringSummary

    data class Empty(
        val emptyPeriodLabel: String
    ) : ScoringSummary

    /**
     * With both defaults, `Error()` carries no cause and offers a retry.
     */
    data class Error(
        val throwable: Throwable? = null,
        val showRetry: Boolean = true
    ) : ScoringSummary

    data object Loading : ScoringSummary
}
