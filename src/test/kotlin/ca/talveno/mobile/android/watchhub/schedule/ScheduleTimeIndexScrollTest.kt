package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The live grid follows the view model's selected time slot: each selected slot scrolls the grid
 * so that the slot starts at the grid's left edge, and a slot already there scrolls nothing (which
 * ends the echo of the grid's own first visible slot coming back as the selection).
 */
class ScheduleTimeIndexScrollTest {
    /** The grid's scroll stage as the live grid view drives it; it records what it is asked to move. */
    private val moves = mutableListOf<Float>()
    private val stage = ScrollableState { delta -> moves += delta; delta }

    @Test
    fun selectedSlotScrollsTheGridToItsStart() = runBlocking {
        // The header shows slot 3, scrolled 40px into it; a minute is 10px, so a slot is 300px.
        val header = LazyListState(firstVisibleItemIndex = 3, firstVisibleItemScrollOffset = 40)

        // Each scroll runs in the scope it is launched in; the scope ends when it is done.
        coroutineScope { TimeIndexScrollCollector(header, this, stage, 10f).emit(5) }
        coroutineScope { TimeIndexScrollCollector(header, this, stage, 10f).emit(1) }

        // Two slots on less the 40px already scrolled, then four slots back plus those 40px.
        assertEquals(listOf(-560f, 640f), moves)
    }

    @Test
    fun slotAlreadyFirstVisibleScrollsNothing() = runBlocking {
        val header = LazyListState(firstVisibleItemIndex = 4, firstVisibleItemScrollOffset = 25)

        coroutineScope { TimeIndexScrollCollector(header, this, stage, 10f).emit(4) }

        assertEquals(emptyList<Float>(), moves)
    }
}
