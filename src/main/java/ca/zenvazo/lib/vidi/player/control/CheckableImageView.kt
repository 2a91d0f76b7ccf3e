/*
 * An image view that acts as a Checkable: a private flag is flipped by clicks or setChecked, and
 * each real change rebuilds the drawable state so state_checked selectors in its drawables follow
 * it.
 */
package ca.zenvazo.lib.vidi.player.control

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView

class CheckableImageView constructor(context: Context, attributeSet: AttributeSet?) : AppCompatImageView(context, attributeSet), Checkable {

    private val checkedStateSet = intArrayOf(android.R.attr.state_checked)
    private var checked = false

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks the parent for one extra slot so merging state_checked never overflows the returned
        // array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(drawableState, checkedStateSet)
        }
        return drawableState
    }

    override fun setChecked(value: Boolean) {
        if (checked != value) {
            checked = value
            refreshDrawableState()
        }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Wraps the caller's listener so every click toggles first and the caller then sees the new
     * state; a null listener still toggles.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener { view: View ->
            toggle()
            listener?.onClick(view)
        }
    }

    override fun toggle() {
        isChecked = !checked
    }
}
