/*
 * Extension functions that animate a group of step views in or out and call an optional callback
 * once every view's animation has ended. Entering views start at half scale and transparent, and
 * each one's start is delayed 30 ms more than the one before it. Exiting views shrink and fade,
 * then are set to GONE. A shared AtomicInteger starts at the list size, and each end action counts
 * it down. An empty list never reaches an end action, so its callback is never called.
 */
package ca.talveno.mobile.android.authentication.immersive

import android.view.View
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import java.util.concurrent.atomic.AtomicInteger

/**
 * Alpha and scale animations for steps
 */

private fun countDownAndInvoke(completionCount: AtomicInteger, function: (() -> Unit)?) {
    val remaining = completionCount.decrementAndGet()
    // Only the decrement that lands exactly on zero fires the callback, so it runs at most once
    // per call.
    if (remaining == 0) {
        function?.invoke()
    }
}

private fun hideAndCountDown(view: View, completionCount: AtomicInteger, function: (() -> Unit)?) {
    // Exited views are hidden once their animation ends
    view.visibility = View.GONE
    countDownAndInvoke(completionCount, function)
}

fun List<View>.eligibilityAnimateEnter(animationComplete: (() -> Unit)? = null) {
    val completionCount = AtomicInteger(size)
    forEachIndexed { index, view ->
        view.apply {
            scaleX = 0.5f
            scaleY = 0.5f
            alpha = 0f
            visibility = View.VISIBLE
            // Delay is index times 30 ms. For three views, the last starts at 60 ms and ends at
            // 260 ms.
            animate().scaleX(1f).scaleY(1f).alpha(1f).setStartDelay(index * 30L)
                .setInterpolator(FastOutLinearInInterpolator()).setDuration(200)
                .withEndAction {
                    countDownAndInvoke(completionCount, animationComplete)
                }
                .start()
        }
    }
}

fun List<View>.eligibilityAnimateExit(animationComplete: (() -> Unit)? = null) {
    val completionCount = AtomicInteger(size)
    forEach { view ->
        view.apply {
            animate().scaleX(0.5f).scaleY(0.5f).alpha(0f).setDuration(200)
                .setInterpolator(FastOutLinearInInterpolator())
                .withEndAction {
                    hideAndCountDown(view, completionCount, animationComplete)
                }.start()
        }
    }
}
