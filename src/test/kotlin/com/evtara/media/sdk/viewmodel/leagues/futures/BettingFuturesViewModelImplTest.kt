package com.evtara.media.sdk.viewmodel.leagues.futures

import android.os.Looper
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.KeyedLabel
import com.evtara.media.sdk.model.configuration.navigation.page.FuturesPage
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.FanDuelLinksConfiguration
import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.usecase.BettingFuturesResults
import com.evtara.media.sdk.usecase.BettingFuturesUseCase
import com.evtara.media.sdk.usecase.BettingFuturesViewData
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.evtara.media.sdk.model.widgets.UserBettingData
import com.dralanor.trikot.kword.DefaultI18N
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The futures page: the selected tab's teams, as the use case hands them, grouped by the future
 * type's grouping field, sorted by name, with the opening line and the bet of the picked future type.
 */
@RunWith(RobolectricTestRunner::class)
class BettingFuturesViewModelImplTest {

    private val champion = FuturesPage.Section.FutureType(
        "champion", "Champion", FuturesPage.Section.FutureType.GroupingField.CONFERENCE,
    )
    private val section = FuturesPage.Section.TeamSection(
        url = "futures/teams", section = KeyedLabel("teams", "Teams"), futureType = listOf(champion),
    )
    private val storedBet = BetData("m1", 11)

    private fun team(id: String, name: String, conference: String, odds: String, bet: BetData) =
        BettingFuturesViewData.ItemViewData.Team(
            id = id,
            sportIdentifier = null,
            teamLogoUrl = flowOf("https://logos/$id.png"),
            teamName = name,
            openingLineMap = mapOf("Champion" to "+900"),
            betMap = mapOf("Champion" to BetItem.Value(first = odds, second = "", betCategoryId = "", betData = bet)),
            isLoading = false,
            conferenceName = conference,
            divisionName = null,
        )

    private val viewData = BettingFuturesViewData(
        futureTypeLabels = listOf("Champion" to "Champion"),
        columnHeaders = listOf("TEAM", "OPENING", "CURRENT"),
        items = listOf(
            team("2", "Toronto", "Eastern", "+700", storedBet),
            team("1", "Boston", "Eastern", "+500", BetData("m1", 12)),
            team("3", "Calgary", "Western", "+1200", BetData("m1", 13)),
        ),
        callToAction = AdvancedBettingWidgetViewData.CallToAction(
            "SEE MORE ODDS", "https://odds", BettingConfirmationDialogConfiguration.Type.VISIT_SPONSOR, false,
        ),
    )

    private val requested = mutableListOf<FuturesPage.Section>()
    private val unanswered = mutableSetOf<FuturesPage.Section>()
    private val refreshed = mutableListOf<Pair<FuturesPage.Section, String>>()
    private var answer: BettingFuturesResults = BettingFuturesResults.Results(viewData)

    private val useCase = object : BettingFuturesUseCase {
        override fun getFutures(
            section: FuturesPage.Section,
            category: String,
            sport: Sport,
            leagueDatacrunchId: String,
            themeProvider: ThemeProvider,
            fanDuelLinksConfiguration: FanDuelLinksConfiguration?,
        ): Flow<BettingFuturesResults> {
            requested += section
            if (section in unanswered) return emptyFlow()
            return flowOf(BettingFuturesResults.Loading, answer)
        }

        override suspend fun refreshFutures(
            section: FuturesPage.Section,
            category: String,
            sport: Sport,
            leagueDatacrunchId: String,
            logoType: LogoType,
            fanDuelLinksConfiguration: FanDuelLinksConfiguration?,
        ) {
            refreshed += section to category
        }
    }

    // The user's stored bet slip for the league holds Toronto's bet.
    private val bettingData = MutableStateFlow<UserBettingData?>(
        UserBettingData(mapOf("nhl" to UserBettingData.GameBettingSlip(setOf(storedBet), 0L))),
    )

