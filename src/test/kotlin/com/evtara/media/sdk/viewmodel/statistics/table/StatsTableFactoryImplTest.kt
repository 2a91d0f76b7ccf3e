package com.evtara.media.sdk.viewmodel.statistics.table

import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.repository.mapper.sports.StatsRepositoryMapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.impl.StatsUseCaseImpl
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOrder
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataFactoryImpl
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataUseCaseImpl
import com.dralanor.trikot.kword.DefaultI18N
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** A stats table is a header row, then one row per statistic in the sorted order, cut at the table's row limit. */
class StatsTableFactoryImplTest {

    /** Answers the calls named in [answers] (null included); any other call is not part of this test. */
    private inline fun <reified T> answering(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name in answers) answers[method.name] else error("${T::class.simpleName}.${method.name} is not part of this test")
        } as T

    private val configurationUseCase = answering<ConfigurationUseCase>(mapOf("getCurrentConfiguration" to null))
    private val itemUseCase = StatsTableItemViewDataUseCaseImpl(
        StatsTableItemViewDataFactoryImpl(), answering<GenericTeamGameStatusUseCase>(), answering<ImageProviderUseCase>(), Brands.TSN,
        answering<DateParserFactory>(), answering<DateFormatterFactory>(), DefaultI18N(), configurationUseCase,
    )
    private val factory = StatsTableFactoryImpl(
        Brands.TSN,
        StatsUseCaseImpl(answering<StatsRepositoryMapper>(), answering<DateParserFactory>(), answering<EnvironmentRepository>(), configurationUseCase, itemUseCase),
        itemUseCase,
        DefaultI18N(),
    )

    private val sorts = mutableListOf<Triple<Int, Map<String, Int>, Int>>()
    private val listener = object : StatisticsViewModelListener {
        override fun setSortOptions(columnIndex: Int, columnIdToColumnIndex: Map<String, Int>, tableIndex: Int) {
            sorts += Triple(columnIndex, columnIdToColumnIndex, tableIndex)
        }

        override fun navigateToDeepLink(deepLink: String) = Unit
    }

    private val team = StatisticsTableConfiguration.Column(id = "team", shortName = "Team", sticky = true, sortable = false)
    private val points = StatisticsTableConfiguration.Column(id = "points", shortName = "PTS", type = "NUMBER")

    @Test
    fun rowsFollowTheSortAndStopAtTheRowLimit() {
        val table = factory.createStatsTableViewDataWithoutConfig(
            columns = listOf(team, points),
            statistics = listOf(
                Statistics(id = "mtl", stats = mapOf("team" to "MTL", "points" to "90")),
                Statistics(id = "tor", stats = mapOf("team" to "TOR", "points" to "98")),
                Statistics(id = "ott", stats = mapOf("team" to "OTT", "points" to "85")),
            ),
            darkerRowsEnabled = true,
            fillWidthColumnIndex = null,
            statisticsViewModelListener = listener,
            isSortable = true,
            tableIndex = 3,
            sportType = Sport.HOCKEY,
            stickyRow = true,
            logoType = LogoType.REGULAR,
            defaultSort = null,
            sortOptions = StatsSortOptions.Value(index = 1, order = StatsSortOrder.DESCENDING),
            maxNumberOfRows = 2,
        )

        assertEquals(listOf("Team", "PTS"), table.data[0].map { it.text })
        assertEquals(listOf(listOf("TOR", "98"), listOf("MTL", "90")), table.data.drop(1).map { row -> row.map { it.text } })
        assertEquals(StatsTableSortViewData(1, StatsSortOrder.DESCENDING), table.sortViewData)
        assertEquals(1, table.numberOfStickyRows)
        assertEquals(1, table.numberOfLeftStickyColumns)

        // Only a sortable column's header sorts, and it reports this table's index.
        assertEquals(null, table.data[0][0].action)
        table.data[0][1].action!!.execute()
        assertEquals(listOf(Triple(1, mapOf("team" to 0, "points" to 1), 3)), sorts)
    }
}
