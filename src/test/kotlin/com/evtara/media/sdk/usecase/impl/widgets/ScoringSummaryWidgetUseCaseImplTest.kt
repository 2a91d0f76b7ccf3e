package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ScoringSummaryWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.datacrunch.response.NextGenScoringSummaryResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.userManagementModules
import com.evtara.media.sdk.viewmodel.components.RawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.createGamePageWidget
import com.evtara.media.sdk.viewmodel.widgets.widgetsState
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPlayViewModel
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryWidgetViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The scoring summary of a game page, built by the widgets' factory period by period. */
@RunWith(RobolectricTestRunner::class)
class ScoringSummaryWidgetUseCaseImplTest {

    private val koin = SdkTestHost("scoring-summary-test") { userManagementModules() }.koin
    private val cancellableManager = CancellableManager()

    @After
    fun tearDown() = cancellableManager.cancel()

    private val response = NextGenScoringSummaryResponse(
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
            "2" to NextGenScoringSummaryResponse.Period(periodTitle = "2nd Period"),
        ),
    )

    /** The rows' ids (each numbered by its place) and, for a play, its text and score. */
    private fun rows(collapsedPeriods: Set<String>): List<String> {
        val configuration = Configuration()
        koin.get<ConfigurationUseCase>().setConfiguration(configuration)
        val item = WidgetItem("scoring", ScoringSummaryWidget("https://example.com/scoring"))
        val widget = koin.get<WidgetsViewModelFactory>().createGamePageWidget(item, response, configuration, cancellableManager, widgetsState(collapsedPeriods = mapOf("scoring" to collapsedPeriods))) as ScoringSummaryWidgetViewModel
        return runBlocking { withTimeout(180_000) { widget.items.elements.asFlow().first() } }.map { row ->
            if (row is ScoringSummaryPlayViewModel) {
                listOf(row.play, row.firstTeamScore, row.secondTeamScore)
                    .joinToString(" / ", "${row.comparableId}: ") { (it as RawValueLabelViewModel).rawText.orEmpty() }
            } else {
                row.comparableId
            }
        }
    }

    @Test
    fun eachPeriodShowsItsTitleThenItsColumnsAndPlaysOrItsPlaceholderAndACollapsedOneItsTitleOnly() {
        assertEquals(listOf("0-1title", "1-1header", "2-p1play: Goal Matthews (12) / 1 / 0", "3-2title", "4-2empty"), rows(emptySet()))
        assertEquals(listOf("0-1title", "1-2title", "2-2empty"), rows(setOf("1")))
    }
}
