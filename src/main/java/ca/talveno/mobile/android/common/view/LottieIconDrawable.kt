/*
 * A Lottie drawable that follows the pressed view state. When pressed, it plays its composition's
 * state animation inside a frame range bounded by markers. When released, it snaps back to a rest
 * frame: 46 in dark theme, 0 otherwise. A newly set composition jumps straight to the frame for
 * the current state without animating. A press that arrives mid-animation is handled through a
 * one-shot end listener that reruns updateState when the running animation ends.
 */
package ca.talveno.mobile.android.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ca.talveno.mobile.android.common.utils.getAnimationEndMarker
import ca.talveno.mobile.android.common.utils.moveToState
import ca.talveno.mobile.android.common.utils.runWithMarkers
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.math.roundToInt

@Instrumented
class LottieIconDrawable(private val isDarkTheme: Boolean) : LottieDrawable() {
    private var pressed = false

    private val animatorEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Removing itself makes the listener fire once per attach; updateState then reads
            // pressed afresh, so a release during the animation resets the frame at its end.
            removeAnimatorListener(this)
            updateState()
        }
    }

    /**
     * Returning true is what makes the framework deliver state arrays to onStateChange.
     */
    override fun isStateful() = true

    override fun onStateChange(state: IntArray): Boolean {
        val newPressedState = state.contains(android.R.attr.state_pressed)
        // Only a change in pressed acts here; every other state change goes straight to super.
        if (newPressedState == pressed) {
            return super.onStateChange(state)
        }

        pressed = newPressedState
        // Without a composition there are no markers or frames, so setComposition applies the
        // stored pressed state later.
        if (composition != null) {
            updateState()
        }

        return super.onStateChange(state)
    }

    override fun setComposition(composition: LottieComposition?): Boolean {
        val changed = super.setComposition(composition)
        if (changed && composition != null) {
            applyComposition(composition)
        }
        return changed
    }

    private fun applyComposition(composition: LottieComposition) {
        // Snap directly to state without running the animation.
        if (pressed) showEndMarkerFrame(composition) else resetFrame()
    }

    private fun getTargetFrame(): Int = if (isDarkTheme) 46 else 0

    private fun startStateAnimation() {
        if (!isAnimating) playStateAnimation() else attachEndListener()
    }

    private fun updateState() {
        if (pressed) startStateAnimation() else resetFrame()
    }

    private fun resetFrame() = setFrame(getTargetFrame())

    private fun attachEndListener() {
        // Removing first keeps the listener from being registered twice when presses repeat during
        // one animation.
        removeAnimatorListener(animatorEndListener)
        addAnimatorListener(animatorEndListener)
    }

    private fun setFrameRangeToMarkers() = composition?.runWithMarkers(isDarkTheme) { start, end ->
        setMinAndMaxFrame(start.toInt(), end.toInt())
    }

    private fun showEndMarkerFrame(composition: LottieComposition) {
        setFrameRangeToMarkers()
        val endMarker = composition.getAnimationEndMarker(isDarkTheme)
        // With no end marker, the frame falls back to the rest frame.
        setFrame(endMarker?.startFrame?.roundToInt() ?: getTargetFrame())
    }

    private fun playStateAnimation() {
        setFrameRangeToMarkers()
        composition?.moveToState(
            active = true,
            animate = true,
            playAnimation = { resumeAnimation() },
            setFrame = { frame -> setFrame(frame) },
            isDarkTheme = isDarkTheme
        )
    }
}
