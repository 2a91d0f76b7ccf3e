/*
 * Base for chart views that animate from a starting state to target ratios once the whole view is
 * on screen. Measuring and every scroll of the view tree schedule a check. If the view lies inside
 * the screen bounds, readyToAnimate is set and nothing has animated yet, a runnable checks again
 * after 500 ms and starts a one-second decelerating animation. Each frame interpolates the main
 * ratio, both team ratios and the opacity, calls the onLayoutChart hook and redraws. Subclasses
 * set the targets and readyToAnimate, and call setToStartingRatio to reset or settle the drawn
 * values.
 */
package ca.talveno.mobile.android.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator

import ca.talveno.mobile.android.R

import com.evtara.media.sdk.extensions.lerp
import com.dralanor.coffeeshop.extensions.getScreenX
import com.dralanor.coffeeshop.extensions.getScreenY
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class AbstractComparativeStatsChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewTreeObserver.OnScrollChangedListener {

    protected val emptyTrackColor: Int = resColor(R.color.secondaryBackgroundColor)

    /**
     * Open so a subclass can start the main ratio somewhere other than the midpoint.
     */
    protected open val startingRatio: Float = DEFAULT_STARTING_RATIO

    /**
     * Drawn values that the animation writes on every frame; subclasses read them when drawing.
     */
    protected var opacity: Float = DEFAULT_STARTING_OPACITY
    protected var firstRatio: Float = DEFAULT_TEAM_RATIO
    protected var secondRatio: Float = DEFAULT_TEAM_RATIO
    protected var ratio: Float = DEFAULT_STARTING_RATIO
    /**
     * Only a subclass can set this, and no animation starts until it is true.
     */
    protected var readyToAnimate: Boolean = false

    var doOnAnimationEnd: (() -> Unit)? = null

    var targetRatio: Float = DEFAULT_STARTING_RATIO
    var targetFirstRatio: Float = DEFAULT_TEAM_RATIO
    var targetSecondRatio: Float = DEFAULT_TEAM_RATIO

    /**
     * Set at animation start and never cleared in this class, so each view animates at most once
     * unless a caller resets it.
     */
    var animationDoneOrInProgress: Boolean = false

    /**
     * Keeps at most one delayed check queued at a time.
     */
    private var scrollCheckPending = false
    private val scrollCheckRunnable = Runnable { onScrollCheckRunnable() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnScrollChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(this)
        super.onDetachedFromWindow()
    }

    protected open fun onLayoutChart() { }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measuring gives the chart a chance to start animating when it is laid out already on
        // screen, without any scroll.
        scheduleScrollCheck()
    }

    override fun onScrollChanged() {
        scheduleScrollCheck()
    }

    /**
     * Returns true if the view is fully displayed in the current viewport and its animation can start
     */
    private fun isInViewport(): Boolean {
        val screenY = getScreenY()
        val displayHeight: Int = DimenUtils.getScreenHeight(context)
        val screenX = getScreenX()
        val displayWidth: Int = DimenUtils.getScreenWidth(context)

        // The comparisons are strict: a 300 px tall view at y=1700 on a 2000 px screen fails
        // because 2000 is not below 2000, and a view at x or y 0 fails too.
        return screenY > 0 &&
                screenY + measuredHeight < displayHeight &&
                screenX > 0 &&
                screenX + measuredWidth < displayWidth &&
                readyToAnimate &&
                !animationDoneOrInProgress
    }

    private fun scheduleScrollCheck() {
        if (isInViewport() && !scrollCheckPending) {
            scrollCheckPending = true
            removeCallbacks(scrollCheckRunnable)
            postDelayed(scrollCheckRunnable, ANIMATION_START_DELAY_MS)
        }
    }

    private fun onScrollCheckRunnable() {
        // Checked again because the view may have scrolled out, or already animated, during the
        // 500 ms delay.
        if (isInViewport()) {
            startAnimation()
        }
        // Cleared even when nothing started, so the next scroll or measure can schedule a new
        // check.
        scrollCheckPending = false
    }

    private fun startAnimation() {
        // Set before starting, so later scroll checks fail isInViewport and cannot restart the
        // animation.
        animationDoneOrInProgress = true

        // The view property animator serves only as a timer here; its update listener writes the
        // chart fields rather than any view property.
        animate()
            .setInterpolator(DecelerateInterpolator())
            .setDuration(ANIMATION_DURATION_MS)
            .setUpdateListener {
                // With startingRatio 0.5, targetRatio 0.8 and fraction 0.5, ratio becomes 0.65.
                ratio = lerp(startingRatio, targetRatio, it.animatedFraction)
                firstRatio = lerp(STARTING_TEAM_RATIO, targetFirstRatio, it.animatedFraction)
                secondRatio = lerp(STARTING_TEAM_RATIO, targetSecondRatio, it.animatedFraction)
                opacity = lerp(DEFAULT_STARTING_OPACITY, 1F, it.animatedFraction)

                onLayoutChart()

                invalidate()
            }
            .withEndAction {
                // ViewPropertyAnimator skips end actions on cancel, so the callback does not fire
                // when setToStartingRatio cancels the animation.
                doOnAnimationEnd?.invoke()
            }
            .start()
    }

    protected fun setToStartingRatio() {
        // Once the animation has run or is running, the view jumps straight to the targets at full
        // opacity instead of replaying.
        if (animationDoneOrInProgress) {
            animate().cancel()

            ratio = targetRatio
            firstRatio = targetFirstRatio
            secondRatio = targetSecondRatio
            opacity = 1F
        } else {
            // Otherwise the ratios reset to their start values and a check is scheduled; opacity
            // keeps its current value, which starts at 0.
            ratio = startingRatio
            firstRatio = STARTING_TEAM_RATIO
            secondRatio = STARTING_TEAM_RATIO

            scheduleScrollCheck()
        }

        invalidate()
    }

    companion object {
        const val DEFAULT_STARTING_RATIO = .5f
        const val DEFAULT_STARTING_OPACITY = 0f

        const val DEFAULT_TEAM_RATIO = 1f
        const val STARTING_TEAM_RATIO = 0f

        const val ANIMATION_START_DELAY_MS = 500L
        const val ANIMATION_DURATION_MS = 1000L
    }
}
