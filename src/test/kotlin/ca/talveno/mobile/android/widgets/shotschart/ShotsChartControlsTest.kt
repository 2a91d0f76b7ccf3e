package ca.talveno.mobile.android.widgets.shotschart

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.talveno.mobile.android.composeTexts
import ca.talveno.mobile.android.tapText
import com.evtara.media.sdk.viewmodel.components.PickerItemViewDataViewModel
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ShotsChartWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.viewmodel.components.mutable.MutableSportsPickerViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartTeamSelectorItem
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shots chart's Compose controls: the period buttons on a picker (a button a period under the title; a tapped
 * button becomes the picker's selection) and the team selector on the widget's tabs (a tab a team; a tap asks the
 * widgets' page for that team's tab).
 */
@RunWith(RobolectricTestRunner::class)
class ShotsChartControlsTest {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTappedPeriodBecomesThePickersSelection() {
        val picker = MutableSportsPickerViewModel(listOf(PickerItemViewDataViewModel("1", "1st"), PickerItemViewDataViewModel("2", "2nd")))
        controller.get().setContent { ShotsChartPeriodButtons("Period", picker, null) }
        shadowOf(Looper.getMainLooper()).idle()
        val root = controller.get().window.decorView

        assertEquals(listOf("Period", "1st", "2nd"), composeTexts(root))
        assertEquals(0, picker.selectedIndexFlow.value)
        tapText(root, "2nd")
        assertEquals(1, picker.selectedIndexFlow.value)
    }

    @Test
    fun aTappedTeamAsksThePageForItsTab() {
        val selected = mutableListOf<Pair<String, String>>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WidgetsInternalListener::class.java)) { _, method, args ->
            if (method.name == "onSelectedTabChanged") selected += args[0] as String to args[1] as String else null
        } as WidgetsInternalListener
        val tabs = WidgetTabsViewModelImpl(
            listOf(WidgetTabsViewModel.Tab("tor", "Toronto"), WidgetTabsViewModel.Tab("mtl", "Montreal")), "tor",
            WidgetItem<Widget>("shots", ShotsChartWidget("https://example.com/shots")), listener, false,
        )
        val teams = listOf(ShotsChartTeamSelectorItem("tor", null), ShotsChartTeamSelectorItem("mtl", null))
        controller.get().setContent { ShotsChartTeamSelectorView(tabs, teams) }
        shadowOf(Looper.getMainLooper()).idle()
        val root = controller.get().window.decorView

        assertEquals(listOf("TOR", "MTL"), composeTexts(root))
        tapText(root, "MTL")
        assertEquals(listOf("shots" to "mtl"), selected)
    }
}
