package ca.talveno.mobile.android.widgets.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ViewWidgetGameFlowBinding
import ca.talveno.mobile.android.widgets.PathView
import com.dralanor.trikot.streams.reactive.Publishers
import com.evtara.media.sdk.model.configuration.navigation.page.widget.GameFlowChartWidget
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.datacrunch.response.CompetitorScoringChances
import com.evtara.media.sdk.model.datacrunch.response.EventScoringChances
import com.evtara.media.sdk.model.datacrunch.response.EventScoringChancesResponse
import com.evtara.media.sdk.model.datacrunch.response.ScoringChances
import com.evtara.media.sdk.model.domain.CollectedWidgetsState
import ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabRowBinding
import ca.talveno.mobile.android.databinding.ViewWidgetBettingBinding
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsBinding
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding
import ca.talveno.mobile.android.databinding.ViewComparativeStatsRegularItemBinding
import ca.talveno.mobile.android.databinding.ViewComparativeStatsTeamHeaderItemBinding
import ca.talveno.mobile.android.databinding.ViewWidgetComparativeStatsBinding
import ca.talveno.mobile.android.widgets.WidgetViewHost
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.BettingWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ComparativeStatsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.widgets.ComparativeStatsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.ComparativeStatsTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.RatioComparativeStatsTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.ValueComparativeStatsTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerStatsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerStatsWidgetConfiguration
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PlayerStatsWidget
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerStatsResponse
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedDualItemBinding
import ca.talveno.mobile.android.databinding.ViewDonutStatBinding
import ca.talveno.mobile.android.databinding.ViewWidgetHorizontalStatListBinding
import ca.talveno.mobile.android.launch.AppHost
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.response.BettingInfoResponse
import com.evtara.media.sdk.model.datacrunch.response.BettingInfoResponse.BettingMoneyLineSnapshot
import com.evtara.media.sdk.model.nextgensports.response.NextGenComparativeStatsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenCompetitorStats
import com.evtara.media.sdk.model.nextgensports.response.NextGenStatValue
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.widgetsState
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Game page widgets whose rows' bindings this project wrote, as the SDK's factory builds them from their data and the
 * single-widget renderer lists them through WidgetsAdapter: each row shows what its view model offers.
 */
@RunWith(RobolectricTestRunner::class)
class StatsWidgetsBindingTest {
    @get:Rule
    val host = WidgetViewHost("stats-widgets-binding-test")

    /**
     * The rows of a game page's comparative stats widget in [style] from the teams' [stats] (key, top team's value, bottom
     * team's value), each shown as a value of its key titled by it unless [configurations] say otherwise.
     */
    private fun comparativeStatsRows(
        style: ComparativeStatsConfiguration.HeaderStyle,
        vararg stats: Triple<String, String, String>,
        configurations: List<ComparativeStatsTypeConfiguration> = stats.map { ValueComparativeStatsTypeConfiguration(it.first, it.first) },
    ): RecyclerView {
        val configuration = Configuration(
            widgets = listOf(
                ComparativeStatsConfiguration(
                    sports = mapOf(
                        "default" to ComparativeStatsConfiguration.SportConfiguration(
                            mapOf("game" to ComparativeStatsConfiguration.StatTypeConfiguration(configurations, style)),
                        ),
                    ),
                ),
            ),
        )
        host.koin.get<ConfigurationUseCase>().setConfiguration(configuration)
        fun team(id: Int, shortName: String, value: (Triple<String, String, String>) -> String) =
            NextGenCompetitorStats(Competitor(competitorId = id, shortName = shortName), stats.associate { it.first to NextGenStatValue(value(it)) })
        val response = NextGenComparativeStatsResponse(NextGenComparativeStatsResponse.Stats(team(1, "TOR") { it.second }, team(2, "MTL") { it.third }))
        val item = WidgetItem("comparative-stats", ComparativeStatsWidget("https://example.com/comparative-stats", statsType = "game"))
        return host.listed<ViewWidgetComparativeStatsBinding>(host.widget(item, response, configuration)).items
    }

