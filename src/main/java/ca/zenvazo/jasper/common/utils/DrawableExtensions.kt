/*
 * Drawable helpers for animating alpha and applying a tint.
 */
package ca.zenvazo.jasper.common.utils

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.core.graphics.drawable.DrawableCompat

internal fun Drawable.fade(
    durationInMilliseconds: Long,
    alpha: Float,
    interpolator: TimeInterpolator = LinearInterpolator(),
    onEnd: (() -> Unit)? = null
) {
    // The target alpha is a 0–1 fraction scaled to 0–255 and truncated, so 0.5 becomes 127. The
    // animation starts from the drawable's current alpha.
    val valueAnimator = ValueAnimator.ofInt(this.alpha, (alpha * 255).toInt()).apply {
        duration = durationInMilliseconds
        setInterpolator(interpolator)
        addUpdateListener { setAlphaFromAnimator(it) }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // This also runs after a cancel, since Animator calls onAnimationEnd after
            // onAnimationCancel.
            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    valueAnimator.start()
}

private fun Drawable.setAlphaFromAnimator(valueAnimator: ValueAnimator) {
    alpha = valueAnimator.animatedValue as Int
}

/**
 * Tints the wrapped drawable, which may differ from the receiver, so callers should use the
 * returned drawable.
 */
internal fun Drawable.setColor(color: Int): Drawable {
    return DrawableCompat.wrap(this).apply {
        DrawableCompat.setTint(this, color)
    }
}
