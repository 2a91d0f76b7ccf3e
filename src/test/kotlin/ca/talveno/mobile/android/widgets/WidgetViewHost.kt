package ca.talveno.mobile.android.widgets

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.empty
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.domain.CollectedWidgetsState
import com.evtara.media.sdk.userManagementModules
import com.evtara.media.sdk.viewmodel.widgets.IWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.createGamePageWidget
import com.evtara.media.sdk.viewmodel.widgets.widgetsState
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What the widget view tests share: the SDK's graph (named by [preferences]), the widgets' cancellable manager and an
 * activity to draw in. After each test the activity is destroyed, the main looper idled and the widgets' work cancelled.
 */
class WidgetViewHost(preferences: String) : ExternalResource() {
    val koin = SdkTestHost(preferences) { userManagementModules() }.koin
    val cancellableManager = CancellableManager()
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    val activity: ComponentActivity get() = controller.get()

    /** The widget the SDK's factory builds for [item] of a game page from [data]. */
    fun widget(
        item: WidgetItem<out Widget>,
        data: Any,
        configuration: Configuration = Configuration(),
        state: CollectedWidgetsState = widgetsState(),
        internalListener: WidgetsInternalListener = empty(WidgetsInternalListener::class.java) as WidgetsInternalListener,
    ): IWidgetViewModel = koin.get<WidgetsViewModelFactory>().createGamePageWidget(item, data, configuration, cancellableManager, state, internalListener)

    /** Draws [content] in the activity: the window's root once the main looper is idle. */
    fun show(content: @Composable () -> Unit): View {
        activity.setContent(content = content)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.window.decorView
    }

    override fun after() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        cancellableManager.cancel()
    }
}
