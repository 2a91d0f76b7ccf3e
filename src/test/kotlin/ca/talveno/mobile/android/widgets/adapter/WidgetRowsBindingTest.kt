package ca.talveno.mobile.android.widgets.adapter

import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ViewWidgetAtBatBinding
import ca.talveno.mobile.android.databinding.ViewWidgetLeadersBinding
import ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsBinding
import ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsRowBinding
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerVerticalDoubleTextListBinding
import ca.talveno.mobile.android.databinding.ViewWidgetPodiumBinding
import ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersBinding
import ca.talveno.mobile.android.databinding.ViewWidgetRacingStandingsBinding
import ca.talveno.mobile.android.databinding.ViewWidgetScheduleBinding
import ca.talveno.mobile.android.databinding.ViewWidgetScoreByPeriodBinding
import ca.talveno.mobile.android.databinding.ViewWidgetScoringSummaryBinding
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonMatchUpsBinding
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerCardsBinding
import ca.talveno.mobile.android.databinding.ViewWidgetStartingLineupBinding
import ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersBinding
import ca.talveno.mobile.android.databinding.ViewWidgetTestBinding
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.widgets.WidgetViewHost
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.AtBatWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.LeadersWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.MatchUpsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PlayerActivityReportWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PodiumWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.RaceLeadersWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.RacingStandingsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ScheduleWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ScoreByPeriodWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ScoringSummaryWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.SeasonMatchUpsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.SoccerCardsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StartingLineupWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.TeamLeadersWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.TestWidget
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.widgets.AtBatConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.LeadersConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.MatchUpsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerStatsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.ScoreByPeriodConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.ScoreByPeriodConfiguration.SportConfiguration.Tab
import com.evtara.media.sdk.model.configuration.sports.widgets.TeamLeadersConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.TeamLeadersStatTypeConfiguration
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.datacrunch.response.PlayerActivityReportResponse
import com.evtara.media.sdk.model.datacrunch.response.RaceLeadersResponse
import com.evtara.media.sdk.model.datacrunch.response.RacingStandingsResponse
import com.evtara.media.sdk.model.datacrunch.response.RacingTournamentResponse
import com.evtara.media.sdk.model.datacrunch.response.ScoreByPeriodResponse
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse
import com.evtara.media.sdk.model.datacrunch.response.NextGenAtBatResponse
import com.evtara.media.sdk.model.datacrunch.response.NextGenScoringSummaryResponse
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTeamLeadersResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenSoccerCardsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenStartingLineupResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamLeadersResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.NextGenSoccerCard
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.widgetsState
import com.dralanor.trikot.kword.I18N
import com.evtara.media.localization.KWordTranslation
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A game page's widgets as the SDK's factory builds them from their data and the single-widget renderer lists them:
 * each row's binding shows what its view model offers (its header, texts and nested rows).
 */
@RunWith(RobolectricTestRunner::class)
class WidgetRowsBindingTest {
    @get:Rule
    val host = WidgetViewHost("widget-rows-binding-test")

    private fun texts(binding: androidx.databinding.ViewDataBinding) = AppHost.texts(binding.root)

