/*
 * View extension helpers cover started animators for background colour and elevation, alpha and
 * translation animations for fades, crossfades and dialog transitions, layout callbacks removed
 * when a LifecycleOwner is destroyed, and hierarchy lookups. The two inset helpers install a
 * window insets listener. On each dispatch it cancels its previous coroutine and launches a new
 * one in the owner's lifecycleScope that collects the mini player height. Bottom space is then
 * recomputed whenever either the insets or that height change. Animations return or begin already
 * running, so callers can only cancel them, not configure them first.
 */
package ca.talveno.mobile.android.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.state.JasperMiniPlayerState
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setMarginBottom
import com.dralanor.coffeeshop.util.view.ViewIterables
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.HiddenVisibility
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.reactivestreams.Publisher

fun View.animateBackgroundColor(@ColorInt toColor: Int): Animator {
    // A background that is not a ColorDrawable, or no background at all, makes the animation start
    // from colour 0, which is fully transparent.
    val colorDrawable = background as? ColorDrawable

    return ValueAnimator
        .ofArgb(colorDrawable?.color ?: 0, toColor).apply {
            addUpdateListener { updateBackgroundColor(it) }
            // No duration or interpolator is set, so ValueAnimator's defaults apply, and the
            // animator is already running when returned.
            start()
        }
}

private fun View.updateBackgroundColor(it: ValueAnimator) {
    // ofArgb produces Int values, so this cast matches the animator built above.
    setBackgroundColor(it.animatedValue as Int)
}

fun View.animateElevation(targetElevation: Float): Animator {
    // Starting from the current elevation means an interrupted animation resumes from wherever the
    // view stopped.
    return ValueAnimator
        .ofFloat(elevation, targetElevation).apply {
            addUpdateListener { updateElevation(it) }
            start()
        }
}

private fun View.updateElevation(it: ValueAnimator) {
    elevation = it.animatedValue as Float
}

fun View.fade(
    durationInMillis: Long,
    alpha: Float,
    interpolator: TimeInterpolator = LinearInterpolator(),
    withStartAction: Runnable? = null,
    withEndAction: Runnable? = null,
) {
    // alpha is an absolute target, not a delta, and visibility is left unchanged, so fading to 0
    // leaves the view VISIBLE.
    animate()
        .alpha(alpha)
        .setDuration(durationInMillis)
        .setInterpolator(interpolator)
        .withStartAction(withStartAction)
        .withEndAction(withEndAction)
        .start()
}

fun View.translateY(
    durationInMillis: Long,
    offsetY: Float,
    interpolator: TimeInterpolator = LinearInterpolator(),
) {
    // offsetY is the final translationY, not an amount added to the current translation.
    animate()
        .translationY(offsetY)
        .setDuration(durationInMillis)
        .setInterpolator(interpolator)
        .start()
}

/**
 * Triggers callback on the next globalLayout loop, if the view's width or height changed
 */
inline fun <T : View> T.doOnMeasureChange(
    lifecycleOwner: LifecycleOwner,
    crossinline f: (view: T, width: Int, height: Int) -> Unit
) {
    // The last size starts at 0x0, so a view first laid out at 0x0 triggers nothing. For example,
    // layouts of 0x0, then 200x100, then 200x100 again call f exactly once.
    val observer = object : ViewTreeObserver.OnGlobalLayoutListener {
        var lastWidth: Int = 0
        var lastHeight: Int = 0

        override fun onGlobalLayout() {
            if (measuredWidth == lastWidth && measuredHeight == lastHeight) {
                return
            }

            lastWidth = measuredWidth
            lastHeight = measuredHeight
            f(this@doOnMeasureChange, measuredWidth, measuredHeight)
        }
    }

    viewTreeObserver.addOnGlobalLayoutListener(observer)

    // The listener stays registered until the owner reaches ON_DESTROY; until then it fires on
    // every size change.
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            viewTreeObserver.removeOnGlobalLayoutListener(observer)
            super.onDestroy(owner)
        }
    })
}

