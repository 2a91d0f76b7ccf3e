package ca.talveno.mobile.android.widgets.adapter

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.FragmentWidgetsBinding
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartBinding
import ca.talveno.mobile.android.widgets.WidgetViewHost
import ca.talveno.mobile.android.widgets.rendering.SingleWidgetRenderer
import com.dralanor.trikot.streams.reactive.Publishers
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ShotsChartWidget
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.datacrunch.response.PlayDataType
import com.evtara.media.sdk.model.domain.CollectedWidgetsState
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlay
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlaysModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.widgets.IWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A game page's shots chart widget, as the SDK's factory builds it from the plays and the single-widget renderer lists
 * it: a tab for each team, and the selected (first) team's shots as dots on the field and as notable plays, under its count.
 */
@RunWith(RobolectricTestRunner::class)
class ShotsChartWidgetBindingTest {
    @get:Rule
    val host = WidgetViewHost("shots-chart-widget-binding-test")

    private val home = EventLocationPlay.Competitor(1, "toronto-fc", "TOR", "Toronto FC", "Toronto", "#B81137")
    private val away = EventLocationPlay.Competitor(2, "cf-montreal", "MTL", "CF Montréal", "Montréal", "#000000")

    private fun play(id: String, team: EventLocationPlay.Competitor, type: PlayDataType, x: Float) = EventLocationPlay(
        playId = id, competitor = team, player = Player(playerId = id.hashCode(), firstName = "A", lastName = id, seoIdentifier = id),
        secondaryPlayer = null, playType = type, isOwnGoal = false, period = 1, periodType = EventLocationPlay.PeriodType.FIRST_HALF,
        formattedTime = "12'", coordinate = EventLocationPlay.Coordinate(x, 30f), highlight = null,
    )

    @Test
    fun theListedWidgetShowsTheTeamsAndTheFirstTeamsShots() {
        val plays = EventLocationPlaysModel(
            home, away,
            listOf(play("p1", home, PlayDataType.SHOT, 90f), play("p2", away, PlayDataType.GOAL, 95f), play("p3", home, PlayDataType.GOAL, 100f)),
        )
        val state = CollectedWidgetsState(
            emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptySet(), emptyMap(), emptyMap(), emptyMap(),
            mapOf("shots" to Publishers.behaviorSubject()), emptyMap(),
        )
        // The pickers' spinners report their first selection once laid out, and the widget tells the page.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WidgetsInternalListener::class.java)) { _, method, _ ->
            if (method.name == "onSelectedPickerItemChanged") null else error("${method.name} is not part of this test")
        } as WidgetsInternalListener
        val widget = host.widget(WidgetItem("shots", ShotsChartWidget("shots.json")), plays, state = state, internalListener = listener)

        val binding = shownWidget(widget)

        assertEquals(2, binding.tabLayout.tabCount)
        assertEquals(2, binding.drawingZone.childCount)
        assertEquals(2, binding.playsCarousel.adapter!!.itemCount)
        // The count row of the selected team: its short name.
        assertEquals("TOR", binding.root.findViewById<TextView>(R.id.teamName).text.toString())
    }

    private fun shownWidget(widget: IWidgetViewModel): ViewWidgetShotsChartBinding {
        val activity = host.activity
        val widgetsBinding = FragmentWidgetsBinding.inflate(activity.layoutInflater)
        activity.setContentView(widgetsBinding.root)
        val widgets = MutableRawValueListViewModel(listOf(widget))
        val widgetsViewModel = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WidgetsViewModel::class.java)) { _, method, _ ->
            if (method.name == "getWidgets") widgets else null
        } as WidgetsViewModel
        SingleWidgetRenderer(activity).setupWidgets(widgetsBinding, widgetsViewModel)
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        val list = widgetsBinding.widgetsContainer.getChildAt(0) as RecyclerView
        return DataBindingUtil.getBinding(list.getChildAt(0))!!
    }
}
