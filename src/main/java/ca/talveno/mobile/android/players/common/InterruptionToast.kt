/*
 * A ConstraintLayout view for the player's interruption toast, which morphs between a small
 * rounded icon tile and a wider panel showing title, separator and action. bind hooks it to the
 * view model: hidden controls visibility, action controls click handling and expandedState drives
 * expand and collapse. The first state is applied at once. Later states run an AnimatorSet of
 * width, height, corner radius, start margin and alpha animators, held in currentAnimator and
 * flagged by animating. Touches are consumed only inside the visible shape, and updateConstraints
 * sizes the content for each orientation.
 */
package ca.talveno.mobile.android.players.common

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginStart
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.resFloat
import ca.talveno.mobile.android.common.utils.hasTouchedInside
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.ViewPlayerInterruptionToastBinding
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.common.OrientationValue
import com.evtara.media.sdk.viewmodel.player.common.ExpandedState
import com.evtara.media.sdk.viewmodel.player.common.InterruptionToastViewModel
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setCornerRadius
import com.dralanor.coffeeshop.extensions.setHeight
import com.dralanor.coffeeshop.extensions.setMarginStart
import com.dralanor.coffeeshop.extensions.setWidth
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * Implementation of the media interruption toast.
 */
class InterruptionToast @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), OrientationAware {

    /**
     * True from the start of an animated expand or collapse until its end listener runs or
     * stopCurrentAnimator clears it; the click listener ignores taps while it is set.
     */
    var animating: Boolean = false
        private set

    /**
     * Inflated with attachToParent true, so the layout's views become children of this toast
     * during construction.
     */
    private val binding: ViewPlayerInterruptionToastBinding = ViewPlayerInterruptionToastBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays true until the first expandedState emission is handled, whatever its value, so the
     * initial state snaps into place without animating.
     */
    private var firstState = true
    /**
     * The running expand or collapse set, or null; only one is kept, and each new transition stops
     * the previous one first.
     */
    private var currentAnimator: AnimatorSet? = null

    /**
     * Pixel size of the collapsed tile: the start value of the expand size animators and the end
     * value of the collapse ones.
     */
    private val iconSize = resDimen(R.dimen.interruption_toast_icon_size)
    private val iconCornerRadius = resDimen(R.dimen.interruption_toast_icon_corner_radius).toFloat()
    private val expandedCornerRadius = resDimen(R.dimen.interruption_toast_expanded_content_background_corner_radius).toFloat()

    companion object {
        // Each pair holds a portrait and a landscape resource id; updateConstraints picks one by
        // the current orientation.
        private val orientationMargins = OrientationValue(R.dimen.interruption_toast_margin_portrait, R.dimen.interruption_toast_margin_landscape)
        private val orientationWidthPercents = OrientationValue(R.dimen.interruption_toast_width_pct_portrait, R.dimen.interruption_toast_width_pct_landscape)
    }

    init {
        elevation = resDimen(R.dimen.player_interruption_elevation).toFloat()
    }

