package ca.talveno.mobile.android.nativewidget.news.medium

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.runComposition
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.nativewidget.widgetTexts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The medium news widget on the home screen (its receiver as the manifest declares it), once the app has started and
 * stored the widgets' configuration: a widget left as placed loads the configuration's top stories collection and shows
 * it under the top stories header.
 */
@OptIn(ExperimentalGlanceApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MediumNewsWidgetTest {
    @get:Rule
    val appStatics = AppStartStatics()
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPlacedWidgetShowsTheTopStoriesCollection() = runBlocking {
        val app = (RuntimeEnvironment.getApplication() as App).also(AppHost::start)
        val alias = "top${System.nanoTime()}"
        // A collection no earlier run asked for: the ArcXP feeds are cached on disk (in the shared temporary folder).
        app.serviceLocator.userPreferencesUseCase.setWidgetConfiguration(
            """{"topStoriesCollectionAlias": "$alias", "arcxpConfiguration": {"baseUrl": "${server.url("/").toString().trimEnd('/')}"}}"""
        )
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""[{"_id": "A1", "type": "story", "headlines": {"basic": "Leafs win"}}]""")
        )

        // The widget as the launcher finds it: the manifest's update receiver with the medium widget's provider info.
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName)
        val receiver = app.packageManager.queryBroadcastReceivers(update, PackageManager.GET_META_DATA).map { it.activityInfo }
            .single { it.metaData?.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER) == R.xml.medium_news_widget_info }
        val widget = (Class.forName(receiver.name).getDeclaredConstructor().newInstance() as GlanceAppWidgetReceiver).glanceAppWidget

        val shown = withTimeout(180_000) {
            widget.runComposition(app, sizes = listOf(MediumNewsWidget.HORIZONTAL_RECTANGLE))
                .map { widgetTexts(app, it) }
                .first { it.isNotEmpty() }
        }

        // The top stories' header (its text from the app's translations, in capitals) over the collection's articles,
        // which Glance lists in a collection that the host fills (not drawn in this test).
        assertEquals(listOf("TOP STORIES"), shown)
        assertEquals("/arc/outboundfeeds/collection-feed-story/$alias/", server.takeRequest().requestUrl?.encodedPath)
    }
}
