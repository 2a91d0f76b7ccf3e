package ca.talveno.mobile.android.common.adapter

import android.graphics.Typeface
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SimpleSpinnerAdapterTest {

    @Test
    fun dropdownShowsItemsAndBoldsOnlyTheSelectedOne() {
        val adapter = SimpleSpinnerAdapter(RuntimeEnvironment.getApplication(), listOf("NHL", "NBA"))
        adapter.setPositionSelected(1)
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        val first = adapter.getDropDownView(0, null, parent) as TextView
        val second = adapter.getDropDownView(1, null, parent) as TextView

        assertEquals(2, adapter.count)
        assertEquals("NHL", first.text.toString())
        assertEquals(Typeface.NORMAL, first.typeface?.style ?: Typeface.NORMAL)
        assertEquals(Typeface.BOLD, second.typeface.style)
    }
}
