/*
 * Builds the view model for a division standings stats table widget. The default constructor
 * argument resolves the table columns before the superclass call. That resolved configuration goes
 * to the base class as a one-element list and into the StatsTableParams built in init. The init
 * block then hands those params, the table use case and the inherited shouldHideContent to the
 * factory, which returns the table view model this widget exposes. haveTheSameContent decides
 * whether two instances show the same content.
 */
package com.evtara.media.sdk.viewmodel.widgets.stats

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.DivisionStandingsWidget
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.DivisionStandingsResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class DivisionStandingsStatsTableWidgetViewModelImpl(
    override val type: WidgetViewModelType,
    private val params: WidgetParams<DivisionStandingsResponse, DivisionStandingsWidget>,
    internalListener: WidgetsInternalListener,
    sportType: Sport,
    statsTableWidgetUseCase: StatsTableWidgetUseCase<DivisionStandingsResponse>,
    leagueDatacrunchId: String,
    configurationUseCase: ConfigurationUseCase,
    statsTableViewModelFactory: StatsTableViewModelFactory,
    private val sortOptions: StatsSortOptions,
    brand: Brand,
    statisticsTableConfigurationUseCase: StatisticsTableConfigurationUseCase,
    statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration = statisticsTableConfigurationUseCase
        .resolveConfiguration(
            params.widgetItem.widget.columnsTemplate?.let {
                /**
                 * The widget's own columns template wins; only when it is null is the division
                 * standings table configuration from configurationUseCase used. No player position
                 * is passed for this table.
                 */
                StatisticsTableConfiguration(columnsTemplate = it)
            } ?: configurationUseCase.divisionStandingsWidgetConfiguration.statsTableConfiguration,
            sportType = sportType,
            playerPosition = null
        )
) : BaseStatsTableWidgetViewModel<DivisionStandingsResponse, DivisionStandingsWidget>(
    WidgetViewModelType.DIVISION_STANDINGS,
    params,
    statsTableWidgetUseCase,
    listOf(
        statisticsTableResolvedConfiguration
    ),
    internalListener
), StatisticsViewModelListener {

    private val statsTableParams: StatsTableParams<DivisionStandingsResponse>
    override val statsTableViewModel: StatsTableViewModel

    // The params must be built before the factory call, since the table view model is created from
    // them.
    init {
        // Redline indexes become row delimiters, or none when data or its redlines are null. The
        // division id is the division name localized for the brand from name and nameFr, or an
        // empty string when data or its division is null.
        statsTableParams = StatsTableParams(
            data,
            sportType,
            statisticsTableResolvedConfiguration,
            this,
            45,
            null,
            leagueDatacrunchId,
            sortOptions = null,
            delimitersIndexes = data?.redlines ?: listOf(),
            divisionId = data?.division?.let { LocalizeText(it.name, it.nameFr)[brand] } ?: "",
            logoType = params.logoType
        )
        statsTableViewModel = statsTableViewModelFactory.createStatsTableViewModel(
            statsTableWidgetUseCase,
            statsTableParams,
            shouldHideContent
        )
    }

    // Two instances match only when they are the same object, or when both are division standings
    // widgets with equal logo types, equal sort options and data states that haveTheSameData
    // judges equal. The checks stop at the first difference.
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is DivisionStandingsStatsTableWidgetViewModelImpl)
            return false
        if (this.params.logoType != other.params.logoType)
            return false
        if (other.sortOptions != this.sortOptions) {
            return false
        }
        return dataState.haveTheSameData(other.dataState)
    }
}
