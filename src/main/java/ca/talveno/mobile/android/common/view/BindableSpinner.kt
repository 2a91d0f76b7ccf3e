/*
 * Spinner whose click behaviour comes from the onClickAction property instead of a click listener.
 * setOnClickListener does nothing, and performClick runs onClickAction before the spinner's own
 * click handling, which opens its dropdown.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner

class BindableSpinner : AppCompatSpinner {
    var onClickAction = { }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    // Ignored; clicks are handled through onClickAction
    override fun setOnClickListener(l: View.OnClickListener?) {
    }

    override fun performClick(): Boolean {
        onClickAction()
        return super.performClick()
    }
}
