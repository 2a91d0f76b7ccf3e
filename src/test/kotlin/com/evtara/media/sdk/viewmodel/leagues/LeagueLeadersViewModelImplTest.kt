package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.IKeyedLabel
import com.evtara.media.sdk.model.configuration.KeyedLabel
import com.evtara.media.sdk.model.configuration.KeyedLabelWithTableData
import com.evtara.media.sdk.model.configuration.navigation.page.LeadersPage
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.response.LeadersPlayerResponse
import com.evtara.media.sdk.model.datacrunch.response.SealedSeasonStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.SeasonStatsResponseWrapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.LeagueLeadersUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.widgets.LeaderData
import com.evtara.media.sdk.viewmodel.components.ButtonListItemViewModel
import com.evtara.media.sdk.viewmodel.statistics.TableNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.reactivestreams.Publisher
import java.lang.reflect.Proxy

/** The league leaders screen: the leaders shown follow the stats group tab and the season type picker. */
class LeagueLeadersViewModelImplTest {
    private val cancellableManager = CancellableManager()
    private val requestedKeys = mutableListOf<Pair<String, String>>()

    private val response: SealedSeasonStatsResponse = SeasonStatsResponseWrapper(emptyMap())

    private val leagueLeadersUseCase = object : LeagueLeadersUseCase {
        override fun getLeaders(
            statsResponse: SealedSeasonStatsResponse,
            selectedSectionKey: String,
            selectedSeasonTypeKey: String,
            sectionsFromConfig: List<LeadersPage.StatsGroup>,
            listener: LeadersListener,
            leagueEntity: TeamEntity.League?,
            logoType: LogoType
        ): List<LeagueLeadersSectionViewModel> {
            requestedKeys += selectedSectionKey to selectedSeasonTypeKey
            return emptyList()
        }

        override fun playersDataFromResponse(
            playersResponse: List<LeadersPlayerResponse>,
            stat: IKeyedLabel,
            leagueEntity: TeamEntity.League?,
            logoType: LogoType
        ): List<LeaderData> = emptyList()

        override fun getLeadersData(url: String, sportType: Sport, leagueDatacrunchId: String): Publisher<DataState<SealedSeasonStatsResponse, Throwable>> =
            just(DataState.data(response))
    }

    private val listener = object : LeadersListener {
        override fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier) = Unit
        override fun navigateToStatisticsTable(tableNavigationData: TableNavigationData) = Unit
    }

    private val themeProvider = object : ThemeProvider {
        override fun isDark() = flowOf(false)
        override fun defaultLogoType() = flowOf(LogoType.REGULAR)
    }

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == "getCurrentConfiguration") null else error("not used: ${method.name}")
        } as T

    private val viewModel = LeagueLeadersViewModelImpl(
        i18N = DefaultI18N(),
        errorUseCase = unused<ErrorUseCase>(),
        analyticsUseCase = unused<AnalyticsUseCase>(),
        navigationData = LeagueLeadersNavigationData(
            url = "https://stats.example/leaders",
            sportType = Sport.HOCKEY,
            leagueDatacrunchId = "nhl",
            sections = listOf(
                LeadersPage.StatsGroup(KeyedLabel("skaters", "Skaters"), listOf(KeyedLabelWithTableData("goals", "Goals"))),
                LeadersPage.StatsGroup(KeyedLabel("goalies", "Goalies"), listOf(KeyedLabelWithTableData("saves", "Saves"))),
            ),
            seasonTypes = listOf(KeyedLabel("regular", "Regular season"), KeyedLabel("playoffs", "Playoffs")),
        ),
        configurationUseCase = unused<ConfigurationUseCase>(),
        leagueLeadersUseCase = leagueLeadersUseCase,
        listener = listener,
        cancellableManager = cancellableManager,
        themeProvider = themeProvider,
    )

    @After
    fun tearDown() {
        cancellableManager.cancel()
    }

    @Test
    fun `the leaders follow the selected stats group and season type`() {
        viewModel.onReady()
        viewModel.leaders.elements.subscribe(cancellableManager) { }
        assertEquals("skaters" to "regular", requestedKeys.last())

        var tabs: List<ButtonListItemViewModel> = emptyList()
        viewModel.sectionSelector.elements.subscribe(cancellableManager) { tabs = it }
        var secondTabAction: ViewModelAction? = null
        tabs[1].action.subscribe(cancellableManager) { secondTabAction = it }
        secondTabAction?.execute()
        assertEquals("goalies" to "regular", requestedKeys.last())

        viewModel.seasonTypePicker.setSelectedElementIndex(1)
        assertEquals("goalies" to "playoffs", requestedKeys.last())
    }
}