    /**
     * The target width and height are read from expandedContent when this runs, so expand calls
     * showExpandedContent first and relies on the last layout pass for those sizes. The start
     * margin animates from its current value to 0. Alpha waits 160 ms and lasts 200 ms, so the
     * text fades in only after most of the 400 ms growth.
     */
    private fun createExpandAnimators() = listOf(
            // Width
            ValueAnimator.ofInt(iconSize, binding.expandedContent.width).apply {
                addUpdateListener { updateExpandedWidth(it) }
                duration = 400
            },

            // Height
            ValueAnimator.ofInt(iconSize, binding.expandedContent.height).apply {
                addUpdateListener { updateExpandedHeight(it) }
                duration = 400
            },

            // Corner radius
            ValueAnimator.ofFloat(iconCornerRadius, expandedCornerRadius).apply {
                addUpdateListener { updateExpandedCornerRadius(it) }
                duration = 400
            },

            // Margin start
            ValueAnimator.ofInt(binding.expandedContentBackground.marginStart, 0).apply {
                addUpdateListener { updateExpandedMarginStart(it) }
                duration = 400
            },

            // Views alpha
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener { updateExpandedAlpha(it) }
                duration = 200
                startDelay = 160
            }
    )

    /**
     * Each update helper casts animatedValue to the type its animator produces: Int for ofInt and
     * Float for ofFloat.
     */
    private fun updateExpandedWidth(valueAnimator: ValueAnimator) {
        binding.expandedContentBackground.setWidth(valueAnimator.animatedValue as Int)
    }

    private fun updateExpandedHeight(valueAnimator: ValueAnimator) {
        binding.expandedContentBackground.setHeight(valueAnimator.animatedValue as Int)
    }

    private fun updateExpandedCornerRadius(valueAnimator: ValueAnimator) {
        binding.expandedContentBackground.setCornerRadius(valueAnimator.animatedValue as Float)
    }

    private fun updateExpandedMarginStart(valueAnimator: ValueAnimator) {
        binding.expandedContentBackground.setMarginStart(valueAnimator.animatedValue as Int)
    }

    private fun updateExpandedAlpha(valueAnimator: ValueAnimator) {
        setExpandedContentViewsAlpha(valueAnimator.animatedValue as Float)
    }

    /**
     * Listeners are removed before cancel because cancelling a running set also fires
     * onAnimationEnd, which would otherwise hide content or reset sizes after the new transition
     * has begun.
     */
    private fun stopCurrentAnimator() {
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        currentAnimator = null
        animating = false
    }

    private fun expand(animate: Boolean) {
        stopCurrentAnimator()
        showExpandedContent()

        if (animate) {
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(createExpandAnimators())
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Applies the same 0 by 0 size as the non-animated branch, replacing the last
                    // animated pixel size.
                    setExpandedContentSize(0, 0)
                    currentAnimator = null
                    animating = false
                }
            })

            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.start()

            // Set after start so a later stop or detach can cancel this set.
            currentAnimator = animatorSet
            animating = true
        } else {
            // Jumps straight to the expanded end state that the animators would reach.
            setExpandedContentSize(0, 0)
            binding.expandedContentBackground.setCornerRadius(expandedCornerRadius)
            binding.expandedContentBackground.setMarginStart(0)
            setExpandedContentViewsAlpha(1f)
        }
    }

    /**
     * expandedContent stays visible until a collapse animation ends, so during a collapse touches
     * are still judged against the expanded background.
     */
    private fun isCollapsed(): Boolean = binding.expandedContent.visibility != View.VISIBLE

    private fun observeExpandedState(viewModel: InterruptionToastViewModel, lifecycleOwner: LifecycleOwner) {
        viewModel.expandedState.observe(lifecycleOwner) {
            // For example, a first emission of COLLAPSED calls collapse(false) and snaps; a later
            // EXPANDED calls expand(true) and animates.
            val animate = !firstState
            when (it) {
                ExpandedState.EXPANDED -> expand(animate)
                ExpandedState.COLLAPSED -> collapse(animate)
                else ->  {/*  Nothing to do */}
            }

            firstState = false
        }
    }

    /**
     * Reassigning layoutParams applies the new width and height to the view.
     */
    private fun setExpandedContentSize(width: Int, height: Int) {
        val layoutParams = binding.expandedContentBackground.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.expandedContentBackground.layoutParams = layoutParams
    }

    /**
     * INVISIBLE, not GONE, keeps expandedContent in layout, so its width and height stay available
     * as the next expand target. The icon gets a translucent backdrop because the expanded
     * background no longer sits behind it.
     */
    private fun hideExpandedContent() {
        binding.expandedContent.visibility = View.INVISIBLE
        binding.content.isClickable = false
        binding.icon.setBackgroundColor(resColor(R.color.gray800_70))
    }

    /**
     * The icon's own background is cleared because the expanded background now sits behind it.
     */
    private fun showExpandedContent() {
        binding.expandedContent.visibility = View.VISIBLE
        binding.content.isClickable = true
        binding.icon.background = null
    }

    private fun bindAttributes(viewModel: InterruptionToastViewModel, lifecycleOwner: LifecycleOwner) {
        // Hidden maps to GONE, so the toast takes no layout space.
        viewModel.hidden.observe(lifecycleOwner) {
            visibility = if (it) View.GONE else View.VISIBLE
        }
        viewModel.action.observe(lifecycleOwner) {
            // ViewModelAction.none gives a null listener, which removes click handling. Any other
            // action gets a listener shared by content and iconContainer that skips taps during an
            // animation.
            val onClickListener = if (it == ViewModelAction.none) null else object : OnClickListener {
                override fun onClick(v: View?) {
                    if (animating) return
                    it.execute(this)
                }
            }
            binding.content.setOnClickListener(onClickListener)
            binding.iconContainer.setOnClickListener(onClickListener)
        }
    }

    /**
     * Only title, separator and action fade; the icon stays fully visible in both states.
     */
    private fun setExpandedContentViewsAlpha(alpha: Float) {
        binding.title.alpha = alpha
        binding.separator.alpha = alpha
        binding.action.alpha = alpha
    }

    /**
     * Mirrors expand but hides expandedContent only after the animation ends, so the panel stays
     * visible while it shrinks.
     */
    private fun collapse(animate: Boolean) {
        stopCurrentAnimator()
        if (animate) {
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(createCollapseAnimators())
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    hideExpandedContent()
                    currentAnimator = null
                    animating = false
                }
            })
            animatorSet.interpolator = AccelerateInterpolator()
            animatorSet.start()

            currentAnimator = animatorSet
            animating = true
        } else {
            hideExpandedContent()
            setExpandedContentSize(iconSize, iconSize)
            binding.expandedContentBackground.setCornerRadius(iconCornerRadius)
            // The collapsed start margin is the icon's offset, iconContainer.left plus icon.left,
            // so the tile sits behind the icon; for example 16 plus 8 gives 24 pixels. Both values
            // come from the last layout pass.
            binding.expandedContentBackground.setMarginStart(binding.icon.left + binding.iconContainer.left)
            setExpandedContentViewsAlpha(0f)
        }
    }

    /**
     * Size starts from the background's current width and height, so a collapse that interrupts an
     * expand shrinks from where it stopped, while the corner radius always starts from the
     * expanded value. Alpha fades out in the first 200 ms with no delay.
     */
    private fun createCollapseAnimators() = listOf(
            // Width
            ValueAnimator.ofInt(binding.expandedContentBackground.width, iconSize).apply {
                addUpdateListener { updateCollapsedWidth(it) }
                duration = 400
            },

            // Height
            ValueAnimator.ofInt(binding.expandedContentBackground.height, iconSize).apply {
                addUpdateListener { updateCollapsedHeight(it) }
                duration = 400
            },

            // Corner radius
            ValueAnimator.ofFloat(expandedCornerRadius, iconCornerRadius).apply {
                addUpdateListener { updateCollapsedCornerRadius(it) }
                duration = 400
            },

            // Margin start
            ValueAnimator.ofInt(0, binding.icon.left + binding.iconContainer.left).apply {
                addUpdateListener { updateCollapsedMarginStart(it) }
                duration = 400
            },

            // Views alpha
            ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener { updateCollapsedAlpha(it) }
                duration = 200
            }
    )

    private fun updateCollapsedAlpha(valueAnimator: ValueAnimator) {
        setExpandedContentViewsAlpha(valueAnimator.animatedValue as Float)
    }

    private fun updateCollapsedWidth(valueAnimator: ValueAnimator) {
        binding.expandedContentBackground.setWidth(valueAnimator.animatedValue as Int)
    }

    private fun updateCollapsedHeight(valueAnimator: ValueAnimator) {
        binding.expandedContentBackground.setHeight(valueAnimator.animatedValue as Int)
    }

    private fun updateCollapsedCornerRadius(valueAnimator: ValueAnimator) {
        binding.expandedContentBackground.setCornerRadius(valueAnimator.animatedValue as Float)
    }

    private fun updateCollapsedMarginStart(valueAnimator: ValueAnimator) {
        binding.expandedContentBackground.setMarginStart(valueAnimator.animatedValue as Int)
    }

    /**
     * Sets the binding variables first, then starts the observers that drive visibility, clicks
     * and expansion.
     */
    fun bind(viewModel: InterruptionToastViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.setVariables(viewModel, lifecycleOwnerWrapper)

        bindAttributes(viewModel, lifecycleOwnerWrapper.lifecycleOwner)
        observeExpandedState(viewModel, lifecycleOwnerWrapper.lifecycleOwner)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Here cancel runs before the listeners are removed, so a running set's end callback still
        // applies its final state and clears currentAnimator and animating.
        currentAnimator?.cancel()
        currentAnimator?.removeAllListeners()
        currentAnimator = null
    }

    /**
     * Never intercepts, so child views always see touches first.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only consume touch events inside the icon when collapsed, or inside the background view when expanded
        return if (isCollapsed()) {
            // A null event is never consumed; returning false lets touches outside the shape reach
            // views beneath the toast.
            event?.hasTouchedInside(binding.iconContainer) ?: false
        } else {
            event?.hasTouchedInside(binding.expandedContentBackground) ?: false
        }
    }

    /**
     * Sets the content width as a fraction of the parent from a float resource and uses one margin
     * for both left and right, both chosen by orientation.
     */
    override fun updateConstraints(orientation: Orientation) {
        val widthPct = context.resFloat(orientationWidthPercents[orientation])
        val margin = resDimen(orientationMargins[orientation])

        binding.content.updateLayoutParams<ConstraintLayout.LayoutParams> {
            matchConstraintPercentWidth = widthPct
            leftMargin = margin
            rightMargin = margin
        }
    }
}
