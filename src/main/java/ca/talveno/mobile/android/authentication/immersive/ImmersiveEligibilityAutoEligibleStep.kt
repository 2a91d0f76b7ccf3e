/*
 * The step for an automatic eligible result. It hides the keyboard and animates only its title.
 */
package ca.talveno.mobile.android.authentication.immersive

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ActivityImmersiveEligibilityDialogBinding

class ImmersiveEligibilityAutoEligibleStep(
    private val binding: ActivityImmersiveEligibilityDialogBinding,
) : ImmersiveEligibilityStepUI() {

    override fun hidesKeyboard(): Boolean = true

    override val views: List<View> = listOf(
        binding.autoEligibleStep.immersiveEligibilityAutoEligibleTitle,
    )

    /**
     * Before this step's own entry runs, the capability step's checkmark is re-anchored to this
     * title. This lets the checkmark stay on screen below the new title.
     */
    override fun onBeforeAnimateEnter(onComplete: () -> Unit) {
        val capabilityCheck = binding.capabilityVerificationStep.immersiveEligibilityCapabilityVerificationCheck
        capabilityCheck.alignCheckBelowTitle()
        super.onBeforeAnimateEnter(onComplete)
    }

    /**
     * The cast throws if the checkmark's parent is not a ConstraintLayout. requestLayout makes the
     * changed constraint take effect.
     */
    private fun CheckmarkLoopAnimationView.alignCheckBelowTitle() {
        (layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.immersive_eligibility_auto_eligible_title
        requestLayout()
    }
}
