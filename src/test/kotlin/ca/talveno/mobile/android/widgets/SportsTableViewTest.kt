package ca.talveno.mobile.android.widgets

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.talveno.mobile.android.composeBounds
import ca.talveno.mobile.android.composeTexts
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableRowViewData
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableRowViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableRowViewModelImpl
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewData
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sports table (the most profitable teams and tournament odds widgets' table) is drawn column
 * by column: each column's title, then that column's cell of every row, text and team cells alike.
 */
@RunWith(RobolectricTestRunner::class)
class SportsTableViewTest {
    private val scope = CoroutineScope(Dispatchers.Main.immediate + Job())
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        scope.cancel()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachColumnShowsItsTitleThenItsCellOfEveryRow() {
        val table = SportsTableViewModelImpl(
            SportsTableViewData(
                columns = listOf("#", "Team"),
                rows = listOf(
                    SportsTableRowViewData(
                        listOf(
                            SportsTableRowViewData.RowElement.Text("1"),
                            SportsTableRowViewData.RowElement.TextWithRemoteImage("Toronto", null),
                        ),
                        isHighlighted = true,
                    ),
                    SportsTableRowViewData(
                        listOf(
                            SportsTableRowViewData.RowElement.Text("2"),
                            SportsTableRowViewData.RowElement.TextWithRemoteImage("Ottawa", null),
                        )
                    ),
                ),
                index = 0,
            ),
            scope,
        )
        val activity = controller.get()
        activity.setContent { SportsTableView(sportsTableViewModel = table, isLoading = false) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("#", "1", "2", "Team", "Toronto", "Ottawa"), composeTexts(activity.window.decorView))
    }

    @Test
    fun aRowLoadedAfterTheTableIsShownHasOneHeightAcrossItsColumns() {
        val table = SportsTableViewModelImpl(SportsTableViewData(columns = listOf("#", "Team"), rows = emptyList(), index = 0), scope)
        val activity = controller.get()
        activity.setContent { SportsTableView(sportsTableViewModel = table, isLoading = false) }
        shadowOf(Looper.getMainLooper()).idle()

        val row = SportsTableRowViewData(listOf(SportsTableRowViewData.RowElement.Text("1"), SportsTableRowViewData.RowElement.Text("Toronto\nNorth\nStars")))
        (table.tableRows as VMDListViewModelImpl<SportsTableRowViewModel>).elements = listOf(SportsTableRowViewModelImpl(row, "table-0-row-0", scope))
        shadowOf(Looper.getMainLooper()).idle()

        val view = activity.window.decorView
        assertEquals(composeBounds(view, "Toronto\nNorth\nStars").center.y, composeBounds(view, "1").center.y, 1f)
    }
}
