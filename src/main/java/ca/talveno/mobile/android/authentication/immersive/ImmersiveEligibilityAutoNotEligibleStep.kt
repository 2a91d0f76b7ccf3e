/*
 * The step for an automatic not-eligible result. It hides the keyboard and lists its title,
 * description, more-information view and close button as the views the base step animates.
 */
package ca.talveno.mobile.android.authentication.immersive

import android.view.View
import ca.talveno.mobile.android.databinding.ActivityImmersiveEligibilityDialogBinding

class ImmersiveEligibilityAutoNotEligibleStep(
    binding: ActivityImmersiveEligibilityDialogBinding,
) : ImmersiveEligibilityStepUI() {

    override fun hidesKeyboard(): Boolean = true

    override val views: List<View> = listOf(
        binding.autoNotEligibleStep.immersiveEligibilityAutoNotEligibleTitle,
        binding.autoNotEligibleStep.immersiveEligibilityAutoNotEligibleDescription,
        binding.autoNotEligibleStep.immersiveEligibilityAutoNotEligibleMoreInformation,
        binding.autoNotEligibleStep.immersiveEligibilityAutoNotEligibleCloseButton,
    )
}
