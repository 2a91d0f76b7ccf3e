package ca.talveno.mobile.android.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The win probability widget's graph area. Only the widget's loading layout names it, as the
 * placeholder the shimmer runs over; nothing binds a graph to it.
 */
@Instrumented
class WinProbabilityGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
