package ca.talveno.mobile.android.calendar

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ca.talveno.mobile.android.R
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarFragmentTest {

    private fun day(month: Int, day: Int) = Calendar.getInstance().apply { clear(); set(2026, month, day) }

    private fun show(validDates: Array<CalendarFragment.DateWrapper>?, picked: MutableList<Calendar>): CalendarFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        return CalendarFragment.createInstance(null, day(Calendar.MARCH, 10), validDates).apply {
            addOnCalendarDateSelectedListener(object : OnCalendarDateSelectedListener {
                override fun onCalendarDateSelected(view: View, selectedCalendarDate: Calendar) {
                    picked += selectedCalendarDate
                }
            })
            showNow(activity.supportFragmentManager, CalendarFragment.TAG)
        }
    }

    /** The shown day cells, by their label (days of other months are hidden). */
    private fun cells(fragment: CalendarFragment): Map<String, View> {
        val weeks = fragment.requireView().findViewById<ViewGroup>(R.id.calendarContents)!!
        return (0 until weeks.childCount).flatMap { w ->
            val week = weeks.getChildAt(w) as ViewGroup
            (0 until week.childCount).map { week.getChildAt(it) }
        }.map { it to it.findViewById<TextView>(R.id.calendarCellLabel)!! }
            .filter { (_, label) -> label.visibility == View.VISIBLE }
            .associate { (cell, label) -> label.text.toString() to cell }
    }

    @Test
    fun pickingADayHandsItToTheListenerAndCloses() {
        val picked = mutableListOf<Calendar>()
        val fragment = show(null, picked)
        val march = cells(fragment)
        assertEquals(31, march.size)
        assertTrue(march.getValue("10").isSelected)
        // The month's weeks stand one under another, under its header, each day in its own cell.
        shadowOf(Looper.getMainLooper()).idle()
        val (first, second) = march.getValue("2").parent as View to march.getValue("9").parent as View
        val header = fragment.requireView().findViewById<View>(R.id.calendarHeaderMonth)!!
        assertTrue(header.bottom <= (first.parent as View).top && first.bottom <= second.top && march.getValue("21").width > 0)

        march.getValue("21").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(21 to Calendar.MARCH), picked.map { it.get(Calendar.DAY_OF_MONTH) to it.get(Calendar.MONTH) })
        assertNull(fragment.dialog)
    }

    @Test
    fun onlyValidDatesArePickableAndMonthsCanBeBrowsed() {
        val picked = mutableListOf<Calendar>()
        val fragment = show(arrayOf(CalendarFragment.DateWrapper(day(Calendar.MARCH, 12)), CalendarFragment.DateWrapper(day(Calendar.APRIL, 2))), picked)
        val march = cells(fragment)
        assertTrue(march.getValue("12").isEnabled)
        assertFalse(march.getValue("13").isEnabled)

        fragment.requireView().findViewById<View>(R.id.calendarHeaderNextMonth)!!.performClick()
        val april = cells(fragment)
        assertEquals(30, april.size)
        assertTrue(april.getValue("2").isEnabled)
        assertFalse(april.getValue("12").isEnabled)
    }
}
