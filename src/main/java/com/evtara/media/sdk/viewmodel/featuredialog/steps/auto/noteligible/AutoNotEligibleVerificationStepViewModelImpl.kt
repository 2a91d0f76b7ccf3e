/*
 * Builds the view model for the step shown when a customer is not eligible for automatic
 * verification: two localized labels plus a more-information button and a close button. Every text
 * is looked up once at construction and wrapped in a single-value stream. The more-information
 * action is rebuilt from each configuration emission and opens the customer eligibility URL
 * through the listener, while close forwards the tap to the listener.
 */
package com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.noteligible

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.featuredialog.ImmersiveFeatureDialogListener
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class AutoNotEligibleVerificationStepViewModelImpl(
    i18N: I18N,
    private val configurationUseCase: ConfigurationUseCase,
    listener: ImmersiveFeatureDialogListener,
) : MutableViewModel(), AutoNotEligibleVerificationStepViewModel {

    // Held through a weak reference
    private var listener: ImmersiveFeatureDialogListener? by weakAtomicReference()

    /**
     * The constructor parameter is stored only in the weak property, so once the listener is
     * collected, taps do nothing.
     */
    init {
        this.listener = listener
    }

    override val title: LabelViewModel = label {
        text = just(i18N.get(KWordTranslation.VERIFICATION_STEP_AUTO_NOT_ELIGIBLE_TITLE))
    }

    override val description: LabelViewModel = label {
        text = just(i18N.get(KWordTranslation.VERIFICATION_STEP_AUTO_NOT_ELIGIBLE_DESCRIPTION))
    }

    override val moreInformation: ButtonViewModel = button {
        text = just(i18N.get(KWordTranslation.MORE_INFORMATION))
        imageResource = just(StateSelector(ZenvaZoImageResources.BELL_CIRCLED_ARROW))
        imageAlignment = just(Alignment.RIGHT)

        // Each configuration emission yields a new action; if the eligibility URL or any parent
        // along its path is null, the tap is ignored.
        action =
            configurationUseCase.configuration.map { configuration ->
                ViewModelAction {
                    configuration.immersiveFeatures?.informationLinks?.customerEligibilityUrl?.let {
                        // The qualified reference reaches the weak property, because a bare
                        // listener here would resolve to the constructor parameter and keep it
                        // strongly held.
                        this@AutoNotEligibleVerificationStepViewModelImpl.listener?.navigateToWebPage(
                            it,
                            i18N.get(KWordTranslation.MORE_INFORMATION)
                        )
                    }
                }
            }
    }

    override val close: ButtonViewModel = button {
        text = just(i18N.get(KWordTranslation.VERIFICATION_STEP_ERROR_CLOSE_BUTTON))
        action = just(ViewModelAction { this@AutoNotEligibleVerificationStepViewModelImpl.listener?.onCloseTapped() })
    }
}
