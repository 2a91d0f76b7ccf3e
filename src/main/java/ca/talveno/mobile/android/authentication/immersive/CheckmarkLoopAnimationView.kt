package ca.talveno.mobile.android.authentication.immersive

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * A lottie animation view that can animate from a looped loading state to a finished success state
 * using markers
 */
class CheckmarkLoopAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LottieAnimationView(
    context,
    attrs,
    defStyleAttr,
) {

    fun setLoading() {
        // Loops between the "In-Start" and "In-End" markers; the true flag includes the end
        // marker's frame in the range.
        setMinAndMaxFrame("In-Start", "In-End", true)
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
    }

    fun setSuccess(animationComplete: () -> Unit) {
        setMaxFrame("Out-End")
        // With the max moved to "Out-End" and no repeats, the current pass runs on from the loop
        // into the success segment and then stops.
        repeatCount = 0
        val lottieComposition = composition
        val remainingFrames = lottieComposition?.getMarker("Out-End")?.let {
            // Fires the callback 20 frames before the "Out-End" marker, e.g. a marker at frame 120
            // triggers at 100.
            it.startFrame - 20
        }
        if (remainingFrames != null) {
            // Listen for enough frames to be remaining to be able to exit gracefully
            val timeUpdateListener = object: AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    if (frame >= remainingFrames) {
                        animationComplete()
                        // Removing itself keeps animationComplete to a single call.
                        removeUpdateListener(this)
                    }
                }
            }
            addAnimatorUpdateListener(timeUpdateListener)
        } else {
            // No composition or marker available, so complete right away
            animationComplete()
        }
    }
}
