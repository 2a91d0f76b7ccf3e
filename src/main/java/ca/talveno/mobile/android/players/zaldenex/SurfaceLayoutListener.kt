/*
 * Resizes the activity's surface view to the metadata aspect ratio within the surface container,
 * but only when the observed view's measured size has changed.
 */
package ca.talveno.mobile.android.players.zaldenex

import android.view.View
import android.view.ViewTreeObserver

class SurfaceLayoutListener(private val view: View, private val activity: FDPlayerActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Starting at 0 means a first pass that measures 0 by 0 does not resize.
     */
    private var lastWidth = 0
    private var lastHeight = 0

    override fun onGlobalLayout() {
        // Global layout fires on every pass, and setting layoutParams requests another layout, so
        // the size check keeps this from resizing on each pass.
        if (view.measuredWidth != lastWidth || view.measuredHeight != lastHeight) {
            lastWidth = view.measuredWidth
            lastHeight = view.measuredHeight

            val surfaceContainer = activity.binding.fdplayerSurfaceContainer
            val surface = activity.surfaceView
            surface.layoutParams = activity.aspectLayoutParams(
                activity.viewModel.timeSlicePlayerMetadata.aspectRatio,
                surfaceContainer.measuredWidth,
                surfaceContainer.measuredHeight
            )
        }
    }
}
