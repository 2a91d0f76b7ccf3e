package ca.talveno.mobile.android.widgets

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.databinding.FragmentWidgetsBinding
import ca.talveno.mobile.android.widgets.rendering.SingleWidgetRenderer
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.empty
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.domain.CollectedWidgetsState
import com.evtara.media.sdk.userManagementModules
import com.evtara.media.sdk.viewmodel.widgets.IWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.createGamePageWidget
import com.evtara.media.sdk.viewmodel.widgets.widgetsState
import java.lang.reflect.Proxy
import org.junit.rules.ExternalResource
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What the widget view tests share: the SDK's graph (named by [preferences]; Koin's global context if a test starts it), the
 * widgets' cancellable manager and an activity to draw in. After each test the activity is destroyed, the main looper
 * idled, the widgets' work cancelled and the global context stopped.
 */
class WidgetViewHost(preferences: String) : ExternalResource() {
    private val sdk = SdkTestHost(preferences) { userManagementModules() }
    val koin = sdk.koin
    private var global = false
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

    /** Starts Koin's global context with the SDK's graph, as App's start does, for rows whose view models inject through it (stopped after the test). */
    fun startGlobalContext() {
        startKoin(sdk.app)
        global = true
    }

    /** Draws [content] in the activity: the window's root once the main looper is idle. */
    fun show(content: @Composable () -> Unit): View {
        activity.setContent(content = content)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.window.decorView
    }

    /** Lists [widget] as the widgets page's single-widget renderer does, on a 1080 x 1920 screen: the binding of its row. */
    fun <T : ViewDataBinding> listed(widget: IWidgetViewModel): T {
        val widgetsBinding = FragmentWidgetsBinding.inflate(activity.layoutInflater)
        activity.setContentView(widgetsBinding.root)
        val widgets = MutableRawValueListViewModel(listOf(widget))
        val widgetsViewModel = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WidgetsViewModel::class.java)) { _, method, _ ->
            if (method.name == "getWidgets") widgets else null
        } as WidgetsViewModel
        SingleWidgetRenderer(activity).setupWidgets(widgetsBinding, widgetsViewModel)
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // Twice, as frames would: what the rows' owners submit once laid out is laid out on the next.
        repeat(2) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val list = widgetsBinding.widgetsContainer.getChildAt(0) as RecyclerView
        return DataBindingUtil.getBinding(list.getChildAt(0))!!
    }

    override fun after() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        cancellableManager.cancel()
        if (global) stopKoin()
    }
}
