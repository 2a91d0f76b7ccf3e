/*
 * ConstraintLayout whose dismiss only calls onDismissListener; while that is null, dismissing does
 * nothing.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class BottomSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onDismissListener: (() -> Unit)? = null

    fun dismiss() {
        onDismissListener?.invoke()
    }

}
