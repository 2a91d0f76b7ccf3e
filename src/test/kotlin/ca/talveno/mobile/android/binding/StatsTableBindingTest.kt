package ca.talveno.mobile.android.binding

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ca.talveno.mobile.android.common.view.stats.StatsAdapter
import ca.talveno.mobile.android.common.view.stats.StatsLayoutManager
import ca.talveno.mobile.android.common.view.stats.StatsRecyclerView
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.usecase.ParsedStats
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableTextStyle
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemTypeViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The stats table widget's table: its binding hands the view data to the layout manager (columns, cell sizes) and to
 * the adapter, so the table shows the data's cells.
 */
@RunWith(RobolectricTestRunner::class)
class StatsTableBindingTest {
    @Test
    fun theTableShowsItsViewDataCellsInItsColumns() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layoutManager = StatsLayoutManager()
        val table = StatsRecyclerView(activity).apply {
            this.layoutManager = layoutManager
            adapter = StatsAdapter()
        }
        activity.setContentView(FrameLayout(activity).apply { addView(table, ViewGroup.LayoutParams(1000, 1000)) })
        val goals = StatisticsTableConfiguration.Column(id = "goals", width = 80)
        val viewData = StatsTableViewData(
            data = listOf(listOf(cell("Player"), cell("Goals")), listOf(cell("Alex"), cell("12"))),
            statisticsTableResolvedConfiguration = StatisticsTableResolvedConfiguration(
                StatisticsTableConfiguration(columns = listOf(goals)),
                resolvedColumns = listOf(StatisticsTableConfiguration.Column(id = "player", width = 120), goals)
            ),
            parsedStats = ParsedStats(emptyList(), emptyList(), emptyMap()),
            defaultColumnWidth = 48,
            defaultRowHeight = 32,
            stickyRowHeight = 26,
        )

        bindStatsTable(table, viewData)
        table.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        )
        table.layout(0, 0, 1000, 1000)

        assertEquals(2, layoutManager.spanCount)
        val density = Resources.getSystem().displayMetrics.density
        assertEquals(Math.round(80 * density), layoutManager.sizeLookup!!.getItemWidth(3))
        val shown = (0 until table.childCount).map { texts(table.getChildAt(it)) }
        assertEquals(listOf("Player", "Goals", "Alex", "12"), shown)
    }

    private fun texts(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { texts(view.getChildAt(it)) }
        else -> null
    }

    private fun cell(text: String) = StatsTableItemViewData(
        text = text,
        richText = null,
        image = null,
        type = StatsTableItemTypeViewData.TEXT,
        textStyle = StatsTableTextStyle(),
        imageStyle = null,
        action = null,
        accessibilityLabel = null,
        icon = null
    )
}
