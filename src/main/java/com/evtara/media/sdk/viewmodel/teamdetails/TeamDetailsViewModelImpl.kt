/*
 * Builds the team details screen model from the navigation data. It resolves a league and a team
 * from the current configuration, turns the team details request into a stream of primary colors,
 * and passes these to the top app bar, the header and the floating tab bar. League, team and the
 * color stream are created once, when the object is constructed, so later configuration changes do
 * not reach them. When no league resolves, there is no color stream and the app bar receives null
 * for it. Tab selections go straight to onTabSelected.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.TeamEntity.League
import com.evtara.media.sdk.model.configuration.sports.TeamEntity.Team
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamDetailsResponse
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.TeamUseCase
import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModel
import com.evtara.media.sdk.viewmodel.common.impl.TabNavigationViewModelImpl
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.eventdetails.TeamDetailsNavigationData
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.reactive.asFlow
import org.reactivestreams.Publisher

@Instrumented
class TeamDetailsViewModelImpl(
    viewModelFactory: ViewModelFactory,
    teamDetailsNavigationData: TeamDetailsNavigationData,
    toolbarListener: TeamDetailsToolbarListener,
    analyticsContext: Publisher<AnalyticsContext>,
    configurationUseCase: ConfigurationUseCase,
    teamUseCase: TeamUseCase,
    themeProvider: ThemeProvider,
    permissionService: PermissionService,
    private val onTabSelected: (Int, String) -> Unit,
    coroutineScope: CoroutineScope,
    topAppBarContentFactory: TopAppBarContentFactory,
) : MutableViewModel(), TeamDetailsViewModel {
    /**
     * The lookup by leagueDatacrunchId comes first. If that id is null or finds no league, the
     * main league for the navigation id is used. The result is null when there is no current
     * configuration.
     */
    private val league: League? = teamDetailsNavigationData.leagueDatacrunchId
        ?.let { configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(it) }
        ?: teamDetailsNavigationData.id?.let { configurationUseCase.currentConfiguration?.getMainLeagueForTeamId(it) }

    /**
     * The elvis covers the whole chain. If the id lookup returns null, the league and competitor
     * lookup runs even when an id was given.
     */
    private val team: Team? = teamDetailsNavigationData.id
        ?.let { configurationUseCase.currentConfiguration?.getTeamById(it) }
        ?: configurationUseCase.currentConfiguration?.getTeamByLeagueAndCompetitorId(
            teamDetailsNavigationData.leagueDatacrunchId,
            teamDetailsNavigationData.competitorId
        )

    /**
     * The request uses the navigation leagueDatacrunchId if present, else the league's own id.
     * filterValue reduces the data states to their values, and resolved null colors are dropped.
     * distinctUntilChanged stops a repeated color from emitting twice, and shared lets every
     * collector of the app bar flow use one upstream subscription.
     */
    private val primaryColorPublisher: Publisher<Color>? = league?.let { currentLeague ->
        teamUseCase.getTeamDetails(
            currentLeague.useNextGenSportsApi,
            currentLeague.sportType,
            teamDetailsNavigationData.leagueDatacrunchId ?: currentLeague.datacrunchId,
            teamDetailsNavigationData.competitorId
        )
            .filterValue()
            .map { teamDetails -> currentLeague.resolveTeamColor(teamDetails) }
            .filterNotNull { it }
            .distinctUntilChanged()
            .shared()
    }

    /**
     * The logo description falls back to an empty string when no team resolved.
     */
    override val topAppBarContent: TopAppBarContent = topAppBarContentFactory.teamTopAppBar(
        teamEntity = team,
        imageContentDescription = team?.fullName.orEmpty(),
        analyticsContext = analyticsContext.asFlow(),
        goBackAction = { toolbarListener.navigateBack() },
        coroutineScope = coroutineScope,
        toolbarListener = toolbarListener,
        league = league,
        permissionService = permissionService,
        primaryColorFlow = primaryColorPublisher?.asFlow()
    )

    /**
     * The header is built from the raw navigation data, independent of the league and team
     * resolved above.
     */
    override val headerViewModel: TeamDetailsHeaderViewModel =
        viewModelFactory.createTeamDetailsHeaderViewModel(teamDetailsNavigationData, themeProvider)

    /**
     * The pages are wrapped in a single-emission flow, so the tab list stays fixed for the life of
     * this model.
     */
    override val floatingBarViewModel: TabNavigationViewModel = TabNavigationViewModelImpl(
        flowOf(teamDetailsNavigationData.pages),
        coroutineScope,
        onTabSelected,
        teamDetailsNavigationData.initialPageIndex
    )

    companion object {
        // The competitor color wins over the league color, and an empty string counts as missing.
        // For example, a null competitor color with a non-empty league color yields the league
        // color. When both are null or empty, the result is null and filterNotNull removes it.
        private fun League.resolveTeamColor(teamDetailsResponse: NextGenTeamDetailsResponse): Color? {
            val competitorPrimaryColor = teamDetailsResponse.competitor.primaryColor
            if (!competitorPrimaryColor.isNullOrEmpty()) {
                return competitorPrimaryColor.toColor()
            }
            val leaguePrimaryColor = primaryColor
            if (!leaguePrimaryColor.isNullOrEmpty()) {
                return leaguePrimaryColor.toColor()
            }
            return null
        }
    }
}