/**
 * Returns the closest parent of type [T], or null if there is none.
 */
inline fun <reified T> View.findFirstParentOfType(): T? =
    generateSequence(parent) { it.parent }.firstOrNull { it is T } as? T

/**
 * Returns all views of type [T] found in this view's hierarchy.
 */
inline fun <reified T: Any> View.findViewsByType(): List<T> =
    ViewIterables.filter(ViewIterables.getViewIterable(this), T::class.java)
        .toList()

/**
 * Returns a Boolean indicating if view's width or height is greater than zero.
 */
val View.hasPositiveSize: Boolean get() = width > 0 || height > 0

/**
 * Wraps [androidx.core.view.doOnPreDraw] and include measured check (width/height greater than 0).
 */
fun View.doOnPreDrawWhenMeasured(lifecycleOwner: LifecycleOwner, function: () -> Unit) {
    // An already measured view runs the function synchronously; otherwise it waits for the next
    // pre-draw and re-checks, repeating each frame until both dimensions are positive.
    if (measuredWidth > 0 && measuredHeight > 0) {
        function()
    } else {
        doOnPreDraw { doOnPreDrawWhenMeasured(lifecycleOwner, function) }
    }
}

/**
 * Crossfade [this] view into [target] view by animating [alpha].
 *
 * Warning: After the animation ends (or is cancelled), [this]' alpha is
 * reset to 1f and its visibility to [View.INVISIBLE].
 */
fun View.crossfadeWith(
    target: View,
    interpolator: TimeInterpolator,
    onEnd: (() -> Unit)? = null
) {
    // The start state is forced so the crossfade behaves the same even if this view was hidden or
    // partly faded before.
    alpha = 1f
    visibility = View.VISIBLE
    animate()
        .alpha(0f)
        .setInterpolator(interpolator)
        .setListener(object : AnimatorListenerAdapter() {
            // End and cancel both reset, so the source always finishes INVISIBLE with alpha 1 and
            // can later be shown again without a fade-in.
            override fun onAnimationEnd(animation: Animator) = hideAndReset()
            override fun onAnimationCancel(animation: Animator) = hideAndReset()

            private fun hideAndReset() {
                this@crossfadeWith.alpha = 1f
                this@crossfadeWith.visibility = View.INVISIBLE
            }
        }).start()

    // Neither animation sets a duration, so both use ViewPropertyAnimator's default and finish
    // together.
    target.alpha = 0f
    target.visibility = View.VISIBLE
    target.animate()
        .alpha(1f)
        .setInterpolator(interpolator)
        .setListener(object : AnimatorListenerAdapter() {
            // onEnd fires on completion and on cancellation alike, so callers cannot tell the two
            // apart.
            override fun onAnimationEnd(animation: Animator) {
                resetAlpha()
                onEnd?.invoke()
            }
            override fun onAnimationCancel(animation: Animator) {
                resetAlpha()
                onEnd?.invoke()
            }

            private fun resetAlpha() {
                target.alpha = 1f
            }
        }).start()
}

fun View.setDynamicBottomMarginWithInsets(
    lifecycleOwner: LifecycleOwner,
    isModal: Boolean = false,
    bottomNavDimenRes: Int = R.dimen.bottom_nav_height_with_margin,
    additionalMargin: Int = 0
) {
    // The job is captured by the listener lambda and shared across all its dispatches.
    var insetsJob: Job? = null
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val systemBarInsets =
            insets.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout())

        // Cancelling the earlier collector keeps one coroutine per view writing the margin;
        // without it every inset dispatch would add another.
        insetsJob?.cancel()
        insetsJob = lifecycleOwner.lifecycleScope.launch {
            JasperMiniPlayerState.height.collect { height ->
                val bottomTabHeight = if (isModal) {
                    0
                } else {
                    context.resDimen(bottomNavDimenRes)
                }
                // Example: a 48 px navigation inset, an 80 px nav dimen, a height of 64 dp at
                // density 2 (128 px) and no extra margin give a 256 px margin.
                val computedMargin =
                    systemBarInsets.bottom + bottomTabHeight + height.value.dpToPx.toInt() + additionalMargin
                view.setMarginBottom(computedMargin)
            }
        }
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }

    // This forces a dispatch so the listener runs even when insets were already applied to this
    // view.
    ViewCompat.requestApplyInsets(this)
}

