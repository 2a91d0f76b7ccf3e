/*
 * Lets ConstraintLayout handle each touch, then consumes it so views behind this layout never
 * receive it.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ClickBlockerConstraintLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        // Returning true claims the gesture even when super declined it, so the rest of the event
        // stream comes here.
        return true
    }
}
