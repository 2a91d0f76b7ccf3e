package com.evtara.media.um.common

import android.view.View
import android.view.ViewTreeObserver
import com.dralanor.coffeeshop.extensions.setPaddingRight

/**
 * Waits until measured has a nonzero size, then copies target's left offset into its right padding
 * once.
 */
class BaseViewModelActivitySetupToolbarListener(private val measured: View, private val target: View): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Run only once, as soon as the view has been measured
        if (measured.measuredWidth > 0 && measured.measuredHeight > 0) {
            measured.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // Pad the right side by the target's left offset
            target.setPaddingRight(target.left)
        }
    }
}
