/*
 * A frame layout that takes every touch event away from its children whenever it is not the main
 * item.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class MultiplexPlayerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var showOverlay = false
    var isMain = true
    /**
     * Returning true when isMain is false makes this view intercept, so only the main item's
     * children receive touches.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = !isMain
}