fun View.setDynamicBottomPaddingWithInsets(
    lifecycleOwner: LifecycleOwner,
    isModal: Boolean = false,
    bottomNavDimenRes: Int = R.dimen.bottom_nav_height_with_margin,
    additionalPadding: Int = 0
) {
    var insetsJob: Job? = null
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val systemBarInsets =
            insets.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout())

        // This works the same as the margin variant: one live collector per view.
        insetsJob?.cancel()
        insetsJob = lifecycleOwner.lifecycleScope.launch {
            JasperMiniPlayerState.height.collect { height ->
                val bottomTabHeight = if (isModal) {
                    0
                } else {
                    context.resDimen(bottomNavDimenRes)
                }
                val computedPadding =
                    systemBarInsets.bottom + bottomTabHeight + height.value.dpToPx.toInt() + additionalPadding
                // Left and right padding are overwritten with the side system insets and top
                // padding is kept, so any horizontal padding set in layout is lost.
                view.setPadding(
                    systemBarInsets.left,
                    view.paddingTop,
                    systemBarInsets.right,
                    computedPadding
                )
            }
        }
        insets
    }

    ViewCompat.requestApplyInsets(this)
}

fun View.bindHidden(
    hiddenPublisher: Publisher<Boolean>,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    hiddenVisibility: HiddenVisibility? = null
) {
    hiddenPublisher.observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
        visibility = if (hidden) {
            // Hidden views default to GONE unless a HiddenVisibility is given, for example to keep
            // their layout space.
            hiddenVisibility?.value ?: View.GONE
        } else {
            View.VISIBLE
        }
    }
}

fun View.startDialogInTransition(content: View) {
    alpha = 0f
    animate()
        .alpha(1f)
        .setInterpolator(FastOutLinearInInterpolator())
        .setDuration(ANIMATION_DURATION_ROOT)
        .start()

    content.alpha = 0f
    // The content starts at 85% size and grows to full size while it fades in.
    content.scaleX = 0.85f
    content.scaleY = 0.85f
    // Alpha takes 150 ms but scale takes 200 ms, so the content is fully opaque before it reaches
    // full size.
    content.animate()
        .alpha(1f).setInterpolator(FastOutLinearInInterpolator()).setDuration(ANIMATION_DURATION_CONTENT)
        .start()
    content.animate()
        .scaleX(1f)
        .scaleY(1f)
        .setInterpolator(FastOutLinearInInterpolator())
        .setDuration(ANIMATION_DURATION_SCALE)
        .start()
}

/**
 * Only alpha changes; visibility stays as it was. The callback sits in withEndAction, which the
 * view animator skips if the animation is cancelled.
 */
fun View.startDialogOutTransition(animationComplete: (() -> Unit)? = null) {
    animate()
        .alpha(0f)
        .setDuration(ANIMATION_DURATION_FADE_OUT).setInterpolator(FastOutLinearInInterpolator())
        .withEndAction { animationComplete?.invoke() }
        .start()
}

/**
 * All four durations are in milliseconds.
 */
private const val ANIMATION_DURATION_ROOT = 200L
private const val ANIMATION_DURATION_CONTENT = 150L
private const val ANIMATION_DURATION_SCALE = 200L
private const val ANIMATION_DURATION_FADE_OUT = 150L
