package ca.talveno.mobile.android.widgets

import android.os.Looper
import androidx.activity.ComponentActivity
import ca.talveno.mobile.android.composeTexts
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A widget's Compose header shows its view model's title in capitals and its subtitle with the
 * widget's parameters put in; a header with no title, logo or sponsor shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetHeaderComposeViewTest {
    private val controller: ActivityController<ComponentActivity> =
        Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theHeaderShowsItsTitleAndItsSubtitleWithTheParameters() {
        val header = Widget.Header(title = "Leaders", subtitle = "Through <b>{{week}}</b>")

        assertEquals(listOf("LEADERS", "Through week 5"), shown(header, mapOf("week" to "week 5")))
    }

    @Test
    fun aHeaderWithOnlyASubtitleIsHidden() {
        assertEquals(emptyList<String>(), shown(Widget.Header(subtitle = "Through week 5"), emptyMap()))
    }

    private fun shown(header: Widget.Header, parameters: Map<String, String>): List<String> {
        val activity = controller.get()
        val view = WidgetHeaderComposeView(activity)
        activity.setContentView(view)
        view.viewModel = WidgetHeaderViewModelImpl(
            header = header,
            title = null,
            parameters = parameters,
            isPending = false,
            widgetsListener = Proxy.newProxyInstance(
                WidgetsListener::class.java.classLoader, arrayOf(WidgetsListener::class.java)
            ) { _, _, _ -> null } as WidgetsListener,
            widgetHeaderListener = null,
        )
        shadowOf(Looper.getMainLooper()).idle()
        return composeTexts(activity.window.decorView)
    }
}
