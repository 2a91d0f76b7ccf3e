package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.userManagementModules
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.MatchUpsWidget
import com.evtara.media.sdk.model.configuration.sports.widgets.MatchUpsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.MatchUpsConfiguration.SportConfiguration.Stat
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.EventOdds
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse.EventMatchUpGamingStats
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.LabelViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A page's widget as WidgetsViewModelFactoryImpl builds it from the widget's data: the match-up widget. */
@RunWith(RobolectricTestRunner::class)
class WidgetsViewModelFactoryImplTest {

    private val koin = SdkTestHost("widgets-view-model-factory-test") { userManagementModules() }.koin
    private val i18N = koin.get<I18N>()

    /** The factory as App's start resolves it: from the SDK's Koin modules, each of its services from their definitions. */
    private val factory = koin.get<WidgetsViewModelFactory>()

    private val cancellableManager = CancellableManager()

    @After
    fun tearDown() = cancellableManager.cancel()

    private fun team(id: Int, shortName: String, record: String, stats: Map<String, String>) =
        EventMatchUpGamingStats.Team(Competitor(competitorId = id, shortName = shortName, recordOverall = record), stats)

    private val LabelViewModel.value get() = runBlocking { withTimeout(180_000) { text.asFlow().first() } }

    @Test
    fun aMatchUpShowsTheFavouritesLineAndAConfiguredRowPerStatTheAwayTeamFirst() {
        val configuration = Configuration(
            widgets = listOf(
                MatchUpsConfiguration(
                    sports = mapOf(
                        "default" to MatchUpsConfiguration.SportConfiguration(
                            listOf(Stat("Record", listOf("recordOverall")), Stat("ATS", listOf("atsWins", "atsLosses"))),
                        ),
                    ),
                ),
            ),
        )
        koin.get<ConfigurationUseCase>().setConfiguration(configuration)
        val response = MatchUpGamingResponse(
            EventMatchUpGamingStats(
                home = team(1, "TOR", "10-5", mapOf("atsWins" to "8", "atsLosses" to "7")),
                away = team(2, "MTL", "7-8", mapOf("atsWins" to "")),
            ),
            EventOdds(favoriteCompetitorId = 1, homeSpread = "-1.5", awaySpread = "+1.5", total = "5.5"),
        )
        val item = WidgetItem("match-ups", MatchUpsWidget("https://example.com/match-ups"))

        val widget = factory.createGamePageWidget(item, response, configuration, cancellableManager) as MatchUpsViewModel

        val notApplicable = i18N[KWordTranslation.NOT_APPLICABLE]
        assertEquals("TOR -1.5, ${i18N[KWordTranslation.MATCH_UPS_CURRENT_LINE_TOTAL]}: 5.5", widget.statsHeader.currentLine.value)
        assertEquals(
            listOf(listOf("Record", "7-8", "10-5"), listOf("ATS", "$notApplicable-$notApplicable", "8-7")),
            runBlocking { withTimeout(180_000) { widget.stats.elements.asFlow().first() } }.map { listOf(it.name.value, it.leftTeamStats.value, it.rightTeamStats.value) },
        )
    }
}
