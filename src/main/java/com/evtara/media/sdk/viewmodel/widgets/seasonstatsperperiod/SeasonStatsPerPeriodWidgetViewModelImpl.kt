package com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.SeasonStatsPerPeriodWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.response.SeasonStatsPerPeriodResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.SeasonStatsPerPeriodWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.PickerItemViewDataViewModel
import com.evtara.media.sdk.viewmodel.components.SportsPickerViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableSportsPickerViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The season stats per period widget. Its tabs are the sport's configured periods (the selected tab, else the one flagged
 * default) and its picker the configured stats (the selection kept under "SeasonStatsPerPeriod", else the first stat).
 * The response lists the game's two teams, then the team the others are measured against (the reference row); each row
 * shows that team's value and ranking for the selected stat in the selected period.
 */
@Instrumented
internal class SeasonStatsPerPeriodWidgetViewModelImpl(
    private val params: WidgetParams<SeasonStatsPerPeriodResponse, SeasonStatsPerPeriodWidget>,
    private val configurationUseCase: ConfigurationUseCase,
    sportType: Sport,
    leagueDatacrunchId: String,
    genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val selectedTab: String?,
    private val selectedPickerItems: Map<String, String>?,
    seasonStatsPerPeriodViewModelFactory: SeasonStatsPerPeriodViewModelFactory,
    seasonStatsPerPeriodWidgetUseCase: SeasonStatsPerPeriodWidgetUseCase,
    internalListener: WidgetsInternalListener,
) : WidgetViewModelImpl<SeasonStatsPerPeriodResponse, SeasonStatsPerPeriodWidget>(params),
    SeasonStatsPerPeriodWidgetViewModel {

    private val sportConfiguration = configurationUseCase.getSeasonStatsPerPeriodConfiguration(sportType)

    private val selectedPeriod: String? =
        selectedTab ?: sportConfiguration.periods.firstOrNull { it.default == true }?.value

    private val selectedStat: String? =
        selectedPickerItems?.get(PICKER_KEY) ?: sportConfiguration.stats.firstOrNull()?.value

    override val type = WidgetViewModelType.SEASON_STATS_PER_PERIOD

    @Suppress("UNCHECKED_CAST")
    override val tabs: WidgetTabsViewModel = widgetsViewModelFactory.createTabs(
        sportConfiguration.periods.mapNotNull { period -> period.value?.let { WidgetTabsViewModel.Tab(it, period.title) } },
        selectedPeriod,
        widgetItem as WidgetItem<Widget>,
        internalListener,
        shouldHideContent
    )

    override val picker: SportsPickerViewModel = MutableSportsPickerViewModel(
        itemsViewDataViewModels = sportConfiguration.stats.mapNotNull { stat ->
            stat.value?.let { PickerItemViewDataViewModel(it, stat.title) }
        },
        initialSelectedId = selectedStat,
        onSelectedIdChanged = { selectedId ->
            // A new stat replaces only this picker's entry.
            if (selectedId != null && selectedId != selectedStat) {
                internalListener.onSelectedPickerItemChanged(
                    widgetItem.id,
                    selectedPickerItems.orEmpty() + (PICKER_KEY to selectedId)
                )
            }
        }
    )

    private val teams: List<SeasonStatsPerPeriodResponse.Team> = dataState.value()?.teams.orEmpty()
    private val reference: SeasonStatsPerPeriodResponse.Team? = teams.getOrNull(REFERENCE_INDEX)

    private fun SeasonStatsPerPeriodResponse.Team?.selectedStat() =
        this?.statCategories?.find { it.category == selectedPeriod }?.stats?.get(selectedStat)

    /** A tap on a team opens its page when the configuration knows it. */
    private fun teamAction(competitor: Competitor?): ViewModelAction =
        competitor?.let { configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(it.seoIdentifier) }
            ?.let { team -> ViewModelAction { widgetsListener.navigateToTeamDetails(team) } }
            ?: ViewModelAction.none

    private val createTeam: (SeasonStatsPerPeriodResponse.Team?) -> SeasonStatsPerPeriodTeamViewModel = { team ->
        seasonStatsPerPeriodViewModelFactory.createTeamViewModel(
            team?.competitor,
            seasonStatsPerPeriodWidgetUseCase.createTeamData(
                team.selectedStat(),
                reference.selectedStat(),
                team?.competitor,
                reference?.competitor
            ),
            teamAction(team?.competitor),
            shouldHideContent,
            params.logoType
        )
    }

    override val topTeam: SeasonStatsPerPeriodTeamViewModel = createTeam(teams.getOrNull(0))
    override val bottomTeam: SeasonStatsPerPeriodTeamViewModel = createTeam(teams.getOrNull(1))
    override val referenceTeam: SeasonStatsPerPeriodTeamViewModel = createTeam(reference)

    /** The selected period and stat are part of the content, as are the logo type and the data. */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is SeasonStatsPerPeriodWidgetViewModelImpl) return false
        return params.logoType == other.params.logoType &&
            selectedTab == other.selectedTab &&
            selectedPickerItems == other.selectedPickerItems &&
            dataState.haveTheSameData(other.dataState)
    }

    companion object {
        /** The key the widgets' selections keep this widget's stat under. */
        private const val PICKER_KEY = "SeasonStatsPerPeriod"
        private const val REFERENCE_INDEX = 2
    }
}
