/*
 * Returns a feedback action view to hidden, unscaled and idle once its animation ends or is
 * cancelled, clearing its runningAnimator reference.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class JasperFeedbackAnimationListener(private val view: JasperFeedbackActionView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.apply {
            alpha = 0f
            scaleX = 1f
            scaleY = 1f
            runningAnimator = null
        }
    }

    /**
     * A cancel applies the same reset, so an interrupted animation does not leave the view visible
     * or scaled.
     */
    override fun onAnimationCancel(animation: Animator) {
        view.apply {
            alpha = 0f
            scaleX = 1f
            scaleY = 1f
            runningAnimator = null
        }
    }
}
