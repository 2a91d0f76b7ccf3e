package ca.talveno.mobile.android.nativewidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.runComposition
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.nativewidget.news.medium.MediumNewsWidgetReceiver
import com.evtara.media.widgets.usecase.viewdata.NWImageViewData
import contentserver.ContentServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A widget's pictures as the news widgets' rows show them (RemoteImage: each loaded by the app's image loader on the IO
 * dispatcher), two loaded together, the first images of the started app: the first use of native graphics on two of the
 * loader's threads at once ended the JVM (exit 134, `JniConstants: Class not found: java/nio/FloatBuffer`). The rows are
 * a list's items, each update handed to the home screen as the widget's session hands it: the pictures, which come in an
 * update after the spinners', reach the widget shown (the start's host kept the first update's items).
 */
@OptIn(ExperimentalGlanceApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class RemoteImageTest {
    @get:Rule
    val appStatics = AppStartStatics()
    private val server = ContentServer(File(javaClass.getResource("/feed-images")!!.toURI())).start()

    @After
    fun stop() = server.stop()

    @Test
    fun twoPicturesLoadedTogetherAreShown() = runBlocking {
        val app = (RuntimeEnvironment.getApplication() as App).also(AppHost::start)
        val widgetId = AppHost.bindWidget(app, ComponentName(app, MediumNewsWidgetReceiver::class.java))
        val widget = object : GlanceAppWidget() {
            override suspend fun provideGlance(context: Context, id: GlanceId) = provideContent {
                LazyColumn {
                    items((1..2).toList()) { row -> RemoteImage(NWImageViewData(null, { _, _ -> "${server.url}/promo.png?row=$row" }, null, { _, _ -> null }), context) }
                }
            }
        }

        val shown = withTimeout(60_000) {
            widget.runComposition(app).map {
                AppWidgetManager.getInstance(app).updateAppWidget(widgetId, it)
                views(AppHost.widgetView(app, widgetId))
            }.first { shown -> shown.any { it is ImageView } && shown.none { it is ProgressBar } }
        }

        // promo.png's colour in each
        assertEquals(List(2) { Color.rgb(200, 16, 46) }, shown.filterIsInstance<ImageView>().map { (it.drawable as BitmapDrawable).bitmap.getPixel(0, 0) })
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
