/*
 * Base for every onboarding step, holding the Next logic. Each subclass names its place in the
 * chain through navigationStep. The shared Next action and the button from createNextStepButton
 * both find the following step by walking that chain, optionally skipping one step. The action
 * then tells the listener to navigate or to finish, and after that calls the onNextTapped hook.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.button
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

abstract class TimeSliceOnboardingStepViewModel(
    protected val listener: TimeSliceOnboardingStepListener,
    private val i18N: I18N,
    private val skipNextStep: Boolean = false
) : MutableViewModel() {

    protected abstract val navigationStep: TimeSliceOnboardingNavigationStep

    /**
     * Built once and wrapped in a single-value publisher. The step is resolved when the action
     * runs, not when it is built, so navigationStep only needs to be set before the first tap.
     */
    private val nextStepActionPublisher: Publisher<ViewModelAction> = just(ViewModelAction {
        val nextStepToNavigateTo = resolveNextStep()

        if (nextStepToNavigateTo != null) {
            listener.navigateToStep(nextStepToNavigateTo)
        } else {
            listener.onboardingComplete()
        }

        // Runs after the listener call on both branches, including the final one, so subclasses
        // can react to any Next tap.
        onNextTapped()
    })

    val nextStepAction: Publisher<ViewModelAction>
        get() = nextStepActionPublisher

    // When skipNextStep is set, the immediately following step is jumped over.
    private fun resolveNextStep(): TimeSliceOnboardingStep? {
        // Example: for SwipeVertical with skipping on, the next step is MultiView and its nextStep
        // is null, so the result is null and onboarding completes. For Welcome with skipping on,
        // CameraGroup is skipped and SwipeHorizontal is returned.
        val nextNavigationStep = if (skipNextStep) {
            navigationStep.nextStep?.nextStep
        } else {
            navigationStep.nextStep
        }
        return nextNavigationStep?.step
    }

    protected fun createNextStepButton(): ButtonViewModel {
        return button {
            // Evaluated once when the button is built, so navigationStep must already be set and
            // the text and arrow stay fixed afterwards. On the last reachable step this shows the
            // done text with no image.
            val isNextStepAvailable = resolveNextStep() != null

            text = just(
                if (isNextStepAvailable) {
                    i18N[KWordTranslation.TIMESLICE_ONBOARDING_NEXT_BUTTON]
                } else {
                    i18N[KWordTranslation.TIMESLICE_ONBOARDING_DONE]
                }
            )
            action = nextStepAction
            imageResource = just(
                StateSelector<TrikotImageResource>(
                    if (isNextStepAvailable) {
                        ZenvaZoImageResources.TIME_SLICE_ONBOARDING_NEXT_ARROW
                    } else {
                        null
                    }
                )
            )

            imageAlignment = just(Alignment.RIGHT)
        }
    }

    /**
     * Empty hook that subclasses may override. It runs after every Next tap.
     */
    protected open fun onNextTapped() {}
}
