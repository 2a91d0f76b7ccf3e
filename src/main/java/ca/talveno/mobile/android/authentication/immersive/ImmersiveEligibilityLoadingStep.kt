/*
 * Gives step panels a looping checkmark that starts whenever the panel is shown or animated in.
 * Leaving for AUTO_ELIGIBLE first plays the checkmark's success state, and only then continues the
 * exit. Any other next step continues the exit at once.
 */
package ca.talveno.mobile.android.authentication.immersive

import android.view.View
import com.evtara.media.sdk.viewmodel.featuredialog.VerificationStep

abstract class ImmersiveEligibilityLoadingStep(checkmarkLoopAnimationView: CheckmarkLoopAnimationView) : ImmersiveEligibilityStepUI() {
    private val checkmarkView: CheckmarkLoopAnimationView = checkmarkLoopAnimationView

    override fun onBeforeAnimateEnter(onComplete: () -> Unit) {
        startLoadingAnimation()
        super.onBeforeAnimateEnter(onComplete)
    }

    override fun onAfterShow() {
        startLoadingAnimation()
    }

    private fun startLoadingAnimation() {
        checkmarkView.setLoading()
        checkmarkView.playAnimation()
    }

    override fun onBeforeAnimateExit(nextStep: VerificationStep, onComplete: () -> Unit) {
        when (nextStep) {
            VerificationStep.AUTO_ELIGIBLE -> checkmarkView.setSuccess(onComplete)
            else -> onComplete()
        }
    }

    /**
     * The returned predicate is false only for the checkmark when the next step is AUTO_ELIGIBLE,
     * and true for every view otherwise.
     */
    override fun exitAnimationFilterPredicate(nextStep: VerificationStep): (View) -> Boolean =
        when (nextStep) {
            VerificationStep.AUTO_ELIGIBLE -> { view -> view != checkmarkView }
            else -> { _ -> true }
        }

    override fun hidesKeyboard(): Boolean = true
}
