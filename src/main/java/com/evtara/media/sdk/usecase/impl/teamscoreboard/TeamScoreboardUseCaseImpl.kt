/*
 * Fetches a team's schedule and turns it into grid items for a team scoreboard. getSchedule
 * resolves the sport type and league id from the current configuration, then delegates to the
 * repository mapper. Games are bucketed by year-month and then by day of year. Both buckets use
 * GMT dates shifted by the local offset captured at construction, and games without a date are
 * dropped. organizeIntoColumns then lays the days out as fixed-width rows of date headers, blanks
 * and games.
 */
package com.evtara.media.sdk.usecase.impl.teamscoreboard

import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.teamscoreboard.TeamScoreboardEventGroupData
import com.evtara.media.sdk.usecase.teamscoreboard.TeamScoreboardUseCase
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher
import kotlin.time.Duration.Companion.milliseconds

@Single
@Instrumented
internal class TeamScoreboardUseCaseImpl(private val widgetsRepositoryMapper: WidgetsRepositoryMapper,
    private val configurationUseCase: ConfigurationUseCase,
    timezoneOffsetProvider: TimezoneOffsetProvider,
    private val dateFormatterFactory: DateFormatterFactory
) : TeamScoreboardUseCase {

    /**
     * Read once when the instance is built, so later changes to the provider's offset are not
     * reflected here.
     */
    private val localOffsetDuration = timezoneOffsetProvider.localOffsetMillis.milliseconds

    override fun getSchedule(
        url: String,
        competitorId: Int?,
        leagueDatacrunchId: String?
    ): Publisher<DataState<NextGenScheduleResponse, Throwable>> {
        // The configuration may be null; the sport type then falls back to orEmpty's value.
        val config = configurationUseCase.currentConfiguration
        val leagueConfig = config?.getLeagueByDatacrunchId(leagueDatacrunchId.orEmpty())
        val sportType = leagueConfig?.sportType.orEmpty()
        // A passed league id is used as given; the configured league's id is used only when the
        // argument is null.
        val leagueId = leagueDatacrunchId ?: leagueConfig?.datacrunchId.orEmpty()
        return widgetsRepositoryMapper.getSchedule(url, sportType, leagueId, competitorId)
    }

    override fun getScoreboardDataGroupedByDayOfYear(groupData: TeamScoreboardEventGroupData): Map<Int, List<SealedGameEventStatus.NextGenGameStatus>> {
        // Groups are keyed by the local day of year in the order games appear, not sorted. The key
        // is never null after the filter, so the !! cannot throw.
        return groupData.games.groupBy {
            it.dateGMT?.addOffset(localOffsetDuration)?.dayOfYear
        }.filterKeys { it != null }.mapKeys { it.key!! }
    }

    override fun getScoreboardDataGroupedByYearMonth(schedule: NextGenScheduleResponse?): List<TeamScoreboardEventGroupData> {
        // Flattens every inner list of every event map entry into one game list; a null schedule
        // or null events returns an empty list.
        val gameList = schedule?.events?.flatMap { it.value.values.flatten() } ?: return emptyList()
        return gameList.groupBy {
            it.dateGMT?.addOffset(localOffsetDuration)?.yearMonth
        }.filterKeys { it != null }.mapKeys {
            it.key!!
        }.map {
            TeamScoreboardEventGroupData(games = it.value, yearMonth = it.key)
        }
    }

    override fun getScoreboardDateTitle(date: DateTimeTz, locale: LocaleIdentifier): String {
        // A null result from the formatter becomes an empty string.
        return dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.MonthDate)
            .formatNullableDate(date, true).orEmpty()
    }

    /**
     * chunked requires columnCount to be greater than zero, otherwise it throws
     * IllegalArgumentException.
     */
    override fun organizeIntoColumns(
        dataGroupedByDayOfYear: Map<Int, List<SealedGameEventStatus.NextGenGameStatus>>,
        columnCount: Int
    ): List<TeamScoreboardItem> {
        // Each chunk of days yields a row of date headers padded with blanks, then rows of games laid out per column
        return dataGroupedByDayOfYear.values.chunked(columnCount).flatMap { dataChunkedList ->
            val maxGames = dataChunkedList.maxOf { it.size }
            // Each day's header uses its first game's raw GMT date; a day whose first game has no
            // date gets no header.
            val dateHeaders =
                dataChunkedList.mapNotNull { games -> games.firstOrNull()?.dateGMT?.let { TeamScoreboardItem.Date(it) } }
            // Pads the header row to columnCount so game rows below line up under their dates.
            val blankFill =
                (dateHeaders.size..<columnCount).map { TeamScoreboardItem.Blank }
            // Builds game rows by index across columns. With 3 columns and days holding 2, 1 and 3
            // games, maxGames is 3 and the rows are G G G, G B G, B B G, where B is Blank.
            val games = (0..<maxGames).flatMap { index ->
                (0..<columnCount).map { dataChunkedList.getOrNull(it)?.getOrNull(index)?.let { TeamScoreboardItem.Game(it) } ?: TeamScoreboardItem.Blank }
            }
            // Each chunk with a header for every day yields columnCount × (1 + maxGames) items.
            dateHeaders + blankFill + games
        }
    }
}
