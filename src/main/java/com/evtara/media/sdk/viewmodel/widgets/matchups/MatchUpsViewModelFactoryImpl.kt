/*
 * Koin single-instance factory for match-ups view models. It holds the translator and hands it
 * only to the header, because stats rows need no translated text.
 */
package com.evtara.media.sdk.viewmodel.widgets.matchups

import com.evtara.media.sdk.usecase.widgets.MatchUpsData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class MatchUpsViewModelFactoryImpl(private val i18N: I18N) : MatchUpsViewModelFactory {
    /**
     * Copies the item's name and both team stats strings into a new row, with no formatting.
     */
    override fun createMatchUpsStats(matchUpsItemData: MatchUpsData.MatchUpsItemData): MatchUpsStatsViewModel =
        MatchUpsStatsViewModelImpl(
            name = matchUpsItemData.name,
            firstTeamStats = matchUpsItemData.firstTeamStats,
            secondTeamStats = matchUpsItemData.secondTeamStats
        )

    /**
     * Passes the data, the translator and the hidden flag straight to the header.
     */
    override fun createMatchUpsStatsHeader(matchUpsData: MatchUpsData?, hidden: Boolean): MatchUpsHeaderStatsViewModel =
        MatchUpsHeaderStatsViewModelImpl(matchUpsData, i18N, hidden)
}
