/*
 * A LinearLayout whose reported focus rectangle is moved, edge by edge, by four adjustable pixel
 * offsets. This lets the area reported as focused differ from the view's own bounds.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.jvm.JvmOverloads

@Instrumented
class ExtendedFocusAreaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var extraSpacingLeft: Int = 0
    var extraSpacingRight: Int = 0
    var extraSpacingTop: Int = 0
    var extraSpacingBottom: Int = 0

    override fun getFocusedRect(r: Rect?) {
        super.getFocusedRect(r)
        r?.let {
            with(r) {
                // Each offset is added, so widening needs a negative left or top value. For
                // example, a rect from 0 to 100 with left -10 and right 10 becomes -10 to 110.
                right += extraSpacingRight
                left += extraSpacingLeft
                top += extraSpacingTop
                bottom += extraSpacingBottom
            }
        }
    }

}
