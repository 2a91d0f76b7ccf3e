/*
 * Builds the team leaders widget view model. At construction it turns the loaded team leaders
 * response into a list of stat row view models, using the sport's configuration for the widget's
 * stats type. It exposes them as a list that is hidden whenever the base widget reports that
 * content should be hidden. Content equality compares the logo type and the loaded data rather
 * than the built rows.
 */
package com.evtara.media.sdk.viewmodel.widgets.teamleaders

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.TeamLeadersWidget
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTeamLeadersResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.TeamLeadersWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

/**
 * statsElements defaults to the result of createStatViewModels and is computed once, before the
 * base constructor runs. The widget counts as valid when it has at least one row or when
 * noDataAvailable(params.dataState) is true, so an empty list alongside loaded data is invalid.
 */
internal class TeamLeadersWidgetViewModelImpl(
    private val params: WidgetParams<NextGenEventTeamLeadersResponse, TeamLeadersWidget>,
    private val sportType: Sport,
    configurationUseCase: ConfigurationUseCase,
    teamLeadersWidgetUseCase: TeamLeadersWidgetUseCase,
    leagueDatacrunchId: String,
    teamLeadersViewModelFactory: TeamLeadersViewModelFactory,
    statsElements: List<TeamLeadersStatViewModel> = createStatViewModels(
        params,
        sportType,
        configurationUseCase,
        teamLeadersWidgetUseCase,
        leagueDatacrunchId,
        teamLeadersViewModelFactory
    ),
) : WidgetViewModelImpl<NextGenEventTeamLeadersResponse, TeamLeadersWidget>(
    params,
    isContentValid = statsElements.isNotEmpty() || noDataAvailable(params.dataState)
),
    TeamLeadersWidgetViewModel {
    override val stats: ListViewModel<TeamLeadersStatViewModel> =
        MutableRawValueListViewModel(rawElements = statsElements, rawHidden = shouldHideContent)
    override val type = WidgetViewModelType.TEAM_LEADERS

    /**
     * Checks run in order: an object of another type is never equal, the same instance always is,
     * a different logoType is not, and otherwise the two data states decide.
     */
    override fun haveTheSameContent(other: ListItemViewModel) = if (other !is TeamLeadersWidgetViewModelImpl) {
        false
    } else if (this === other) {
        true
    } else if (params.logoType != other.params.logoType) {
        false
    } else {
        dataState.haveTheSameData(other.dataState)
    }

    /**
     * For example, an empty statsType or a data state with no value yields null, which orEmpty
     * turns into an empty list; otherwise each stat entry from the use case goes through the
     * factory in order.
     */
    companion object {
        // Builds one stat view model per stat, or none when no stats type is configured or no data is loaded yet
        private fun createStatViewModels(
            params: WidgetParams<NextGenEventTeamLeadersResponse, TeamLeadersWidget>,
            sportType: Sport,
            configurationUseCase: ConfigurationUseCase,
            teamLeadersWidgetUseCase: TeamLeadersWidgetUseCase,
            leagueDatacrunchId: String,
            teamLeadersViewModelFactory: TeamLeadersViewModelFactory,
        ) = params.widgetItem.widget.statsType.takeIf { it.isNotEmpty() }?.let { statsType ->
            params.dataState.value()?.let { data ->
                teamLeadersWidgetUseCase.createStatsData(
                    data = data,
                    config = configurationUseCase.getTeamLeadersWidgetConfiguration(
                        sportType = sportType,
                        statsType = statsType
                    ),
                    leagueDatacrunchId = leagueDatacrunchId,
                    widgetsListener = params.widgetsListener
                )
                    .map(teamLeadersViewModelFactory::createTeamLeadersStatViewModel)
            }
        }.orEmpty()
    }
}
