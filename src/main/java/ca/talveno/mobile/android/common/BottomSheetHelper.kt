/*
 * Shows and hides a bottom sheet inside a CoordinatorLayout or ConstraintLayout parent, with a
 * dimming overlay behind it. Both views are found again later only through their string tags, so
 * the parent's children hold all the state. Showing first removes any earlier sheet without
 * animation, then adds the overlay and the sized sheet. The sheet slides up from its own height
 * while the overlay fades in. Hiding reverses both animations and removes each view when its
 * animation ends.
 */
package ca.talveno.mobile.android.common

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.coordinatorlayout.widget.CoordinatorLayout

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.hasTouchedOutside
import ca.talveno.mobile.android.common.view.BottomSheetLayout

import com.dralanor.coffeeshop.extensions.resInt
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.extensions.setPaddingBottom

object BottomSheetHelper {

    /**
     * The overlay starts fully transparent and is faded in by fadeInOverlay; its tag is how
     * hideBottomSheet finds it again.
     */
    private fun createOverlay(elevation: Float, context: Context): View =
            View(context).apply {
                layoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                tag = "bottomSheetOverlay"
                setBackgroundColor(resColor(R.color.quaternaryBackgroundColor60))
                setElevation(elevation)
                alpha = 0f
            }

    /**
     * Every sheet layout must contain a view with id content, or the non-null assertion throws.
     */
    private fun findContentView(bottomSheet: View): View =
        bottomSheet.findViewById<View>(R.id.content)!!

    private fun animateBottomSheetOut(bottomSheet: View, parent: ViewGroup, animationDuration: Long) {
        bottomSheet
                .animate()
                .translationY(bottomSheet.height.toFloat())
                .setDuration(animationDuration)
                .withEndAction {
                    // The sheet is detached only once it has slid fully below its own height.
                    removeBottomSheetView(parent, bottomSheet)
                }
                .setInterpolator(AccelerateInterpolator())
    }

    private fun removeBottomSheetView(group: ViewGroup, view: View) =
        group.removeView(view)

    private fun fadeOutOverlay(overlay: View, parent: ViewGroup, animationDuration: Long) {
        overlay.animate().alpha(0f).withEndAction {
            removeOverlayView(parent, overlay)
        }.setDuration(animationDuration)
    }

    private fun removeOverlayView(group: ViewGroup, view: View) =
        group.removeView(view)

    private fun layoutBottomSheet(
        bottomSheet: View,
        parent: ViewGroup,
        elevation: Float,
        heightRatio: Float,
        paddingBottom: Int
    ) {
        // For example, a 1600 px tall parent with ratio 0.5 gives an 800 px sheet; the parent must
        // already be laid out, or its height is 0.
        val height = (parent.height * heightRatio).toInt()

        // Any parent that is not a CoordinatorLayout gets ConstraintLayout params pinned to the
        // parent's bottom.
        val layoutParams =
            if (parent is CoordinatorLayout)
                CoordinatorLayout.LayoutParams(MATCH_PARENT, height).apply {
                    gravity = Gravity.BOTTOM
                }
            else {
                ConstraintLayout.LayoutParams(MATCH_PARENT, height).apply { bottomToBottom = PARENT_ID }
            }
        bottomSheet.layoutParams = layoutParams
        findContentView(bottomSheet).setPaddingBottom(paddingBottom)
        // These tags are what isBottomSheetShown, hasTouchedOutsideBottomSheet and hideBottomSheet
        // search for.
        bottomSheet.tag = "bottomSheet"
        bottomSheet.elevation = elevation
    }

    internal fun animateBottomSheetIn(bottomSheet: BottomSheetLayout, animationDuration: Long) {
        bottomSheet
            .animate()
            .translationY(0f)
            .setDuration(animationDuration)
            .setInterpolator(DecelerateInterpolator())
    }

    internal fun fadeInOverlay(overlay: View, animationDuration: Long) {
        overlay.animate().alpha(1f).setDuration(animationDuration)
    }

    fun hasTouchedOutsideBottomSheet(event: MotionEvent, parent: ViewGroup): Boolean {
        val bottomSheet: View? = parent.findViewWithTag("bottomSheet")
        return event.hasTouchedOutside(bottomSheet?.let { findContentView(it) })
    }

    fun hideBottomSheet(parent: ViewGroup, animated: Boolean) {
        val overlay = parent.findViewWithTag<View>("bottomSheetOverlay")
        val bottomSheet = parent.findViewWithTag<BottomSheetLayout>("bottomSheet")
        if (animated) {
            // The system short animation time is used for both the sheet and the overlay, so they
            // finish together.
            val animationDuration = parent.context.resInt(android.R.integer.config_shortAnimTime).toLong()
            if (bottomSheet != null) {
                animateBottomSheetOut(bottomSheet, parent, animationDuration)
            }
            if (overlay != null) {
                fadeOutOverlay(overlay, parent, animationDuration)
            }
        } else {
            parent.removeView(overlay)
            parent.removeView(bottomSheet)
        }
        // Dismiss is called right away, before any animated removal finishes.
        bottomSheet?.dismiss()
    }

    /**
     * Stays true during an animated hide until the end action removes the sheet.
     */
    fun isBottomSheetShown(parent: ViewGroup): Boolean = parent.findViewWithTag<View>("bottomSheet") != null

    fun showBottomSheet(
        bottomSheet: BottomSheetLayout,
        parent: ViewGroup,
        heightRatio: Float,
        elevation: Float,
        paddingBottom: Int
    ) {
        // Removing any existing sheet without animation leaves a single tagged sheet and overlay
        // in the parent.
        hideBottomSheet(parent, false)

        // The overlay is added before the sheet, so the sheet, at the same elevation, draws on top
        // of it.
        val overlay = createOverlay(elevation, bottomSheet.context).also { parent.addView(it) }

        layoutBottomSheet(bottomSheet, parent, elevation, heightRatio, paddingBottom)
        parent.addView(bottomSheet)

        // A sheet that is already measured can start its slide now; otherwise its height is 0, and
        // translating by it would not move it off screen.
        if (bottomSheet.measuredWidth > 0 && bottomSheet.measuredHeight > 0) {
            bottomSheet.translationY = bottomSheet.height.toFloat()
            val animationDuration = bottomSheet.context.resInt(android.R.integer.config_shortAnimTime).toLong()
            animateBottomSheetIn(bottomSheet, animationDuration)
            fadeInOverlay(overlay, animationDuration)
        } else {
            // Wait for the first measure pass before animating in
            bottomSheet.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (bottomSheet.measuredWidth > 0 && bottomSheet.measuredHeight > 0) {
                        // Removing the listener at the first measured layout keeps later layout
                        // passes from restarting the animation.
                        bottomSheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        bottomSheet.translationY = bottomSheet.height.toFloat()
                        val animationDuration = bottomSheet.context.resInt(android.R.integer.config_shortAnimTime).toLong()
                        animateBottomSheetIn(bottomSheet, animationDuration)
                        fadeInOverlay(overlay, animationDuration)
                    }
                }
            })
        }
    }
}
