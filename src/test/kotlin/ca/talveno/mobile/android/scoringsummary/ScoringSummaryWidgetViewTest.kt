package ca.talveno.mobile.android.scoringsummary

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import ca.talveno.mobile.android.composeTexts
import ca.talveno.mobile.android.widgets.WidgetViewHost
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ScoringSummaryWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.widgets.PerPeriodWidgetConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.ScoringSummaryConfiguration
import com.evtara.media.sdk.model.datacrunch.response.NextGenScoringSummaryResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.widgetsState
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryWidgetViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The scoring summary widget of a game page as the SDK's widget factory builds it from the widget's data, drawn by its
 * compose view: each period's title, then a card a play that reads the play's time, title, score and details; a game
 * without a scoring play shows the sport's empty label.
 */
@RunWith(RobolectricTestRunner::class)
class ScoringSummaryWidgetViewTest {

    @get:Rule
    val host = WidgetViewHost("scoring-summary-widget-view-test")

    /** What accessibility reads for the content's descriptions (the play cards read theirs). */
    private fun descriptions(view: View): List<String> {
        val found = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.let(found::addAll)
            node.children.forEach(::walk)
        }
        fun visit(view: View) {
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
        }
        visit(view)
        return found
    }

    /** Draws the widget the factory builds from [response] under [configuration]. */
    private fun show(configuration: Configuration, response: NextGenScoringSummaryResponse): View {
        host.koin.get<ConfigurationUseCase>().setConfiguration(configuration)
        val item = WidgetItem("scoring", ScoringSummaryWidget("https://example.com/scoring"))
        val widget = host.widget(item, response, configuration, widgetsState(collapsedPeriods = mapOf(item.id to emptySet()))) as ScoringSummaryWidgetViewModel
        return host.show { ScoringSummaryWidgetView(widget) }
    }

    @Test
    fun theWidgetShowsEachPeriodWithItsPlays() {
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
                "2" to NextGenScoringSummaryResponse.Period(periodTitle = "2nd Period"),
            ),
        )
        val view = show(Configuration(), response)
        // The second period has no play: its title alone.
        assertEquals(listOf("1st Period", "Goal", "Matthews (12)", "2nd Period"), composeTexts(view))
        assertEquals(listOf("5:12, Goal, 1 - 0, Matthews (12)"), descriptions(view))
    }

    @Test
    fun aGameWithoutAScoringPlayShowsTheSportsEmptyLabel() {
        val configuration = Configuration(
            widgets = listOf(
                ScoringSummaryConfiguration(mapOf("default" to PerPeriodWidgetConfiguration.SportConfiguration(emptyPeriodLabel = "No scoring yet"))),
            ),
        )
        val response = NextGenScoringSummaryResponse(
            topShortName = "TOR",
            bottomShortName = "MTL",
            groupedPlays = mapOf("1" to NextGenScoringSummaryResponse.Period(periodTitle = "1st Period")),
        )

        assertEquals(listOf("No scoring yet"), composeTexts(show(configuration, response)))
    }

    @Test
    fun aPeriodsTitleWithAnotherScoreHasOtherContent() {
        val factory = host.koin.get<ScoringSummaryViewModelFactory>()
        fun title(topScore: Int) = NextGenScoringSummaryResponse.Period(periodTitle = "1st Period", topScore = topScore, bottomScore = 0).let {
            factory.createTitle(
                NextGenScoringSummaryResponse(groupedPlays = mapOf("1" to it)), "1", it, false,
                PerPeriodWidgetConfiguration.SportConfiguration(), ViewModelAction.None, LogoType.REGULAR,
            )
        }

        assertFalse(title(1).haveTheSameContent(title(2)))
    }
}
