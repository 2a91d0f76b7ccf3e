/*
 * The capability verification step, built on ImmersiveEligibilityLoadingStep with its checkmark
 * animation view. That same checkmark is also in the animated views, and the auto-eligible step
 * later moves it below its own title.
 */
package ca.talveno.mobile.android.authentication.immersive

import android.view.View
import ca.talveno.mobile.android.databinding.ActivityImmersiveEligibilityDialogBinding

class ImmersiveEligibilityCapabilityStep(
    binding: ActivityImmersiveEligibilityDialogBinding,
) : ImmersiveEligibilityLoadingStep(binding.capabilityVerificationStep.immersiveEligibilityCapabilityVerificationCheck) {

    override val views: List<View> = listOf(
        binding.capabilityVerificationStep.immersiveEligibilityCapabilityVerificationTitle,
        binding.capabilityVerificationStep.immersiveEligibilityCapabilityVerificationLoadingText,
        binding.capabilityVerificationStep.immersiveEligibilityCapabilityVerificationCheck,
    )
}
