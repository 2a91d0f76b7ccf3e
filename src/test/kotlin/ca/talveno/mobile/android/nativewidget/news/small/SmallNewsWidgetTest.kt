package ca.talveno.mobile.android.nativewidget.news.small

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import android.content.Context
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.runComposition
import org.robolectric.RuntimeEnvironment
import ca.talveno.mobile.android.nativewidget.widgetTexts
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.widgets.bootstrap.NwBootstrap
import com.evtara.media.widgets.brand.NWBrand
import com.evtara.media.widgets.di.getNativeWidgetModule
import com.evtara.media.widgets.di.startKoinApplication
import com.evtara.media.widgets.model.NWNewsConfigurationLayoutType
import com.evtara.media.widgets.repository.NWConfigurationRepository
import com.evtara.media.widgets.service.NWNewsCustomFeed
import com.dralanor.trikot.kword.DefaultI18N
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The small news widget on the home screen, as its host draws it: it loads the feed the widget was
 * set up with (here a team's) and shows the first article's headline over its picture.
 */
@OptIn(ExperimentalGlanceApi::class)
@RunWith(RobolectricTestRunner::class)
class SmallNewsWidgetTest {
    private val server = MockWebServer().apply { start() }
    private val context: Context = RuntimeEnvironment.getApplication()

    /** A team no earlier run asked for: the ArcXP feeds are cached on disk (in the shared temporary folder). */
    private val team = "leafs${System.nanoTime()}"

    private val preferences = Proxy.newProxyInstance(
        UserPreferencesUseCase::class.java.classLoader, arrayOf(UserPreferencesUseCase::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getNewsWidgetLayoutPref" -> flowOf(NWNewsConfigurationLayoutType.LEAGUE_SPECIFIC_FEED)
            "getNewsWidgetCustomFeedFlow" -> flowOf(NWNewsCustomFeed(leagues = listOf("/nhl"), teams = listOf(team)))
            else -> error("not used: ${method.name}")
        }
    } as UserPreferencesUseCase

    @After
    fun stop() {
        // Compose UI's snapshot notices, posted to the main looper while Glance composed, run now: left
        // in the queue they would be dropped with it and the next test's Compose views never recompose.
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theWidgetShowsTheFirstHeadlineOfItsFeed() = runBlocking {
        startKoinApplication()
        getNativeWidgetModule(NwBootstrap(NWBrand.TSN, DefaultI18N(), null, "production"))
        loadKoinModules(module { single { preferences } })
        val baseUrl = server.url("/").toString().trimEnd('/')
        GlobalContext.get().get<NWConfigurationRepository>()
            .setConfiguration("""{"arcxpConfiguration": {"baseUrl": "$baseUrl"}}""")
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """[{"_id": "A1", "type": "story", "headlines": {"basic": "Leafs win"}},
                    {"_id": "A2", "type": "story", "headlines": {"basic": "Habs lose"}}]"""
            )
        )

        val shown = withTimeout(180_000) {
            SmallNewsWidget().runComposition(context, sizes = listOf(DpSize(160.dp, 160.dp)))
                .map { widgetTexts(context, it) }
                .first { it.isNotEmpty() }
        }

        assertEquals(listOf("Leafs win"), shown)
    }
}
