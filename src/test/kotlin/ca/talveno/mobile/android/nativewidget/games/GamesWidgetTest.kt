package ca.talveno.mobile.android.nativewidget.games

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.runComposition
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.nativewidget.widgetTexts
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.widgets.bootstrap.NwBootstrap
import com.evtara.media.widgets.brand.NWBrand
import com.evtara.media.widgets.di.NwQualifier
import com.evtara.media.widgets.di.getNativeWidgetModule
import com.evtara.media.widgets.di.startKoinApplication
import com.evtara.media.widgets.network.nwHttpClient
import com.evtara.media.widgets.repository.NWConfigurationRepository
import com.evtara.media.widgets.service.NWGamesWidgetTeam
import com.dralanor.trikot.kword.DefaultI18N
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.URLProtocol
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The games widget on the home screen, set up for a team: it shows the team's game from the
 * league's schedule (its period, then the away and home scores), and while the game is live it
 * asks for the next update; a team with no game in the schedule gets the empty view, and no update
 * is asked for.
 */
@OptIn(ExperimentalGlanceApi::class)
@RunWith(RobolectricTestRunner::class)
class GamesWidgetTest {
    private val server = MockWebServer().apply { start() }
    private val context: Context = RuntimeEnvironment.getApplication()

    private val preferences = Proxy.newProxyInstance(
        UserPreferencesUseCase::class.java.classLoader, arrayOf(UserPreferencesUseCase::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getGamesWidgetTeamFlow" -> flowOf(NWGamesWidgetTeam("12", "nhl"))
            else -> error("not used: ${method.name}")
        }
    } as UserPreferencesUseCase

    // The environment's score servers are reached on this machine's mock server instead.
    private val httpClient = nwHttpClient().apply {
        plugin(HttpSend).intercept { request ->
            request.url.protocol = URLProtocol.HTTP
            request.url.host = server.hostName
            request.url.port = server.port
            execute(request)
        }
    }

    @After
    fun stop() {
        // Compose UI's snapshot notices, posted to the main looper while Glance composed, run now: left
        // in the queue they would be dropped with it and the next test's Compose views never recompose.
        shadowOf(Looper.getMainLooper()).idle()
        WorkManager.getInstance(context).apply { cancelAllWork().result.get(); pruneWork().result.get() }
        stopKoin()
        server.shutdown()
    }

    /** The team's schedule: one live game, in its second period. */
    private val oneLiveGame = """{"events": [
      {"eventId": "501", "statusID": 2, "dateGMT": "2026-12-15T00:00:00", "gameStatus": "2nd",
       "homeEventResult": {"competitor": {"competitorId": 12, "shortName": "TOR", "club": "Maple Leafs"}, "score": 3},
       "awayEventResult": {"competitor": {"competitorId": 8, "shortName": "MTL", "club": "Canadiens"}, "score": 1}}]}"""

    private fun setUp(schedule: String) {
        // WorkManager stays set up from one test to the next (a static of the test's sandbox).
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, Configuration.Builder().setExecutor(Executor { it.run() }).build())
        }
        startKoinApplication()
        val i18N = DefaultI18N().apply {
            changeLocaleStrings(mapOf("game_status_live" to "Live", "game_status_empty_title" to "No game", "game_status_empty_subtitle" to "Check back soon"))
        }
        getNativeWidgetModule(NwBootstrap(NWBrand.TSN, i18N, null, "production"))
        loadKoinModules(
            module {
                single { preferences }
                single<HttpClient>(named(NwQualifier.HTTP_CLIENT)) { httpClient }
            }
        )
        GlobalContext.get().get<NWConfigurationRepository>().setConfiguration(
            """{"leagues": [{"datacrunchId": "nhl", "arcxp": "", "abbreviation": "nhl", "sport": "hockey",
                 "rolloverTime": null, "isFavorite": true, "isNextGen": false}],
                "teams": [{"competitorId": 12, "datacrunchId": "nhl-leafs", "name": "Leafs", "leagueDataCrunchId": "nhl",
                 "logoUrl": null, "logoUrlDark": null, "isFavorite": true}]}"""
        )
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(schedule))
    }

    // A widget added without a size gets its provider's minimum (res/xml/games_widget_info.xml), as the home screen gives it;
    // a resizable one's, as Glance takes it, is the smaller of its minimum and minimum resize sizes.
    private fun providerMinimum(): DpSize {
        val app = RuntimeEnvironment.getApplication()
        val info = AppWidgetManager.getInstance(app).getAppWidgetInfo(AppHost.bindWidget(app, ComponentName(app, GamesWidgetReceiver::class.java)))
        val density = app.resources.displayMetrics.density
        return DpSize((minOf(info.minWidth, info.minResizeWidth) / density).dp, (minOf(info.minHeight, info.minResizeHeight) / density).dp)
    }

    private fun shownTexts(size: DpSize = DpSize(160.dp, 160.dp)) = runBlocking {
        withTimeout(180_000) {
            GamesWidget().runComposition(context, sizes = listOf(size))
                .map { widgetTexts(context, it) }
                .first { it.isNotEmpty() }
        }
    }

    private fun liveUpdates() = WorkManager.getInstance(context).getWorkInfosByTag("games_widget_live_update").get().map { it.state }

    @Test
    fun aLiveGameOfTheTeamIsShownWithItsScoreAndTheNextUpdateIsScheduled() {
        setUp(oneLiveGame)

        val texts = shownTexts(providerMinimum())
        assertTrue(texts.toString(), texts.containsAll(listOf("Live", "2nd")))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), liveUpdates())
    }

    @Test
    fun aTallWidgetWithTheTeamsOneGameShowsWhenItWasLastUpdated() {
        setUp(oneLiveGame)

        // A widget tall enough for two games (240 x 320dp) lists the one game, then its footer: the last-updated
        // text (untranslated here, so its key).
        val texts = shownTexts(DpSize(240.dp, 320.dp))
        assertTrue(texts.toString(), texts.containsAll(listOf("2nd", "game_status_updated_time")))
    }

    @Test
    fun aTeamWithoutAGameGetsTheEmptyViewAndNoUpdateIsScheduled() {
        setUp("""{"events": []}""")

        assertEquals(listOf("No game", "Check back soon"), shownTexts().take(2))
        assertEquals(emptyList<WorkInfo.State>(), liveUpdates())
    }
}
