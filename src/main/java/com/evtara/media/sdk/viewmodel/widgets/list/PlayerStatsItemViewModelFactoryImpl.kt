/*
 * Builds the rows of a player stats table, one ranked donut-chart item per stat that has both a
 * ranking and a value. Stats missing either one are dropped, and a null data or stats list gives
 * an empty list. Each kept item is tagged with its index and gets a donut chart that the private
 * helper fills with the competitor colour and a value-to-leader ratio.
 */
package com.evtara.media.sdk.viewmodel.widgets.list

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.StatData
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerStatsWidgetConfiguration
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.MutableComparativeStatDonutChartViewModel
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.RankedComparativeStatDonutChartViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.statDonutChart
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.koin.core.annotation.Single

@Single
@Instrumented
internal class PlayerStatsItemViewModelFactoryImpl(override val brand: Brand) :
    PlayerStatsItemViewModelFactory() {

    /***************************************************************************
     *  Creation
     **************************************************************************/

    override fun createTableListItems(
        data: ListWidgetItemViewModelFactory.PlayerStatsData?,
        config: PlayerStatsWidgetConfiguration.SportConfiguration,
        widget: Widget,
        listener: WidgetsListener
    ): List<ListItemViewModel> = data?.stats?.mapIndexedNotNull { index, it ->
        it.statData.ranking?.let { ranking ->
            it.statData.value?.let { value ->
                val donutChartViewModel =
                    statDonutChart { configureDonutChart(data, it.statData, this) }
                // The index counts positions in the unfiltered stats list, so ids can skip
                // numbers; with stats [A without ranking, B], B gets id "1".
                val id = index.toString()
                // A missing leader becomes an empty leaderValue string, and the stat name is
                // upper-cased for display.
                RankedComparativeStatDonutChartViewModelImpl(
                    comparableId = id,
                    statDonutChart = donutChartViewModel,
                    leaderValue = it.statData.leader ?: "",
                    value = value,
                    statName = it.name.uppercase(),
                    ranking = ranking,
                    brand = brand
                )
            }
        }
    } ?: emptyList()

    /**
     * Sets the chart's first colour from the data, and sets its ratio only when both value and
     * leader parse as floats and the leader is not zero; otherwise ratio keeps the chart's
     * existing value.
     */
    private fun configureDonutChart(
        data: ListWidgetItemViewModelFactory.PlayerStatsData,
        statData: StatData,
        chart: MutableComparativeStatDonutChartViewModel
    ) {
        chart.apply {
            firstColor = data.competitorColor
            val firstValue = statData.value?.toFloatOrNull()
            // Mapping a leader of 0 to null keeps the division below from producing an infinite or
            // NaN ratio.
            val secondValue = statData.leader?.toFloatOrNull()?.takeIf { it != 0f }
            if (firstValue != null && secondValue != null) {
                // For value "12" and leader "24" the ratio is 0.5; a value above the leader gives
                // a ratio above 1.
                ratio = firstValue / secondValue
            }
        }
    }

}
