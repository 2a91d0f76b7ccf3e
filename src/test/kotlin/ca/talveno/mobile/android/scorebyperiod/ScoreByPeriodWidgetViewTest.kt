package ca.talveno.mobile.android.scorebyperiod

import ca.talveno.mobile.android.composeTexts
import ca.talveno.mobile.android.widgets.WidgetViewHost
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ScoreByPeriodWidget
import com.evtara.media.sdk.model.configuration.sports.widgets.ScoreByPeriodConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.ScoreByPeriodConfiguration.SportConfiguration.Tab
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.response.ScoreByPeriodResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.empty
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodContent
import com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.widgetsState
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The score by period widget of a game page as the SDK's widget factory builds it from the widget's data, drawn by its
 * compose view: the sport's tabs over the table of the selected stat (the periods' titles, then a row a team, the
 * away team first as NHL boards put it); a widget whose data failed to load shows the error with a retry.
 */
@RunWith(RobolectricTestRunner::class)
class ScoreByPeriodWidgetViewTest {

    @get:Rule
    val host = WidgetViewHost("score-by-period-widget-view-test")

    private fun period(number: Int, title: String, goals: String, shots: String) = buildJsonObject {
        put("period", JsonPrimitive(number))
        put("periodTitle", JsonPrimitive(title))
        put("score", JsonPrimitive(goals))
        put("shots", JsonPrimitive(shots))
    }

    @Test
    fun theWidgetShowsItsTabsAndTheSelectedStatOfEachTeamByPeriod() {
        val configuration = Configuration(
            widgets = listOf(
                ScoreByPeriodConfiguration(
                    sports = mapOf("default" to ScoreByPeriodConfiguration.SportConfiguration(listOf(Tab("score", "Goals"), Tab("shots", "Shots")))),
                ),
            ),
        )
        host.koin.get<ConfigurationUseCase>().setConfiguration(configuration)
        val response = ScoreByPeriodResponse(
            home = ScoreByPeriodResponse.Team(
                Competitor(competitorId = 1, seoIdentifier = "toronto", abbreviation = "TOR"),
                mapOf("1" to period(1, "1st", "2", "12"), "2" to period(2, "2nd", "1", "9")),
            ),
            away = ScoreByPeriodResponse.Team(
                Competitor(competitorId = 2, seoIdentifier = "montreal", abbreviation = "MTL"),
                mapOf("1" to period(1, "1st", "0", "7"), "2" to period(2, "2nd", "3", "15")),
            ),
        )
        val item = WidgetItem("score-by-period", ScoreByPeriodWidget("https://example.com/score-by-period"))
        val widget = host.widget(item, response, configuration, widgetsState(selectedTabs = mapOf(item.id to "shots"))) as ScoreByPeriodWidgetViewModel

        host.show { ScoreByPeriodWidgetView(widget) }

        val teamLabel = host.koin.get<I18N>()[KWordTranslation.WIDGET_SCORE_BY_PERIOD_FIRST_COLUMN]
        assertEquals(
            listOf(teamLabel, "1st", "2nd", "MTL", "7", "15", "TOR", "12", "9"),
            composeTexts(host.activity.window.decorView),
        )
        // The tab buttons read their titles to accessibility only.
        assertEquals(
            listOf("Goals" to false, "Shots" to true),
            (widget.content.value as ScoreByPeriodContent.Data).tabs.map { it.title to it.isSelected },
        )
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun aWidgetWhoseDataFailedToLoadShowsTheErrorWithARetry() {
        val failure = HttpResponseException(object : HttpResponse {
            override val statusCode = 503
            override val bodyByteArray: ByteArray? = null
            override val headers = emptyMap<String, String>()
            override val source = HttpResponse.ResponseSource.NETWORK
        })
        val item = WidgetItem("score-by-period", ScoreByPeriodWidget("https://example.com/score-by-period"))
        val error = DataState.error<Any, Throwable>(failure)
        val widget = host.koin.get<WidgetsViewModelFactory>().createWidget(
            error, RetryablePublisher { just(error) }, item as WidgetItem<Widget>,
            WidgetsNavigationData(listOf(item.widget), Sport.HOCKEY, "nhl", "game-1"), GameStatusNavigationData("nhl", "game-1"),
            widgetsState(), empty(WidgetsListener::class.java) as WidgetsListener,
            empty(WidgetsInternalListener::class.java) as WidgetsInternalListener, host.cancellableManager, Configuration(), 400, just(false),
            empty(VisitWidgetSponsorUseCase::class.java) as VisitWidgetSponsorUseCase, LogoType.REGULAR,
        ) as ScoreByPeriodWidgetViewModel

        host.show { ScoreByPeriodWidgetView(widget) }

        val i18n = host.koin.get<I18N>()
        assertEquals(
            listOf(i18n[KWordTranslation.ERROR_GENERIC_TITLE], i18n[KWordTranslation.ERROR_GENERIC_MESSAGE_SHORT], i18n[KWordTranslation.RETRY_BUTTON]),
            composeTexts(host.activity.window.decorView),
        )
    }
}
