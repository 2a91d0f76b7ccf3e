/*
 * Binds one day cell of a month grid: it shows the day number, and for days in the displayed month
 * it enables the cell, marks it selected when it matches the current day, gives today a distinct
 * background and wires clicks. Days outside that month are hidden and disabled. Every bound cell
 * gets an accessibility description formatted from its date. setValid reads the enabled state that
 * bind leaves, so it must be called after bind. It can only narrow that state, never re-enable a
 * cell.
 */
package ca.talveno.mobile.android.calendar

import android.view.View
import android.widget.TextView
import ca.talveno.mobile.android.BuildConfig
import ca.talveno.mobile.android.R
import com.evtara.media.sdk.extensions.toDate
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Calendar
import java.util.Locale
import korlibs.time.DateTime
import korlibs.time.PatternDateFormat
import korlibs.time.format

@Instrumented
class CalendarCellViewHolder(
    private val itemView: View,
    private val onCalendarDateSelectedListener: OnCalendarDateSelectedListener
) {
    private val context = itemView.context
    private val dayLabel = itemView.findViewById<TextView>(R.id.calendarCellLabel)!!
    /**
     * Set by setValid but never read in the shown code.
     */
    private var valid = false

    fun bind(
        dayCalendar: Calendar,
        currentMonthCalendar: Calendar,
        currentDayCalendar: Calendar,
        accessibilityDateFormat: PatternDateFormat
    ) {
        // The copy is what the click listener captures, so if the caller later changes
        // dayCalendar, for example while walking through the month, the date passed on click stays
        // the same.
        val newDayCalendar = dayCalendar.clone() as Calendar
        val today =
            Calendar.getInstance(Locale.forLanguageTag(BuildConfig.BRAND.locale.language))

        dayLabel.setTextColor(context.getColorStateList(R.color.calendar_cell_text_selector))
        dayLabel.text = newDayCalendar.get(Calendar.DAY_OF_MONTH).toString()

        // Only the MONTH field is compared, so a day counts as in the displayed month whatever its
        // year.
        if (newDayCalendar.get(Calendar.MONTH) == currentMonthCalendar.get(Calendar.MONTH)) {
            itemView.isEnabled = true
            itemView.isSelected = isSameDay(newDayCalendar, currentDayCalendar)
            dayLabel.setBackgroundResource(
                if (isSameDay(newDayCalendar, today)) R.drawable.calendar_today_cell_background
                else R.drawable.calendar_cell_background
            )
            itemView.setOnClickListener {
                onCellClick(newDayCalendar)
            }
            dayLabel.visibility = View.VISIBLE
        } else {
            dayLabel.visibility = View.GONE
            itemView.isEnabled = false
        }

        // The description is rebuilt from year, month1 and day alone, so the time of day plays no
        // part in the spoken text.
        val date = newDayCalendar.toDate()
        itemView.contentDescription = DateTime(
            date.year,
            date.month1,
            date.day
        ).format(accessibilityDateFormat)
    }

    fun setValid(valid: Boolean) {
        this.valid = valid

        // Logical AND with the state bind set: an out-of-month day disabled in bind stays disabled
        // even after setValid(true).
        itemView.isEnabled = valid && itemView.isEnabled
        // Disabled cells hide themselves and their children from accessibility services, so hidden
        // neighbouring-month days are not announced.
        itemView.importantForAccessibility =
            if (itemView.isEnabled) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    private fun onCellClick(calendar: Calendar) {
        // The cell is marked selected before the listener runs, so the listener sees the tapped
        // view already in its selected state.
        itemView.isSelected = true
        onCalendarDateSelectedListener.onCalendarDateSelected(itemView, calendar)
    }

    /**
     * Matches on day-of-year plus year. For example, 1 March 2024 (day 61) and 1 March 2023 (day
     * 60) differ in both fields, while two times on the same date match.
     */
    private fun isSameDay(calendarOne: Calendar, calendarTwo: Calendar): Boolean {
        return calendarOne.get(Calendar.DAY_OF_YEAR) == calendarTwo.get(Calendar.DAY_OF_YEAR) &&
                calendarOne.get(Calendar.YEAR) == calendarTwo.get(Calendar.YEAR)
    }
}
