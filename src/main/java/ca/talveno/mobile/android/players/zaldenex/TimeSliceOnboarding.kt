/*
 * Shows the time-slice player onboarding as an overlay: each value of the view model's currentStep
 * selects a data-bound layout, which is added to a full-size container and crossfaded in over the
 * previous step view. Welcome, camera-group and multi-view steps hide the top and bottom gradients
 * over one tint; the four gesture steps show them over another. The camera-group and multi-view
 * layouts place a guideline from offsets set through setCameraGroupLeft and setBroadcastLeft, read
 * only when that step's view is created.
 */
package ca.talveno.mobile.android.players.zaldenex

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.crossfadeWith
import ca.talveno.mobile.android.common.utils.setVariables

import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingStep
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.bindViewModel

class TimeSliceOnboarding @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val inflater = LayoutInflater.from(context)
    /**
     * Pixel offsets for the guideline; left at 0 they place the guide 24dp before the left edge.
     */
    private var broadcastLeft = 0
    private var cameraGroupLeft = 0
    /**
     * A size of 0 by 0 in ConstraintLayout means match constraints, so tying all four edges to the
     * parent makes the container fill this view.
     */
    private val container = FrameLayout(context).apply {
        layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            topToTop = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
        }
    }
    private val topGradient: View
    private val bottomGradient: View

    init {
        // Animates children of this layout appearing and disappearing, such as the gradients
        // switching between VISIBLE and GONE.
        layoutTransition = LayoutTransition()
        // The gradients are inflated before the container is added, so step views are drawn above
        // them.
        LayoutInflater.from(context).inflate(R.layout.view_player_timeslice_overlay_gradient, this, true)
        topGradient = findViewById(R.id.top_gradient)
        bottomGradient = findViewById(R.id.bottom_gradient)
        addView(container)
    }

    private fun inflateLayout(layout: Int, viewModel: ViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper): View {
        // Passing this as parent with attachToRoot false only supplies layout params; the root is
        // attached by the caller.
        return DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, this, false)!!.also {
            it.setVariables(viewModel, lifecycleOwnerWrapper)
        }.root
    }

    /**
     * Maps each step to its layout and sub view model; the four gesture steps share one layout and
     * differ only by view model. As a when expression over the enum it must stay exhaustive, so a
     * new step fails to compile until handled here.
     */
    private fun createStepView(
        currentStep: TimeSliceOnboardingStep,
        viewModel: TimeSliceOnboardingViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) = when (currentStep) {
        TimeSliceOnboardingStep.WELCOME -> inflateLayout(
            R.layout.view_player_timeslice_onboarding_welcome,
            viewModel.welcome,
            lifecycleOwnerWrapper
        )
        TimeSliceOnboardingStep.CAMERA_GROUP -> inflateLayout(
            R.layout.view_player_timeslice_onboarding_camera_group,
            viewModel.cameraGroup,
            lifecycleOwnerWrapper
        ).apply {
            findViewById<Guideline>(R.id.guide).apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The guide starts 24dp left of the stored offset; for example an offset of
                    // 300px with 24dp as 48px gives guideBegin 252px.
                    guideBegin = cameraGroupLeft - 24.dpToPx
                }
            }
        }
        TimeSliceOnboardingStep.MULTI_VIEW -> inflateLayout(
            R.layout.view_player_timeslice_onboarding_multi_view,
            viewModel.multiView,
            lifecycleOwnerWrapper
        ).apply {
            findViewById<Guideline>(R.id.guide).apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    guideBegin = broadcastLeft - 24.dpToPx
                }
            }
        }
        TimeSliceOnboardingStep.SWIPE_HORIZONTAL -> inflateLayout(
            R.layout.view_player_timeslice_onboarding_gesture,
            viewModel.swipeHorizontal,
            lifecycleOwnerWrapper
        )
        TimeSliceOnboardingStep.PINCH -> inflateLayout(
            R.layout.view_player_timeslice_onboarding_gesture,
            viewModel.pinch,
            lifecycleOwnerWrapper
        )
        TimeSliceOnboardingStep.PAN -> inflateLayout(
            R.layout.view_player_timeslice_onboarding_gesture,
            viewModel.pan,
            lifecycleOwnerWrapper
        )
        TimeSliceOnboardingStep.SWIPE_VERTICAL -> inflateLayout(
            R.layout.view_player_timeslice_onboarding_gesture,
            viewModel.swipeVertical,
            lifecycleOwnerWrapper
        )
    }

    private fun setBackground(currentStep: TimeSliceOnboardingStep) {
        when (currentStep) {
            TimeSliceOnboardingStep.WELCOME,
            TimeSliceOnboardingStep.CAMERA_GROUP,
            TimeSliceOnboardingStep.MULTI_VIEW -> {
                topGradient.visibility = View.GONE
                bottomGradient.visibility = View.GONE
                setBackgroundColor(resColor(R.color.quaternaryBackgroundColor50))
            }
            TimeSliceOnboardingStep.SWIPE_HORIZONTAL,
            TimeSliceOnboardingStep.PINCH,
            TimeSliceOnboardingStep.PAN,
            TimeSliceOnboardingStep.SWIPE_VERTICAL -> {
                topGradient.visibility = View.VISIBLE
                bottomGradient.visibility = View.VISIBLE
                setBackgroundColor(resColor(R.color.quaternaryBackgroundColor30))
            }
        }
    }

    /**
     * Binds this view to the view model, then rebuilds the step view for every currentStep value
     * while the wrapper's lifecycle owner allows.
     */
    fun bind(viewModel: TimeSliceOnboardingViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        bindViewModel(viewModel, lifecycleOwnerWrapper)
        viewModel.currentStep.observe(lifecycleOwnerWrapper.lifecycleOwner) { currentStep ->
            setBackground(currentStep)

            val view = createStepView(currentStep, viewModel, lifecycleOwnerWrapper)
            // The new step view goes on top; on the first step it is the only child and just
            // appears with no crossfade.
            container.addView(view)
            if (container.childCount > 1) {
                // Drops all but the newest two children; for example three children, one left from
                // an earlier crossfade, lose the oldest so only the previous view fades out.
                repeat(container.childCount - 2) {
                    container.removeViewAt(0)
                }
                val previousView = container.children.first()
                // The callback removes the faded view, leaving the new step view in the container.
                previousView.crossfadeWith(view, AccelerateInterpolator()) {
                    container.removeView(previousView)
                }
            }
        }
    }

    /**
     * Only stored; it affects the next multi-view step view created, not one already shown.
     */
    fun setBroadcastLeft(left: Int) {
        broadcastLeft = left
    }

    /**
     * Only stored; it affects the next camera-group step view created, not one already shown.
     */
    fun setCameraGroupLeft(left: Int) {
        cameraGroupLeft = left
    }
}
