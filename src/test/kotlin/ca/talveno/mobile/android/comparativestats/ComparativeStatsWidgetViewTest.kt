package ca.talveno.mobile.android.comparativestats

import ca.talveno.mobile.android.composeTexts
import ca.talveno.mobile.android.widgets.WidgetViewHost
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ComparativeStatsWidget
import com.evtara.media.sdk.model.configuration.sports.widgets.ComparativeStatsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.ValueComparativeStatsTypeConfiguration
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.nextgensports.response.NextGenComparativeStatsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenCompetitorStats
import com.evtara.media.sdk.model.nextgensports.response.NextGenStatValue
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.ComparativeStatsData
import com.evtara.media.sdk.usecase.widgets.ComparativeStatsWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsWidgetViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The comparative stats widget of a game page as the SDK's widget factory builds it from the teams' stats, drawn by
 * its compose view: the first stat in the single donut header (its title between the teams' values), the others in
 * rows, the top team's value on the left.
 */
@RunWith(RobolectricTestRunner::class)
class ComparativeStatsWidgetViewTest {

    @get:Rule
    val host = WidgetViewHost("comparative-stats-widget-view-test")

    private fun team(id: Int, shortName: String, shots: String, hits: String) = NextGenCompetitorStats(
        Competitor(competitorId = id, shortName = shortName),
        mapOf("shots" to NextGenStatValue(shots), "hits" to NextGenStatValue(hits)),
    )

    @Test
    fun theFirstStatIsTheHeadersDonutAndTheOthersAreRows() {
        val configuration = Configuration(
            widgets = listOf(
                ComparativeStatsConfiguration(
                    sports = mapOf(
                        "default" to ComparativeStatsConfiguration.SportConfiguration(
                            mapOf(
                                "game" to ComparativeStatsConfiguration.StatTypeConfiguration(
                                    listOf(ValueComparativeStatsTypeConfiguration("Shots", "shots"), ValueComparativeStatsTypeConfiguration("Hits", "hits")),
                                    ComparativeStatsConfiguration.HeaderStyle.SINGLE_GRAPH,
                                ),
                            ),
                        ),
                    ),
                ),
            ),
        )
        host.koin.get<ConfigurationUseCase>().setConfiguration(configuration)
        val response = NextGenComparativeStatsResponse(NextGenComparativeStatsResponse.Stats(team(1, "TOR", "30", "20"), team(2, "MTL", "25", "22")))
        val item = WidgetItem("comparative-stats", ComparativeStatsWidget("https://example.com/comparative-stats", statsType = "game"))
        val widget = host.widget(item, response, configuration) as ComparativeStatsWidgetViewModel

        host.show { ComparativeStatsWidgetView(widget) }

        assertEquals(listOf("30", "Shots", "25", "Hits", "20", "22"), composeTexts(host.activity.window.decorView))
    }

    @Test
    fun normalizingNoStatsGivesNoStats() {
        val team = ComparativeStatsData.TeamInfoData(null, null, null, null)
        val stats = ComparativeStatsData(team, team, listOf(ComparativeStatsData.ComparativeStatsItemData("Shots", "30", "25", 0.55f)))

        assertEquals(emptyList<ComparativeStatsData.ComparativeStatsItemData>(), host.koin.get<ComparativeStatsWidgetUseCase>().normalizeData(stats, 0).stats)
    }
}
