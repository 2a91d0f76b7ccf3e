/*
 * The step for an automatic check error. It hides the keyboard and hands the base step its title,
 * description, retry and close buttons as the views to animate.
 */
package ca.talveno.mobile.android.authentication.immersive

import android.view.View
import ca.talveno.mobile.android.databinding.ActivityImmersiveEligibilityDialogBinding

class ImmersiveEligibilityAutoErrorStep(
    binding: ActivityImmersiveEligibilityDialogBinding,
) : ImmersiveEligibilityStepUI() {

    override fun hidesKeyboard(): Boolean = true

    override val views: List<View> = listOf(
        binding.autoErrorStep.immersiveEligibilityAutoErrorTitle,
        binding.autoErrorStep.immersiveEligibilityAutoErrorDescription,
        binding.autoErrorStep.immersiveEligibilityAutoErrorRetryButton,
        binding.autoErrorStep.immersiveEligibilityAutoErrorCloseButton,
    )
}