    @Test
    fun comparativeStatsShowTheTeamsLogosThenEachStatBetweenTheTeamsValues() {
        val rows = comparativeStatsRows(ComparativeStatsConfiguration.HeaderStyle.REGULAR, Triple("Shots", "30", "25"), Triple("Hits", "20", "22"))
        val stats = (1 until rows.childCount).map { DataBindingUtil.getBinding<ViewComparativeStatsRegularItemBinding>(rows.getChildAt(it))!! }

        assertNotNull(DataBindingUtil.getBinding<ViewComparativeStatsTeamHeaderItemBinding>(rows.getChildAt(0)))
        assertEquals(listOf(listOf("30", "Shots", "25"), listOf("20", "Hits", "22")), stats.map { listOf(it.leftLabel.text, it.title.text, it.rightLabel.text).map(CharSequence::toString) })
        // Each row across the list (they stood in a column at its left): the first team's value, the stat's bar, the second's.
        stats.forEach { assertTrue(it.leftLabel.right < it.statBar.left && it.statBar.right < it.rightLabel.left && it.rightLabel.right > rows.width / 2) }
    }

    @Test
    fun expectedGoalsShowEachTeamsTotalOpenPlayAndSetPlayLinesAndTheTextUnder() {
        val rows = comparativeStatsRows(
            ComparativeStatsConfiguration.HeaderStyle.EXPECTED_GOALS,
            Triple("Open play", "12", "4"), Triple("Set plays", "3", "1"), Triple("Total", "15", "5"), Triple("Note", "9", "0"),
        )
        val goals = DataBindingUtil.getBinding<ViewComparativeStatsFeaturedExpectedGoalsBinding>(rows.getChildAt(0))!!
        fun ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBinding.texts() = listOf(text1.text.toString(), text2.text.toString())

        assertEquals(listOf("Total", "15"), goals.leftLabels.totalLabels.texts())
        assertEquals(listOf("Open play", "4"), goals.rightLabels.openPlayLabels.texts())
        assertEquals(listOf("Set plays", "1"), goals.rightLabels.setPlayLabels.texts())
        assertEquals("9", goals.textBottom.text.toString())
    }

    @Test
    fun aTeamRatioFeaturedAsTwoGraphsShowsEachTeamsDonutWithItsShareAndValue() {
        val rows = comparativeStatsRows(
            ComparativeStatsConfiguration.HeaderStyle.DOUBLE_GRAPH, Triple("won", "30", "20"), Triple("taken", "50", "50"),
            configurations = listOf(RatioComparativeStatsTypeConfiguration("Faceoffs", "won", "taken")),
        )
        val dual = DataBindingUtil.getBinding<ViewComparativeStatsFeaturedDualItemBinding>(rows.getChildAt(0))!!

        assertEquals("Faceoffs", dual.title.text.toString())
        assertEquals(listOf("60%", "30/50"), listOf(dual.leftDonut.percentage.text, dual.leftDonut.value.text).map(CharSequence::toString))
        assertEquals(listOf("40%", "20/50"), listOf(dual.rightDonut.percentage.text, dual.rightDonut.value.text).map(CharSequence::toString))
    }

