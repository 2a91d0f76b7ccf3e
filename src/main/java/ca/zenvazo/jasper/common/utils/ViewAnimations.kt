package ca.zenvazo.jasper.common.utils

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import kotlin.math.roundToInt

/** Distance the player controls move when they slide out of or back into place. */
private const val SLIDE_DISTANCE_IN_DP = 16

/** Scale of a control that is shrunk (hidden controls, unfocused TV buttons). */
private const val SCALED_DOWN = 0.8f

private const val SLIDE_DURATION_IN_MS = 150L

private const val PANEL_SLIDE_DURATION_IN_MS = 250L

fun getDpToPx(dp: Int): Int = dp.dpToPx

/**
 * Animates the view's alpha to [alpha]. The view is made visible before it fades in, and takes
 * [hiddenVisibility] once it has faded out completely.
 */
fun View.fade(
    durationInMilliseconds: Long,
    alpha: Float,
    hiddenVisibility: Int = View.GONE,
    onEnd: (() -> Unit)? = null,
) = fade(durationInMilliseconds, alpha, null, hiddenVisibility, onEnd)

/**
 * As [fade], along the given [interpolator] (the animator's default when null).
 */
fun View.fade(
    durationInMilliseconds: Long,
    alpha: Float,
    interpolator: TimeInterpolator?,
    hiddenVisibility: Int = View.GONE,
    onEnd: (() -> Unit)? = null,
) {
    animate().cancel()
    if (alpha > 0f) visibility = View.VISIBLE
    animate()
        .alpha(alpha)
        .setDuration(durationInMilliseconds)
        .apply { if (interpolator != null) setInterpolator(interpolator) }
        .withEndAction {
            if (alpha == 0f) visibility = hiddenVisibility
            onEnd?.invoke()
        }
        .start()
}

fun View.scaleDown() {
    animate().scaleX(SCALED_DOWN).scaleY(SCALED_DOWN).setDuration(SLIDE_DURATION_IN_MS).start()
}

fun View.scaleUp() {
    animate().scaleX(1f).scaleY(1f).setDuration(SLIDE_DURATION_IN_MS).start()
}

/**
 * The slides move a control one step: out of place, or back into place when it was moved out the
 * other way (the top controls leave upwards and come back down).
 */
fun View.slideUp() {
    animate().translationY(if (translationY > 0f) 0f else -SLIDE_DISTANCE_IN_DP.dpToPx.toFloat())
        .setDuration(SLIDE_DURATION_IN_MS).start()
}

fun View.slideDown() {
    animate().translationY(if (translationY < 0f) 0f else SLIDE_DISTANCE_IN_DP.dpToPx.toFloat())
        .setDuration(SLIDE_DURATION_IN_MS).start()
}

fun View.slideLeft() {
    animate().translationX(if (translationX > 0f) 0f else -SLIDE_DISTANCE_IN_DP.dpToPx.toFloat())
        .setDuration(SLIDE_DURATION_IN_MS).start()
}

fun View.slideRight() {
    animate().translationX(if (translationX < 0f) 0f else SLIDE_DISTANCE_IN_DP.dpToPx.toFloat())
        .setDuration(SLIDE_DURATION_IN_MS).start()
}

/** Side panels enter from the right edge of their parent. */
fun View.slideIn(onEnd: (() -> Unit)? = null) {
    visibility = View.VISIBLE
    translationX = width.toFloat()
    animate().translationX(0f).setDuration(PANEL_SLIDE_DURATION_IN_MS).withEndAction { onEnd?.invoke() }.start()
}

fun View.slideOut(onEnd: (() -> Unit)? = null) {
    animate().translationX(width.toFloat()).setDuration(PANEL_SLIDE_DURATION_IN_MS).withEndAction {
        visibility = View.GONE
        translationX = 0f
        onEnd?.invoke()
    }.start()
}

fun View.slideInTvPanel(onEnd: (() -> Unit)? = null) = slideIn(onEnd)

fun View.slideOutTvPanel(onEnd: (() -> Unit)? = null) = slideOut(onEnd)

/** Settings menus: the main menu comes back from the left, a sub-menu from the right. */
fun View.slideInLeftWithAlpha(onEnd: (() -> Unit)? = null) = slideInWithAlpha(-1, onEnd)

fun View.slideInRightWithAlpha(onEnd: (() -> Unit)? = null) = slideInWithAlpha(1, onEnd)

private fun View.slideInWithAlpha(direction: Int, onEnd: (() -> Unit)?) {
    visibility = View.VISIBLE
    alpha = 0f
    translationX = direction * SLIDE_DISTANCE_IN_DP.dpToPx.toFloat()
    animate().alpha(1f).translationX(0f).setDuration(PANEL_SLIDE_DURATION_IN_MS)
        .withEndAction { onEnd?.invoke() }.start()
}

/** Animates the top and bottom padding from their present values to these ones. */
fun View.animateVerticalPadding(startPadding: Int, endPadding: Int) {
    val fromTop = paddingTop
    val fromBottom = paddingBottom
    ValueAnimator.ofFloat(0f, 1f).apply {
        duration = SLIDE_DURATION_IN_MS
        addUpdateListener {
            val fraction = it.animatedFraction
            setPadding(
                paddingLeft,
                (fromTop + (startPadding - fromTop) * fraction).roundToInt(),
                paddingRight,
                (fromBottom + (endPadding - fromBottom) * fraction).roundToInt(),
            )
        }
        start()
    }
}
