/*
 * Creates the two kinds of match-ups view models: one stats row per match-up item, and a header
 * built from the whole match-up data.
 */
package com.evtara.media.sdk.viewmodel.widgets.matchups

import com.evtara.media.sdk.usecase.widgets.MatchUpsData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface MatchUpsViewModelFactory {
    fun createMatchUpsStats(matchUpsItemData: MatchUpsData.MatchUpsItemData): MatchUpsStatsViewModel
    /**
     * matchUpsData defaults to null, and the header is then built with no data.
     */
    fun createMatchUpsStatsHeader(
        matchUpsData: MatchUpsData? = null,
        hidden: Boolean
    ): MatchUpsHeaderStatsViewModel
}
