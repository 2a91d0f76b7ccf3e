/*
 * Toolbar that, once attached, pads itself by the system bar insets on the left, top and right so
 * its content clears those bars in an edge-to-edge window, with bottom padding forced to zero.
 * These values replace any padding set earlier, and the insets are returned unchanged, so other
 * views still receive them.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class EdgeToEdgeToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(left = bars.left, top = bars.top, right = bars.right, bottom = 0)
            windowInsets
        }
    }
}