    /** The page the widgets tell what the user picks (a tab selected): it takes note of nothing here. */
    private val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WidgetsInternalListener::class.java)) { _, _, _ -> null } as WidgetsInternalListener

    @Test
    fun theTestWidgetShowsTheTimestampItsDataCarries() {
        val binding = host.listed<ViewWidgetTestBinding>(host.widget(WidgetItem("test", TestWidget()), "2026-12-17 23:30"))

        assertEquals(listOf("2026-12-17 23:30"), texts(binding))
    }

    @Test
    fun theAtBatWidgetShowsThePitcherAgainstTheBatterAndTheCount() {
        val configuration = Configuration(
            widgets = listOf(
                AtBatConfiguration(
                    mapOf(
                        "default" to AtBatConfiguration.SportConfiguration(
                            pitcher = PlayerStatsConfiguration("Pitching"), batter = PlayerStatsConfiguration("At bat"), versusText = "VS",
                            balls = AtBatConfiguration.SportConfiguration.GameDetailConfiguration("B", 4, "#00AA00"),
                            strikes = AtBatConfiguration.SportConfiguration.GameDetailConfiguration("S", 3, "#AA0000"),
                            outs = AtBatConfiguration.SportConfiguration.GameDetailConfiguration("O", 3, "#AA0000"),
                        ),
                    ),
                ),
            ),
        )
        host.koin.get<ConfigurationUseCase>().setConfiguration(configuration)
        val response = NextGenAtBatResponse(
            balls = 2, strikes = 1, outs = 0,
            top = Competitor(competitorId = 1, abbreviation = "TOR"), bottom = Competitor(competitorId = 2, abbreviation = "NYY"),
            pitcher = NextGenAtBatResponse.PlayerWithStats(firstName = "Kevin", lastName = "Gausman", seoIdentifier = "gausman", competitorId = 1),
            batter = NextGenAtBatResponse.PlayerWithStats(firstName = "Aaron", lastName = "Judge", seoIdentifier = "judge", competitorId = 2),
        )

        val binding = host.listed<ViewWidgetAtBatBinding>(host.widget(WidgetItem("at-bat", AtBatWidget("atbat.json")), response, configuration))

        assertTrue(binding.leftPlayer.name.text.contains("Gausman"))
        assertTrue(binding.rightPlayer.name.text.contains("Judge"))
        assertEquals("VS", binding.versus.text.toString())
        assertEquals(listOf("B", "S", "O"), listOf(binding.balls, binding.strikes, binding.outs).map { it.title.text.toString() })
        assertEquals(4, binding.balls.circles.adapter!!.itemCount)
    }

    @Test
    fun theScoringSummaryWidgetListsEachPeriodsTitleAndPlays() {
        val item = WidgetItem("scoring", ScoringSummaryWidget("https://example.com/scoring"))
        val response = NextGenScoringSummaryResponse(
            topShortName = "TOR",
            bottomShortName = "MTL",
            groupedPlays = mapOf(
                "1" to NextGenScoringSummaryResponse.Period(
                    periodTitle = "1st Period",
                    plays = listOf(
                        NextGenScoringSummaryResponse.Play(
                            optionalPlayId = "p1", competitorId = 1, competitorSeoId = "toronto", playTitle = "Goal",
                            playDetails = "Matthews (12)", time = "5:12", topScore = 1, bottomScore = 0,
                        ),
                    ),
                ),
            ),
        )
        val widget = host.widget(item, response, state = widgetsState(collapsedPeriods = mapOf(item.id to emptySet())))

        val binding = host.listed<ViewWidgetScoringSummaryBinding>(widget)

        val rows = (0 until binding.items.childCount).map { AppHost.texts(binding.items.getChildAt(it)) }
        // The period's title, its columns' titles (the teams' short names), then its play.
        assertEquals(listOf("1st Period"), rows[0])
        assertTrue(rows[1].containsAll(listOf("TOR", "MTL")))
        assertEquals(3, rows.size)
        // The play's title bold to its end, its details plain (the bold stopped a letter early, at "Goa").
        val play = binding.items.getChildAt(2).findViewById<TextView>(R.id.play).text as Spanned
        assertEquals(listOf("Goal"), play.getSpans(0, play.length, StyleSpan::class.java).map { play.substring(play.getSpanStart(it), play.getSpanEnd(it)) })
    }

    @Test
    fun theTeamLeadersWidgetShowsEachStatsLeaderOfBothTeams() {
        val configuration = Configuration(
            widgets = listOf(
                TeamLeadersConfiguration(
                    mapOf("default" to TeamLeadersConfiguration.SportConfiguration(mapOf("game" to listOf(TeamLeadersStatTypeConfiguration("Points", "points", "value"))))),
                ),
            ),
        )
        host.koin.get<ConfigurationUseCase>().setConfiguration(configuration)
        fun team(id: Int, value: String, lastName: String) = NextGenEventTeamLeadersResponse.Team(
            Competitor(competitorId = id, primaryColor = "#00205B"),
            mapOf("points" to NextGenEventTeamLeadersResponse.Team.Category(stats = mapOf("value" to value, "firstName" to "A", "lastName" to lastName))),
        )
        val response = NextGenEventTeamLeadersResponse(top = team(1, "31", "Matthews"), bottom = team(2, "28", "Suzuki"))

        val binding = host.listed<ViewWidgetTeamLeadersBinding>(host.widget(WidgetItem("leaders", TeamLeadersWidget("leaders.json", "game")), response, configuration))

        val row = AppHost.texts(binding.items.getChildAt(0))
        assertTrue(row.containsAll(listOf("Points", "31", "28")))
        assertTrue(row.any { "Matthews" in it } && row.any { "Suzuki" in it })
    }

    @Test
    fun theMatchUpsWidgetShowsTheCurrentLineAndOneRowAStat() {
        val stat = MatchUpsConfiguration.SportConfiguration.Stat("Goals for", listOf("goalsFor"))
        val configuration = Configuration(widgets = listOf(MatchUpsConfiguration(mapOf("default" to MatchUpsConfiguration.SportConfiguration(listOf(stat))))))
        host.koin.get<ConfigurationUseCase>().setConfiguration(configuration)
        val response = MatchUpGamingResponse(
            MatchUpGamingResponse.EventMatchUpGamingStats(
                home = MatchUpGamingResponse.EventMatchUpGamingStats.Team(Competitor(competitorId = 1, shortName = "Toronto"), mapOf("goalsFor" to "101")),
                away = MatchUpGamingResponse.EventMatchUpGamingStats.Team(Competitor(competitorId = 2, shortName = "Montreal"), mapOf("goalsFor" to "87")),
            ),
        )

        val binding = host.listed<ViewWidgetMatchUpsBinding>(host.widget(WidgetItem("match-ups", MatchUpsWidget("matchups.json")), response, configuration))

        assertTrue(binding.statsHeader.currentLine.text.isNotEmpty())
        assertTrue(AppHost.texts(binding.stats.getChildAt(0)).containsAll(listOf("Goals for", "101", "87")))
        // The row across the widget, its texts side by side (they stood on each other in a list 97 px wide).
        val row = DataBindingUtil.getBinding<ViewWidgetMatchUpsRowBinding>(binding.stats.getChildAt(0))!!
        assertTrue(row.leftColumn.right <= row.middleColumn.left && row.middleColumn.right <= row.rightColumn.left)
    }

    @Test
    fun theSeasonMatchUpsWidgetListsTheSeasonsGamesFromTheNextOne() {
        fun game(id: String, statusId: Int) = SealedGameEventStatus.GameStatusEvent(eventId = id, statusID = statusId, sportId = 2)
        val season = listOf(game("701", 4), game("702", 1))

        val binding = host.listed<ViewWidgetSeasonMatchUpsBinding>(host.widget(WidgetItem("season-match-ups", SeasonMatchUpsWidget("seasonmatchups.json")), season))

        assertEquals(1, binding.items.childCount)
        // The widget takes its own height, its divider last (it filled the page, the next widgets below the screen).
        assertEquals(binding.divider.bottom, binding.root.height)
    }

    @Test
    fun thePodiumWidgetShowsTheRacesFirstDriversInTheirPlaces() {
        fun driver(place: String, lastName: String) = SealedGameEventStatus.GameStatusEvent.PlayerEventStatsList(
            Player(playerId = place.toInt(), firstName = "A", lastName = lastName, seoIdentifier = lastName.lowercase()), mapOf("place" to place),
        )
        val race = SealedGameEventStatus.GameStatusEvent(
            eventId = "game-1", statusID = 3, sportId = 1, playerEventStatsList = listOf(driver("1", "Verstappen"), driver("2", "Norris")),
        )

        val binding = host.listed<ViewWidgetPodiumBinding>(host.widget(WidgetItem("podium", PodiumWidget("podium.json")), RacingTournamentResponse(listOf(race))))

        val rows = (0 until binding.items.childCount).map { AppHost.texts(binding.items.getChildAt(it)) }
        assertEquals(listOf(true, true), listOf("Verstappen", "Norris").mapIndexed { place, name -> name in rows[place] })
    }

    @Test
    fun theStartingLineupWidgetShowsBothTeamsStarters() {
        fun lineup(id: Int, lastName: String) = NextGenStartingLineupResponse.CompetitorLineup(
            id, "team-$id", NextGenStartingLineupResponse.Starter(Player(playerId = id, firstName = "A", lastName = lastName, seoIdentifier = lastName)), "#00205B",
        )
        val response = NextGenStartingLineupResponse(top = lineup(1, "Gausman"), bottom = lineup(2, "Cole"))

        val binding = host.listed<ViewWidgetStartingLineupBinding>(host.widget(WidgetItem("lineup", StartingLineupWidget("lineup.json")), response))

        assertTrue(binding.topPlayerDetails.playerName.text.contains("Gausman"))
        assertTrue(binding.bottomPlayerDetails.playerName.text.contains("Cole"))
    }

    @Test
    fun theScoreByPeriodWidgetShowsItsTabsOverTheTableOfThePeriods() {
        val tabs = listOf(Tab("score", "Goals"), Tab("shots", "Shots"))
        val configuration = Configuration(widgets = listOf(ScoreByPeriodConfiguration(sports = mapOf("default" to ScoreByPeriodConfiguration.SportConfiguration(tabs)))))
        host.koin.get<ConfigurationUseCase>().setConfiguration(configuration)
        fun team(id: Int, abbreviation: String, goals: String) = ScoreByPeriodResponse.Team(
            Competitor(competitorId = id, seoIdentifier = abbreviation.lowercase(), abbreviation = abbreviation),
            mapOf("1" to buildJsonObject { put("period", JsonPrimitive(1)); put("periodTitle", JsonPrimitive("1st")); put("score", JsonPrimitive(goals)) }),
        )
        val response = ScoreByPeriodResponse(home = team(1, "TOR", "2"), away = team(2, "MTL", "0"))

        val item = WidgetItem("periods", ScoreByPeriodWidget("periods.json"))
        val binding = host.listed<ViewWidgetScoreByPeriodBinding>(
            host.widget(item, response, configuration, widgetsState(selectedTabs = mapOf(item.id to "score")), internalListener = page),
        )

        assertEquals(2, binding.tabLayout.tabCount)
        assertTrue(AppHost.texts(binding.statsTable).containsAll(listOf("1st", "MTL", "TOR")))
    }

    @Test
    fun theRaceLeadersWidgetShowsTheLapsLedUnderTheColumnsTitles() {
        val response = RaceLeadersResponse(
            currentLap = 40,
            leaders = listOf(RaceLeadersResponse.RaceLeader(playerId = 1, carNumber = 5, currentPosition = "1", playerShortName = "Larson", laps = "1-30", total = 30)),
            tints = listOf(RaceLeadersResponse.RaceLeaderTint(1, 30, "#FF0000")),
        )

        val binding = host.listed<ViewWidgetRaceLeadersBinding>(host.widget(WidgetItem("race-leaders", RaceLeadersWidget("leaders.json")), response))

        val rows = binding.content.items
        assertEquals(2, rows.childCount)
        val leader = AppHost.texts(rows.getChildAt(1))
        assertTrue(leader.containsAll(listOf("1", "1-30", "30")) && leader.any { "Larson" in it })
        assertTrue("40" in AppHost.texts(binding.content.root))
    }

    @Test
    fun theScheduleWidgetListsItsGamesInItsCarousel() {
        fun game(id: String, statusId: Int, title: String) = SealedGameEventStatus.NextGenGameStatus(
            eventId = id, statusId = statusId, sportId = 1,
            event = SealedGameEventStatus.NextGenGameStatus.Event(
                firstResult = SealedGameEventStatus.NextGenGameStatus.Result(Competitor(competitorId = 1, abbreviation = "TOR"), score = 3),
                secondResult = SealedGameEventStatus.NextGenGameStatus.Result(Competitor(competitorId = 2, abbreviation = "MTL"), score = 2),
                title = title,
            ),
        )
        val response = NextGenScheduleResponse(mapOf("2026-12" to mapOf("17" to listOf(game("g1", 4, "Final"), game("g2", 2, "Live")))))

        val binding = host.listed<ViewWidgetScheduleBinding>(host.widget(WidgetItem("schedule", ScheduleWidget("schedule.json")), response))

        // The carousel shows its first tile, the final game (another game): its score.
        assertEquals(2, binding.items.adapter!!.itemCount)
        assertTrue(AppHost.texts(binding.items.getChildAt(0)).any { "3 - 2" in it })
    }

    @Test
    fun theLeadersWidgetShowsEachStatisticsLeader() {
        val configuration = Configuration(
            leagues = listOf(TeamEntity.League(id = "nhl", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl"), rawSportType = "hockey")),
            widgets = listOf(LeadersConfiguration(mapOf("default" to LeadersConfiguration.SportConfiguration(listOf(LeadersConfiguration.SportConfiguration.Statistic("goals", "G")))))),
        )
        host.koin.get<ConfigurationUseCase>().setConfiguration(configuration)
        val response = NextGenTeamLeadersResponse(
            Competitor(competitorId = 1, primaryColor = "#00205B"),
            mapOf("goals" to NextGenTeamLeadersResponse.Category(34, mapOf("firstName" to "Auston", "lastName" to "Matthews", "goals" to "41"))),
        )

        val binding = host.listed<ViewWidgetLeadersBinding>(host.widget(WidgetItem("leaders", LeadersWidget("leaders.json")), response, configuration))

        assertTrue(AppHost.texts(binding.items.getChildAt(0)).containsAll(listOf("Auston", "Matthews", "G", "41")))
    }

    @Test
    fun theRacingStandingsWidgetShowsTheDriversTable() {
        val columns = listOf(StatisticsTableConfiguration.Column("shortName", "Driver", type = "Text"), StatisticsTableConfiguration.Column("totalPoints", "PTS", type = "Text"))
        val widget = RacingStandingsWidget("standings.json", listOf(RacingStandingsWidget.Tab("driver", "Drivers", columns)))
        val response = RacingStandingsResponse(listOf(RacingStandingsResponse.DriverStanding(driverSeoId = "larson", rank = 1, shortName = "Larson", totalPoints = 1200)))

        val state = widgetsState().copy(selectedSortOptions = mapOf("standings" to StatsSortOptions.NotSet))
        val binding = host.listed<ViewWidgetRacingStandingsBinding>(host.widget(WidgetItem("standings", widget), response, state = state))

        assertTrue(AppHost.texts(binding.statsTable).containsAll(listOf("Driver", "PTS", "Larson", "1200")))
    }

    @Test
    fun theSoccerCardsWidgetShowsEachCardsPlayerAndMinute() {
        // Its rows' view models inject the team game status use case through Koin's global context, which App starts.
        host.startGlobalContext()
        fun card(id: Int, lastName: String, time: String, type: String) = NextGenSoccerCard(
            Player(playerId = id, firstName = "A", lastName = lastName, seoIdentifier = lastName.lowercase(), competitorId = id % 2 + 1), time, type,
        )
        val response = NextGenSoccerCardsResponse(
            Competitor(competitorId = 1, shortName = "TOR"), Competitor(competitorId = 2, shortName = "VAN"),
            listOf(card(7, "Osorio", "23'", "YELLOW CARD"), card(8, "Gauld", "71'", "RED CARD")),
        )

        val binding = host.listed<ViewWidgetSoccerCardsBinding>(host.widget(WidgetItem("cards", SoccerCardsWidget("cards.json")), response))

        val rows = (0 until binding.items.childCount).map { AppHost.texts(binding.items.getChildAt(it)) }
        assertEquals(listOf("23'", "71'"), rows.map { it.last() })
        assertEquals(listOf(true, true), listOf("Osorio", "Gauld").mapIndexed { row, name -> rows[row].any { name in it } })
    }

    @Test
    fun aPlayersActivityReportEndsWithItsCallToAction() {
        val configuration = Configuration(leagues = listOf(TeamEntity.League(id = "nhl", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl"), rawSportType = "hockey")))
        host.koin.get<ConfigurationUseCase>().setConfiguration(configuration)
        val widget = Json.decodeFromString<PlayerActivityReportWidget>("""{"url": "report.json", "callToActionEnabled": true, "callToActionPage": "Bio"}""")
        val response = PlayerActivityReportResponse(playerActivityReport = listOf(PlayerActivityReportResponse.PlayerActivity("2026-12-01", "Recalled")))

        val binding = host.listed<ViewWidgetPlayerVerticalDoubleTextListBinding>(host.widget(WidgetItem("report", widget), response, configuration))

        val rows = binding.content.table
        val callToAction = host.koin.get<I18N>()[KWordTranslation.SEE_FULL_BIO].uppercase(Locale.ROOT)
        assertEquals(listOf(callToAction), AppHost.texts(rows.getChildAt(rows.childCount - 1)))
    }
}
