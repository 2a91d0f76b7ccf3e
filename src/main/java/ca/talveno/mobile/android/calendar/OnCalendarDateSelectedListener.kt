/*
 * Callback through which a calendar cell reports the tapped view and its date.
 */
package ca.talveno.mobile.android.calendar

import android.view.View
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Calendar

@Instrumented
interface OnCalendarDateSelectedListener {
    fun onCalendarDateSelected(view: View, selectedCalendarDate: Calendar)
}
