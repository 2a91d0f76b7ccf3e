/*
 * Shows an image in a round, initially transparent frame and flashes it with a short pulse each
 * time the bound view model's hidden stream emits false. Each pulse cancels the previous one
 * through runningAnimator, which the pulse's own listener clears when it ends or is cancelled.
 * updateStyle makes the view square, and onLayout rounds the background to half the height, so a
 * square becomes a circle.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class JasperFeedbackActionView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val imageView: ImageView =
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    private val backgroundDrawable = GradientDrawable()
    // Holds the pulse in progress so a new pulse or unbind can cancel it; null when nothing is
    // playing.
    internal var runningAnimator: AnimatorSet? = null
    private var lifecycleWrapper: LifecycleOwnerWrapper? = null

    init {
        // Plain colour only until the first layout replaces it with the rounded drawable.
        setBackgroundColor(resources.getColor(R.color.colorButtonFocused, null))
        // -1 is MATCH_PARENT, so the image fills the frame and its padding sets the inset.
        addView(imageView, LayoutParams(-1, -1))
        // Starts transparent, so the view takes up space but shows nothing until a pulse plays.
        resetState()
    }

    fun bind(
        viewModel: ImageViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        this.lifecycleWrapper = lifecycleOwnerWrapper
        // With no view model nothing is bound, so no pulse can ever start.
        if (viewModel == null) return

        JasperImageViewModelBinder.bind(
            imageView,
            viewModel,
            lifecycleOwnerWrapper,
        )

        // Only false emissions pulse; a true emission leaves a running pulse alone.
        viewModel.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
            if (!hidden) {
                playPulseAnimation()
            }
        }
    }

    fun unbind() {
        // Cancelling runs the listener, which leaves the view transparent again.
        runningAnimator?.cancel()
        runningAnimator = null
        lifecycleWrapper = null
    }

    fun updateStyle(
        padding: Int,
        size: Int,
    ) {
        imageView.setPadding(padding, padding, padding, padding)

        // Padding is on both sides: size 24 with padding 8 gives a 40 px square around a 24 px
        // image area.
        val finalSize = size + (padding * 2)
        val params = layoutParams
        if (params != null) {
            params.width = finalSize
            params.height = finalSize
            layoutParams = params
        } else {
            this.layoutParams = LayoutParams(finalSize, finalSize)
        }
        requestLayout()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // For a 40 px square the radius is 20, a full circle; a wider view gets rounded ends
        // instead.
        val radius = height / 2f
        clipToOutline = true
        // The outline follows the rounded background, so the image and the scaled pulse are
        // clipped to that shape.
        outlineProvider = ViewOutlineProvider.BACKGROUND
        backgroundDrawable.cornerRadius = radius
        backgroundDrawable.setColor(resources.getColor(R.color.colorButtonFocused, null))
        this.background = backgroundDrawable
    }

    private fun playPulseAnimation() {
        // Cancel before storing the new set: the old listener nulls runningAnimator, and doing
        // that later would clear the new pulse.
        runningAnimator?.cancel()
        resetState()

        // Grows to 125% while fading in over 200 ms.
        val grow =
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(this@JasperFeedbackActionView, "scaleX", 1f, 1.25f),
                    ObjectAnimator.ofFloat(this@JasperFeedbackActionView, "scaleY", 1f, 1.25f),
                    ObjectAnimator.ofFloat(this@JasperFeedbackActionView, "alpha", 0f, 1f),
                )
                duration = ANIMATION_GROW_DURATION_MS
                interpolator = AccelerateDecelerateInterpolator()
            }

        val shrink =
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(this@JasperFeedbackActionView, "scaleX", 1.25f, 1f),
                    ObjectAnimator.ofFloat(this@JasperFeedbackActionView, "scaleY", 1.25f, 1f),
                    ObjectAnimator.ofFloat(this@JasperFeedbackActionView, "alpha", 1f, 0f),
                )
                duration = ANIMATION_SHRINK_DURATION_MS
                // Holds for 100 ms before the 200 ms shrink and fade out, so a whole pulse lasts
                // 500 ms.
                startDelay = ANIMATION_SHRINK_DELAY_MS
                interpolator = AccelerateDecelerateInterpolator()
            }

        runningAnimator =
            AnimatorSet().apply {
                playSequentially(grow, shrink)
                addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationCancel(animation: Animator) {
                            resetState()
                            runningAnimator = null
                        }

                        // Both callbacks reset, so the view ends transparent at normal scale
                        // whether the pulse finishes or is cut short.
                        override fun onAnimationEnd(animation: Animator) {
                            resetState()
                            runningAnimator = null
                        }
                    },
                )
                start()
            }
    }

    private fun resetState() {
        alpha = 0f
        scaleX = 1f
        scaleY = 1f
    }

    private companion object {
        private const val ANIMATION_GROW_DURATION_MS = 200L
        private const val ANIMATION_SHRINK_DURATION_MS = 200L
        private const val ANIMATION_SHRINK_DELAY_MS = 100L
    }
}