    @Test
    fun aPlayersStatsShowEachRankedStatsDonutWithItsValueLeaderNameAndRank() {
        val configuration = Configuration(
            leagues = listOf(TeamEntity.League(id = "nhl", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl"), rawSportType = "hockey")),
            widgets = listOf(PlayerStatsWidgetConfiguration(mapOf("default" to PlayerStatsWidgetConfiguration.SportConfiguration(listOf(PlayerStatsConfiguration.PlayerStats("Goals", "goals")))))),
        )
        host.koin.get<ConfigurationUseCase>().setConfiguration(configuration)
        val response = NextGenPlayerStatsResponse(category = "forward", statCategoryDetails = mapOf("goals" to NextGenPlayerStatsResponse.Statistic("3", "41", "52")))

        val stats = host.listed<ViewWidgetHorizontalStatListBinding>(host.widget(WidgetItem("player-stats", PlayerStatsWidget("stats.json")), response, configuration)).items
        val donut = DataBindingUtil.getBinding<ViewDonutStatBinding>(stats.getChildAt(0))!!

        assertEquals(listOf("41", "52"), listOf(donut.comparativeStat.percentage.text, donut.comparativeStat.value.text).map(CharSequence::toString))
        assertEquals(listOf("GOALS", "(3rd)"), AppHost.texts(donut.root).takeLast(2))
    }

    @Test
    fun bettingMoneyLinesShowEachTeamsLineAsItOpenedStandsAndIsLive() {
        val response = BettingInfoResponse(
            homeCompetitor = Competitor(competitorId = 1, shortName = "TOR"),
            awayCompetitor = Competitor(competitorId = 2, shortName = "MTL"),
            bettingMoneyLines = BettingInfoResponse.BettingMoneyLines(
                mapOf(
                    "OPENING" to BettingMoneyLineSnapshot(homeMoney = -120f, awayMoney = 110f),
                    "CURRENT" to BettingMoneyLineSnapshot(homeMoney = -150f, awayMoney = 130f),
                    "LIVE" to BettingMoneyLineSnapshot(homeMoney = -200f),
                ),
            ),
        )
        val item = WidgetItem("betting", BettingWidget("https://example.com/betting", listOf(BettingWidget.Tab("money", "Money", Widget.Header()))))
        host.koin.get<ConfigurationUseCase>().setConfiguration(Configuration())

        // The tabs report their selection once laid out, and the widget tells the page.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WidgetsInternalListener::class.java)) { _, method, _ ->
            if (method.name == "onSelectedTabChanged") null else error("${method.name} is not part of this test")
        } as WidgetsInternalListener
        val widget = host.widget(item, response, state = widgetsState(selectedTabs = mapOf("betting" to "money")), internalListener = listener)
        val tab = host.listed<ViewWidgetBettingBinding>(widget).bettingMoneyLinesTab
        fun ViewBettingMoneyLinesTabRowBinding.values() = listOf(openValue, closedValue, liveValue).map { it.text.toString() }

        assertEquals(View.VISIBLE, tab.root.visibility)
        assertEquals(listOf("+110", "+130", ""), tab.firstTeamRow.values())
        assertEquals(listOf("-120", "-150", "-200"), tab.secondTeamRow.values())
    }

    @Test
    fun gameFlowDrawsEachTeamsCurveWithAMarkAPlay() {
        fun chance(minute: Int, name: String, isGoal: Boolean = false) =
            ScoringChances(minute, 0.3, isGoal, "shot", player = Player(playerId = minute, firstName = "A", lastName = name, seoIdentifier = name))
        val response = EventScoringChancesResponse(
            "LIVE", 90, 60,
            EventScoringChances(
                away = CompetitorScoringChances(Competitor(competitorId = 2, shortName = "MTL"), listOf(chance(12, "a"))),
                home = CompetitorScoringChances(Competitor(competitorId = 1, shortName = "TOR"), listOf(chance(20, "b"), chance(41, "c", isGoal = true))),
            ),
        )
        val state = CollectedWidgetsState(
            emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptySet(), emptyMap(), emptyMap(), emptyMap(), emptyMap(),
            mapOf("game-flow" to Publishers.behaviorSubject()),
        )
        host.koin.get<ConfigurationUseCase>().setConfiguration(Configuration())

        val widget = host.listed<ViewWidgetGameFlowBinding>(host.widget(WidgetItem("game-flow", GameFlowChartWidget("https://example.com/game-flow")), response, state = state)).root

        val curves = listOf(R.id.selected_curve, R.id.unselected_curve).map { widget.findViewById<PathView>(it).childCount }
        assertEquals(listOf(1, 2), curves.sorted())
        // Each mark is centred on its play's chance, 30% up its curve's 96 px: 67 px from the top.
        val marks = listOf(R.id.selected_curve, R.id.unselected_curve).map { widget.findViewById<PathView>(it) }.flatMap { curve -> (0 until curve.childCount).map(curve::getChildAt) }
        assertEquals(listOf(67, 67, 67), marks.map { it.top + it.height / 2 })
    }
}
