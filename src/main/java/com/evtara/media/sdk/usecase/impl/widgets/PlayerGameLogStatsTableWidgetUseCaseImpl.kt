/*
 * Turns a player game-log response into stats-table view data. Each game entry in the response
 * becomes one Statistics row carrying that game's stats, the opponent's competitor id, an optional
 * formatted date and the player id shared by every row. The rows and the original params then go
 * to StatsTableFactory, which builds the table.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerGameLogResponse
import com.evtara.media.sdk.usecase.widgets.PlayerGameLogStatsTableWidgetUseCase
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableParams
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class PlayerGameLogStatsTableWidgetUseCaseImpl(
    private val statsTableFactory: StatsTableFactory,
    private val dateFormatterFactory: DateFormatterFactory
) : PlayerGameLogStatsTableWidgetUseCase {

    /**
     * True when the response is null or its stats list is null or empty.
     */
    override fun isDataNullOrEmpty(data: NextGenPlayerGameLogResponse?): Boolean {
        return data?.stats.isNullOrEmpty()
    }

    override fun createStatsTableViewData(params: StatsTableParams<NextGenPlayerGameLogResponse>): StatsTableViewData<StatsTableItemViewData> {
        return statsTableFactory.createStatsTableViewData(params, buildStatistics(params))
    }

    /**
     * When params.data is null, the let is skipped and orEmpty turns the result into an empty
     * list, so the factory always gets a list.
     */
    private fun buildStatistics(params: StatsTableParams<*>) = (params.data as NextGenPlayerGameLogResponse?)?.let {
        // Rows keep the response's game order. The player id comes from the outer response, not
        // from each game entry.
        it.stats.map { playerGameStats ->
            Statistics(
                id = playerGameStats.id,
                stats = playerGameStats.stats,
                playerId = it.player.playerId.toString(),
                competitorId = playerGameStats.opponent.competitorId,
                date = playerGameStats.eventDate?.let { date ->
                    dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.AbbreviatedMonthWithYearAndDay).formatNullableDate(
                        date.dateTimeDayStart.localUnadjusted
                    )
                })
        }
    }.orEmpty()
}
