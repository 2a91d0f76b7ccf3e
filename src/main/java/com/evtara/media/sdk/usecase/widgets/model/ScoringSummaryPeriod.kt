/*
 * Groups one period's scoring plays, in list order, under a key and a display title.
 */
package com.evtara.media.sdk.usecase.widgets.model

data class ScoringSummaryPeriod(
    val periodKey: String,
    val periodTitle: String,
    val plays: List<ScoringSummaryPlay>
)
