package ca.talveno.mobile.android.common.view.stats

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemStickyType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A statistics table of 5 columns by 20 rows (cells 100 x 50 px) in a 300 x 200 px view, with one sticky
 * header row and one sticky left column, as StatsTableBinding sets up the layout manager.
 */
@RunWith(RobolectricTestRunner::class)
class StatsLayoutManagerTest {
    private val columns = 5
    private val rows = 20
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: StatsLayoutManager

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        layoutManager = StatsLayoutManager(
            spanCount = columns,
            sizeLookup = object : StatsItemSizeLookup {
                override fun getItemWidth(adapterPosition: Int) = 100
                override fun getItemHeight(adapterPosition: Int) = 50
            },
            stickyLookup = object : StatsItemStickyLookup {
                override val numberOfStickyRows = 1
                override val numberOfLeftStickyColumns = 1
                override val numberOfRightStickyColumns = 0
                override fun getItemStickyType(adapterPosition: Int) = when {
                    adapterPosition == 0 -> StatsTableItemStickyType.COLUMN_ROW_LEFT
                    adapterPosition < columns -> StatsTableItemStickyType.ROW
                    adapterPosition % columns == 0 -> StatsTableItemStickyType.COLUMN_LEFT
                    else -> StatsTableItemStickyType.NONE
                }
                override fun getFirstStickyItemTypePosition(stickyType: StatsTableItemStickyType) =
                    (0 until columns * rows).firstOrNull { getItemStickyType(it) == stickyType }
            },
        )
        recyclerView = RecyclerView(activity).apply {
            layoutManager = this@StatsLayoutManagerTest.layoutManager
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
                override fun getItemCount() = columns * rows
            }
        }
        activity.setContentView(FrameLayout(activity).apply { addView(recyclerView, FrameLayout.LayoutParams(300, 200)) })
        layOut()
    }

    private fun layOut() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 300, 200)
    }

    private fun cell(row: Int, column: Int): View? = layoutManager.findViewByPosition(row * columns + column)

    private fun assertAt(left: Int, top: Int, row: Int, column: Int) {
        val view = cell(row, column)!!
        assertEquals("left of cell $row,$column", left, view.left)
        assertEquals("top of cell $row,$column", top, view.top)
        assertEquals(100, view.width)
        assertEquals(50, view.height)
    }

    @Test
    fun laysOutTheStickyHeaderAndColumnThenTheBodyFromTheirEdges() {
        assertAt(0, 0, row = 0, column = 0)
        assertAt(100, 0, row = 0, column = 1)
        assertAt(0, 50, row = 1, column = 0)
        assertAt(200, 100, row = 2, column = 2)
        // The body stops at the view's right edge.
        assertNull(cell(1, 3))
    }

    @Test
    fun horizontalScrollMovesTheBodyAndHeaderUnderTheStickyColumn() {
        recyclerView.scrollBy(150, 0)

        assertAt(0, 50, row = 1, column = 0)
        assertAt(0, 0, row = 0, column = 0)
        assertAt(50, 0, row = 0, column = 2)
        assertAt(50, 50, row = 1, column = 2)
        assertAt(150, 50, row = 1, column = 3)
        // Column 1 went fully under the sticky column and was recycled.
        assertNull(cell(1, 1))
        assertEquals(50, layoutManager.columnsPosition[2]!!.left)
    }

    @Test
    fun verticalScrollMovesTheBodyAndStickyColumnUnderTheHeader() {
        recyclerView.scrollBy(0, 75)

        assertAt(100, 0, row = 0, column = 1)
        assertAt(0, 25, row = 2, column = 0)
        assertAt(100, 25, row = 2, column = 1)
        assertNull(cell(1, 1))
        assertNull(cell(1, 0))
    }

    @Test
    fun scrollingStopsAtTheEndsOfTheTable() {
        // 4 body columns of 100 px in 200 px of body: 200 px to scroll.
        recyclerView.scrollBy(1_000, 0)
        assertEquals(200, layoutManager.horizontalScrollOffset)
        assertEquals(300, cell(1, 4)!!.right)
        recyclerView.scrollBy(-1_000, 0)
        assertEquals(0, layoutManager.horizontalScrollOffset)
        assertAt(100, 50, row = 1, column = 1)

        // 19 body rows of 50 px in 150 px of body: 800 px to scroll.
        recyclerView.scrollBy(0, 10_000)
        assertEquals(800, layoutManager.verticalScrollOffset)
        assertEquals(200, cell(rows - 1, 0)!!.bottom)
        recyclerView.scrollBy(0, -10_000)
        assertEquals(0, layoutManager.verticalScrollOffset)
        assertAt(0, 50, row = 1, column = 0)
    }

    @Test
    fun aLayoutAfterScrollingKeepsThePosition() {
        recyclerView.scrollBy(150, 75)
        recyclerView.requestLayout()
        layOut()

        assertAt(50, 25, row = 2, column = 2)
        assertAt(0, 25, row = 2, column = 0)
        assertAt(50, 0, row = 0, column = 2)
    }
}