    private fun <T> preferences(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.name) {
                "getUserBettingDataFlow" -> bettingData
                "toString" -> type.simpleName
                else -> error("${method.name} is not part of this test")
            }
        },
    )

    private fun viewModel(sections: List<FuturesPage.Section>): BettingFuturesViewModelImpl {
        val i18n = DefaultI18N()
        return BettingFuturesViewModelImpl(
            i18n,
            useCase,
            BettingFuturesNavigationData(leagueDatacrunchId = "nhl", sections = sections),
            ErrorContentFactory(i18n),
            preferences(UserPreferencesUseCase::class.java),
            preferences(UserPreferencesRepository::class.java),
        )
    }

    @Test
    fun theSelectedTabShowsTheUseCasesTeamsGroupedSortedAndWithTheirBets() {
        val viewModel = viewModel(listOf(section))
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.content.collect {} }
        shadowOf(Looper.getMainLooper()).idle()

        val data = viewModel.content.value.sections.single() as FuturesSectionContent.Data
        assertEquals(listOf(section), requested)
        assertEquals("TEAMS", data.label)
        assertEquals(listOf("TEAM", "OPENING", "CURRENT"), data.columns)
        assertEquals(listOf("Champion" to "Champion"), data.pickerItems)
        assertEquals(listOf("Eastern", "Western"), data.items.keys.toList())

        val eastern = data.items.getValue("Eastern").items.map { it as FuturesItemContent.FuturesItem.Team }
        assertEquals(listOf("Boston", "Toronto"), eastern.map { it.teamName })
        assertEquals(listOf("+900", "+900"), eastern.map { it.openingLine })
        // The bets are collected off the main thread (lazilyStateIn), so they are waited for.
        scope.launch { eastern.forEach { team -> launch { team.betItem.collect {} } } }
        val deadline = System.currentTimeMillis() + 180_000
        while (eastern.any { (it.betItem.value as BetItem.Value).betData == storedBet && !it.betItem.value.isSelected } &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val (boston, toronto) = eastern.map { it.betItem.value as BetItem.Value }
        assertEquals("+500" to false, boston.first to boston.isSelected)
        assertEquals("+700" to true, toronto.first to toronto.isSelected)
        assertEquals("SEE MORE ODDS", data.seeMoreButton!!.content.value.text)
        assertEquals(true, data.isSeeMoreVisible)
        scope.cancel()
    }

    @Test
    fun anErrorShowsOnEveryTabAndItsRetryRefreshesTheSelectedTabWithItsPickedFutureType() {
        answer = BettingFuturesResults.Error(IllegalStateException("offline"))
        val players = FuturesPage.Section.PlayerSection(
            url = "futures/players", section = KeyedLabel("players", "Players"),
            initialFutureType = FuturesPage.Section.FutureType("mvp", "MVP"),
        )
        val viewModel = viewModel(listOf(section, players))
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.content.collect {} }
        viewModel.updateSelectedTabIndex(1)
        shadowOf(Looper.getMainLooper()).idle()

        val errors = viewModel.content.value.sections.map { it as FuturesSectionContent.Error }
        assertEquals(listOf("TEAMS", "PLAYERS"), errors.map { it.label })
        errors.first().errorContent.retryButton!!.action()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Pair<FuturesPage.Section, String>>(players to "mvp"), refreshed)
        scope.cancel()
    }

    @Test
    fun aTabWhoseFuturesHaveNotComeShowsItsPlaceholdersNotThePreviousTabsTeams() {
        val division = FuturesPage.Section.TeamSection(
            url = "futures/division", section = KeyedLabel("division", "Division"),
            futureType = listOf(FuturesPage.Section.FutureType("division", "Division")),
        )
        unanswered += division
        val viewModel = viewModel(listOf(section, division))
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.content.collect {} }
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.updateSelectedTabIndex(1)
        shadowOf(Looper.getMainLooper()).idle()

        val rows = (viewModel.content.value.sections[1] as FuturesSectionContent.Data).items.values.flatMap { it.items }
        assertTrue(rows.isNotEmpty() && rows.all { it.isLoading })
        scope.cancel()
    }
}
