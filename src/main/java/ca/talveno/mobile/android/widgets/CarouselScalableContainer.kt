/*
 * Sizes racing schedule carousel items, making a selected item taller and raised, and returning
 * other items to their normal size. scaleItem reads the target height and elevation from dimension
 * resources and cancels any running height animation. It then either sets the height at once or
 * animates from the current height over 100 ms, and the top-level update function applies the
 * height for each frame.
 */
package ca.talveno.mobile.android.widgets

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import ca.talveno.mobile.android.R

import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setHeight
import com.newrelic.agent.android.instrumentation.Instrumented

private fun onHeightAnimationUpdate(
    fallbackHeight: Int,
    container: CarouselScalableContainer,
    animation: ValueAnimator,
) {
    // Falls back to the target height if the animated value is not an Int.
    val newHeight = animation.animatedValue as? Int ?: fallbackHeight
    container.setHeight(newHeight)
    container.requestLayout()
}

@Instrumented
class CarouselScalableContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {
    private var heightAnimator: AnimatorSet? = null

    fun scaleItem(isSelected: Boolean, animate: Boolean = true) {
        // Taken from the laid-out height, so an interrupted animation continues from the last
        // height it applied; before the first layout this is 0.
        val currentHeight = height
        val targetHeight =
            resDimen(if (isSelected) R.dimen.schedule_racing_main_event_height else R.dimen.schedule_racing_other_event_height)

        elevation =
            resDimen(if (isSelected) R.dimen.schedule_racing_carousel_selected_item_elevation else R.dimen.schedule_racing_carousel_normal_item_elevation).toFloat()

        // Cancelling first keeps two animators from writing the height at the same time.
        heightAnimator?.cancel()
        heightAnimator = null

        if (!animate) {
            setHeight(targetHeight)
            return
        }

        val animator = ValueAnimator.ofInt(currentHeight, targetHeight).setDuration(100)

        animator.addUpdateListener { onHeightAnimationUpdate(targetHeight, this, it) }

        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.play(animator)
        heightAnimator = animatorSet
        animatorSet.start()
    }
}
