package com.evtara.media.sdk.viewmodel.statistics.table.items

import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.ParsedStats
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsItemParams
import com.dralanor.trikot.kword.DefaultI18N
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** A statistics table cell shows the column's value, coloured and described as the column's display type says. */
class StatsTableItemViewDataUseCaseImplTest {

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${T::class.simpleName}.${method.name} is not part of this test")
        } as T

    private val useCase = StatsTableItemViewDataUseCaseImpl(
        StatsTableItemViewDataFactoryImpl(), unused<GenericTeamGameStatusUseCase>(), unused<ImageProviderUseCase>(), Brands.TSN,
        unused<DateParserFactory>(), unused<DateFormatterFactory>(), DefaultI18N(), unused<ConfigurationUseCase>(),
    )

    private fun cell(column: StatisticsTableConfiguration.Column, value: String?) = useCase.createStatItem(
        StatsItemParams(
            column = column,
            statistics = Statistics(id = "mtl", stats = listOfNotNull(value?.let { column.id to it }).toMap()),
            alignment = StatsTableItemAlignment.DEFAULT,
            tapAction = null,
            sportType = Sport.HOCKEY,
            logoType = LogoType.REGULAR,
            parsedStats = ParsedStats(emptyList(), emptyList(), emptyMap()),
        )
    )

    private val differential = StatisticsTableConfiguration.Column(
        id = "diff", fullName = "Goal differential", displayType = StatisticsTableConfiguration.ColumnDisplayType.DIFFERENTIAL,
    )

    @Test
    fun aDifferentialIsColouredBySign() {
        val negative = cell(differential, "-2")
        assertEquals("-2", negative.text)
        assertEquals(ZenvaZoColorResource.STATS_TABLE_NEGATIVE, negative.textStyle.color)
        assertEquals("-2 Goal differential", negative.accessibilityLabel)
        assertEquals(ZenvaZoColorResource.STATS_TABLE_POSITIVE, cell(differential, "+3").textStyle.color)
        assertEquals(ZenvaZoColorResource.STATS_TABLE_DARK_GREY, cell(differential, "0").textStyle.color)
    }

    @Test
    fun aMissingNumberShowsTheColumnsPlaceholder() {
        val item = cell(StatisticsTableConfiguration.Column(id = "points", type = "NUMBER", placeholderText = "--"), null)

        assertEquals("--", item.text)
    }
}
