package ca.talveno.mobile.android.calendar

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import ca.talveno.mobile.android.BuildConfig
import ca.talveno.mobile.android.R
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSectionTheme
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import korlibs.time.PatternDateFormat

/**
 * The date picker dialog: one month at a time (previous/next month, back to today), the selected
 * day marked. With valid dates given, only those days can be picked. A picked day goes to each
 * [OnCalendarDateSelectedListener] added, then the dialog closes.
 */
@Instrumented
class CalendarFragment : AppCompatDialogFragment(), OnCalendarDateSelectedListener {

    /**
     * A day handed to the dialog (kept in its arguments).
     */
    data class DateWrapper(val calendar: Calendar) : Serializable

    private val listeners = mutableListOf<OnCalendarDateSelectedListener>()
    private var root: View? = null
    private lateinit var selectedDay: Calendar
    private lateinit var shownMonth: Calendar
    private var validDates: List<DateWrapper>? = null
    private val locale = Locale.forLanguageTag(BuildConfig.BRAND.locale.language)
    private val accessibilityDateFormat = PatternDateFormat("EEEE MMMM d yyyy")

    fun addOnCalendarDateSelectedListener(listener: OnCalendarDateSelectedListener) {
        listeners += listener
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        selectedDay = args.getSerializable(ARG_SELECTED_DAY) as Calendar
        validDates = (args.getSerializable(ARG_VALID_DATES) as? Array<DateWrapper>)?.toList()
        shownMonth = selectedDay.clone() as Calendar
    }

    /**
     * The layout's views are looked up by id (its binding class needs the app's data-binding mapper).
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_calendar, container, false).also { root = it }

    private fun <T : View> find(id: Int): T = root!!.findViewById<T>(id)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val dark = requireArguments().getSerializable(ARG_THEME) == MenuSectionTheme.DARK
        find<View>(R.id.calendarContainer).setBackgroundColor(if (dark) Color.BLACK else Color.WHITE)
        find<TextView>(R.id.calendarHeaderMonth).setTextColor(if (dark) Color.WHITE else Color.BLACK)
        find<ImageView>(R.id.calendarHeaderPreviousMonth).setOnClickListener { showMonth(-1) }
        find<ImageView>(R.id.calendarHeaderNextMonth).setOnClickListener { showMonth(1) }
        find<TextView>(R.id.calendarTodayButton).setOnClickListener {
            shownMonth = Calendar.getInstance(locale)
            render()
        }
        find<View>(R.id.calendarCloseButton).setOnClickListener { dismiss() }
        // The root is the area around the calendar.
        view.setOnClickListener { dismiss() }
        render()
    }

    override fun onDestroyView() {
        root = null
        super.onDestroyView()
    }

    override fun onCalendarDateSelected(view: View, selectedCalendarDate: Calendar) {
        selectedDay = selectedCalendarDate
        listeners.forEach { it.onCalendarDateSelected(view, selectedCalendarDate) }
        dismiss()
    }

    private fun showMonth(offset: Int) {
        shownMonth.add(Calendar.MONTH, offset)
        render()
    }

    /**
     * Lays out the shown month as weeks of seven cells, from the week holding its first day;
     * days of the months around it stay hidden.
     */
    private fun render() {
        if (root == null) return
        find<TextView>(R.id.calendarHeaderMonth).text = SimpleDateFormat("MMMM yyyy", locale).format(shownMonth.time)
        val contents = find<LinearLayout>(R.id.calendarContents)
        contents.removeAllViews()
        val inflater = LayoutInflater.from(contents.context)
        val day = (shownMonth.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, 1)
            while (get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) add(Calendar.DAY_OF_MONTH, -1)
        }
        repeat(WEEKS) {
            val week = LinearLayout(contents.context).apply { orientation = LinearLayout.HORIZONTAL }
            repeat(DAYS_IN_WEEK) {
                val cell = inflater.inflate(R.layout.calendar_cell, week, false)
                week.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                CalendarCellViewHolder(cell, this).apply {
                    bind(day, shownMonth, selectedDay, accessibilityDateFormat)
                    setValid(isValid(day))
                }
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            contents.addView(week)
        }
    }

    private fun isValid(day: Calendar): Boolean = validDates?.any {
        it.calendar.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
            it.calendar.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
    } ?: true

    companion object {
        const val TAG = "CalendarFragment"
        private const val ARG_SELECTED_DAY = "selectedDay"
        private const val ARG_VALID_DATES = "validDates"
        private const val ARG_THEME = "menuSectionTheme"
        private const val WEEKS = 6
        private const val DAYS_IN_WEEK = 7

        /**
         * The analytics context is the opening screen's; the dialog reports nothing of its own.
         */
        fun createInstance(
            @Suppress("UNUSED_PARAMETER") analyticsContext: AnalyticsContext?,
            selectedDayCalendar: Calendar,
            validDates: Array<DateWrapper>? = null,
            menuSectionTheme: MenuSectionTheme = MenuSectionTheme.LIGHT,
        ) = CalendarFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_SELECTED_DAY, selectedDayCalendar)
                putSerializable(ARG_VALID_DATES, validDates)
                putSerializable(ARG_THEME, menuSectionTheme)
            }
        }
    }
}
