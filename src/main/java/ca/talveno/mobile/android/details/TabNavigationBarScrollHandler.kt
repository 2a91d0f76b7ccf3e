/*
 * Hides and shows a tab navigation bar from scroll deltas, but only after one unbroken direction
 * of scrolling passes a threshold. Downward scrolling can only hide the bar and upward scrolling
 * can only show it. handleScroll returns the delta it was given when the bar changes state, and 0
 * otherwise.
 */
package ca.talveno.mobile.android.details

import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModel

class TabNavigationBarScrollHandler(
    private val viewModel: TabNavigationViewModel,
    private val scrollThresholdPx: Float,
) {

    private enum class VisibilityState {
        SHOWN,
        HIDDEN,
    }

    /**
     * Running sum of deltas since the last direction change or the last state change.
     */
    private var accumulatedDelta = 0f
    private var lastDirection = 0
    private var state = VisibilityState.SHOWN

    fun handleScroll(dy: Float): Float {
        if (dy == 0f) {
            return 0f
        }

        val direction = if (dy > 0) 1 else -1

        // Reversing direction starts the sum again, so movement one way never cancels movement the
        // other way.
        if (direction != lastDirection) {
            accumulatedDelta = 0f
            lastDirection = direction
        }

        accumulatedDelta += dy

        // Example with density 2, so threshold 600: downward deltas of 250 give sums of 250, 500
        // and then 750. At 750 the bar hides, this call returns 250, and the sum resets.
        val shouldHide = shouldHide(direction)
        if (shouldHide) {
            hideAndResetDelta()
            return dy
        }

        val shouldShow = shouldShow(direction)
        if (shouldShow) {
            showAndResetDelta()
            return dy
        }

        return 0f
    }

    private fun showAndResetDelta() {
        showBar()
        resetDelta()
    }

    private fun hideAndResetDelta() {
        hideBar()
        resetDelta()
    }

    private fun shouldHide(
        direction: Int
    ) = direction > 0 &&
        accumulatedDelta > scrollThresholdPx &&
        state == VisibilityState.SHOWN

    private fun shouldShow(
        direction: Int
    ) = direction < 0 &&
        accumulatedDelta < -scrollThresholdPx &&
        state == VisibilityState.HIDDEN

    private fun resetDelta() {
        accumulatedDelta = 0f
    }

    private fun showBar() {
        if (state == VisibilityState.SHOWN) return
        state = VisibilityState.SHOWN
        viewModel.show()
    }

    private fun hideBar() {
        if (state == VisibilityState.HIDDEN) return
        state = VisibilityState.HIDDEN
        viewModel.hide()
    }

    companion object {
        /**
         * Scales a threshold of 300 by the screen density to get pixels.
         */
        fun create(
            viewModel: TabNavigationViewModel,
            density: Float,
        ) = TabNavigationBarScrollHandler(
            viewModel = viewModel,
            scrollThresholdPx = 300f * density
        )
    }
}
