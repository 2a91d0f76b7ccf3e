package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

/**
 * An overlay of the TV player that gets each remote key before the player's remote actions.
 */
abstract class TvBaseSubview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Returns true when the overlay consumed the key.
     */
    internal abstract fun tryToHandleKeyEvent(event: KeyEvent?): Boolean

    /**
     * Offers the key to the overlay; when it does not consume a D-pad key, tells whether the focus
     * inside this overlay can move natively in that direction.
     */
    fun onKeyEvent(event: KeyEvent?): TvFocusHandling {
        val handled = tryToHandleKeyEvent(event)
        val direction = when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> null
        }
        val focused = if (visibility == View.VISIBLE) findFocus() else null
        val nativeFocusChange = !handled && direction != null && focused != null &&
            focused.focusSearch(direction)?.let { it !== focused && isAncestorOf(it) } == true
        return TvFocusHandling(
            hasBeenHandledInternally = handled,
            subviewWillHandleNativeFocusChange = nativeFocusChange,
        )
    }

    private fun isAncestorOf(view: View): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent === this) return true
            parent = parent.parent
        }
        return false
    }
}

/**
 * What an overlay did with a remote key: consumed it, or leaves it to native focus movement.
 */
data class TvFocusHandling(
    val hasBeenHandledInternally: Boolean,
    val subviewWillHandleNativeFocusChange: Boolean,
)
