/*
 * A scoreboard section view that switches between collapsed and expanded layouts as the view
 * model's isCollapsed stream changes. setViewModel binds the model, reuses a cached arrow
 * composition from the helper, and observes isCollapsed. Each value passes through
 * onCollapsedChanged, which animates only when the helper recorded a tap on this section, and
 * otherwise applies the end state at once. Collapsing slides the deep link and brand image 30dp
 * right, fades and disables them, fades the divider in and plays arrow frames 0 to 20; expanding
 * reverses this with frames 30 to 50.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.doOnCompositionLoaded
import ca.talveno.mobile.android.scoreboard.ScoreboardSectionHelper
import com.airbnb.lottie.LottieAnimationView
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardSectionViewModel
import com.dralanor.coffeeshop.extensions.dpToPxFloat
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoreboardSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Computed once when the companion is first used, as 30dp converted to pixels.
         */
        private val collapsedOffset = 30f.dpToPxFloat
    }

    private lateinit var collapsedIndicator: LottieAnimationView
    private lateinit var deepLink: View
    private lateinit var brandButton: View
    private lateinit var bottomDivider: View
    /**
     * Kept so that a later setViewModel on the same view can remove the observer of the previous
     * stream.
     */
    private var isCollapsedData: LiveData<Boolean>? = null

    /**
     * Sets start values first, so a transition always begins from the opposite state even if the
     * views were left elsewhere. The brand button shares the deep link's values, and the enabled
     * flag changes only when the fade ends.
     */
    private fun animateLayout(
        deepLinkInitialTranslationX: Float,
        deepLinkInitialAlpha: Float,
        deepLinkTargetTranslationX: Float,
        deepLinkTargetAlpha: Float,
        deepLinkTargetEnabled: Boolean,
        collapsedIndicatorMinMaxFrames: Pair<Int, Int>,
        bottomDividerInitialAlpha: Float,
        bottomDividerTargetAlpha: Float,
        bottomDividerAnimationStartDelay: Long
    ) {

        deepLink.translationX = deepLinkInitialTranslationX
        deepLink.alpha = deepLinkInitialAlpha
        bottomDivider.alpha = bottomDividerInitialAlpha

        brandButton.translationX = deepLinkInitialTranslationX
        brandButton.alpha = deepLinkInitialAlpha

        // The range is set before playing, so the arrow runs only this segment; playback waits
        // until the composition has loaded.
        collapsedIndicator.setMinAndMaxFrame(
            collapsedIndicatorMinMaxFrames.first,
            collapsedIndicatorMinMaxFrames.second
        )

        collapsedIndicator.doOnCompositionLoaded {
            collapsedIndicator.playAnimation()
        }

        deepLink.animate()
            .alpha(deepLinkTargetAlpha)
            .translationX(deepLinkTargetTranslationX)
            .withEndAction { deepLink.isEnabled = deepLinkTargetEnabled }
            .start()

        brandButton.animate()
            .alpha(deepLinkTargetAlpha)
            .translationX(deepLinkTargetTranslationX)
            .withEndAction { brandButton.isEnabled = deepLinkTargetEnabled }
            .start()

        // The expanded state passes 0L explicitly because a view's animator keeps its start delay
        // between animate() calls, so the 300 ms used on collapse would otherwise carry over.
        bottomDivider.animate()
            .alpha(bottomDividerTargetAlpha)
            .setStartDelay(bottomDividerAnimationStartDelay)
            .start()
    }

    private fun showCollapsedState(animated: Boolean, helper: ScoreboardSectionHelper?) {
        if (animated) {
            animateLayout(
                deepLinkInitialTranslationX = 0f,
                deepLinkInitialAlpha = 1f,
                deepLinkTargetTranslationX = collapsedOffset,
                deepLinkTargetAlpha = 0f,
                deepLinkTargetEnabled = false,
                collapsedIndicatorMinMaxFrames = Pair(0, 20),
                bottomDividerInitialAlpha = 0f,
                bottomDividerTargetAlpha = 1f,
                bottomDividerAnimationStartDelay = 300L
            )
        } else {
            applyStateWithoutAnimation(
                deepLinkTargetTranslationX = collapsedOffset,
                deepLinkTargetAlpha = 0f,
                deepLinkTargetEnabled = false,
                collapsedIndicatorMinMaxFrames = Pair(0, 20),
                bottomDividerTargetAlpha = 1f,
                helper = helper
            )
        }
    }

    private fun showExpandedState(animated: Boolean, helper: ScoreboardSectionHelper?) {
        if (animated) {
            animateLayout(
                deepLinkInitialTranslationX = collapsedOffset,
                deepLinkInitialAlpha = 0f,
                deepLinkTargetTranslationX = 0f,
                deepLinkTargetAlpha = 1f,
                deepLinkTargetEnabled = true,
                collapsedIndicatorMinMaxFrames = Pair(30, 50),
                bottomDividerInitialAlpha = 1f,
                bottomDividerTargetAlpha = 0f,
                bottomDividerAnimationStartDelay = 0L
            )
        } else {
            applyStateWithoutAnimation(
                deepLinkTargetTranslationX = 0f,
                deepLinkTargetAlpha = 1f,
                deepLinkTargetEnabled = true,
                collapsedIndicatorMinMaxFrames = Pair(30, 50),
                bottomDividerTargetAlpha = 0f,
                helper = helper
            )
        }
    }

    private fun applyStateWithoutAnimation(
        deepLinkTargetTranslationX: Float,
        deepLinkTargetAlpha: Float,
        deepLinkTargetEnabled: Boolean,
        collapsedIndicatorMinMaxFrames: Pair<Int, Int>,
        bottomDividerTargetAlpha: Float,
        helper: ScoreboardSectionHelper?
    ) {
        // Jumps to the last frame of the segment, which is 20 for collapsed and 50 for expanded.
        collapsedIndicator.setFrame(collapsedIndicatorMinMaxFrames.second)
        deepLink.alpha = deepLinkTargetAlpha
        deepLink.translationX = deepLinkTargetTranslationX
        deepLink.isEnabled = deepLinkTargetEnabled

        brandButton.alpha = deepLinkTargetAlpha
        brandButton.translationX = deepLinkTargetTranslationX
        brandButton.isEnabled = deepLinkTargetEnabled

        bottomDivider.alpha = bottomDividerTargetAlpha

        // Once the arrow's composition loads, it is stored in the helper so that later bindings
        // can set it directly; this only happens if the helper has none cached yet.
        if (helper?.collapseGrayArrowComposition == null) {
            collapsedIndicator.doOnCompositionLoaded {
                helper?.collapseGrayArrowComposition = it
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate must run before any state call, since these lateinit fields are assigned
        // only here and the !! fails if the layout lacks an id.
        collapsedIndicator = findViewById<LottieAnimationView>(R.id.collapsed_indicator)!!
        deepLink = findViewById<View>(R.id.deep_link)!!
        brandButton = findViewById<View>(R.id.brand_image)!!
        bottomDivider = findViewById<View>(R.id.bottom_divider)!!
    }

    private fun onCollapsedChanged(
        helper: ScoreboardSectionHelper?,
        viewModel: ScoreboardSectionViewModel,
        view: ScoreboardSection,
        collapsed: Boolean
    ) {
        // The helper holds the id of the tapped section; a match is consumed by clearing it, so
        // only the first change after a tap animates and later emissions snap.
        val triggeredByTap = helper?.clickedSectionComparableId == viewModel.comparableId
        if (triggeredByTap) helper?.clickedSectionComparableId = null

        if (collapsed) {
            view.showCollapsedState(triggeredByTap, helper)
        } else {
            view.showExpandedState(triggeredByTap, helper)
        }
    }

    fun setViewModel(
        viewModel: ScoreboardSectionViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        helper: ScoreboardSectionHelper?
    ) {

        bindViewModel(this, viewModel, lifecycleOwnerWrapper)

        // A cached composition spares the arrow a reload when views are rebound.
        helper?.collapseGrayArrowComposition?.let {
            collapsedIndicator.setComposition(it)
        }

        // A recycled view drops the observer of the view model it showed before.
        isCollapsedData?.removeObservers(lifecycleOwnerWrapper.lifecycleOwner)
        // LiveData delivers the current value when the observer becomes active, so a fresh bind
        // applies the state immediately, without animation unless a tap is pending.
        isCollapsedData = viewModel.isCollapsed.asLiveData().also { data ->
            data.observe(lifecycleOwnerWrapper.lifecycleOwner) {
                onCollapsedChanged(helper, viewModel, this, it)
            }
        }
    }
}
