/*
 * Builds the view model for the error state of an automatic verification step. It has a localized
 * title and description, and retry and close buttons that forward taps to a dialog listener. Each
 * text is read once at construction and wrapped in a single-value publisher. The button actions
 * look up the listener only when tapped, so the init block can assign it after the buttons exist.
 * errorMessage is a separate publisher, starting empty, that other code can push into.
 */
package com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.error

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.featuredialog.ImmersiveFeatureDialogListener
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class AutoErrorVerificationStepViewModelImpl(i18N: I18N, listener: ImmersiveFeatureDialogListener) : MutableViewModel(),
    AutoErrorVerificationStepViewModel {

    override val title: LabelViewModel = label {
        text = i18N.get(KWordTranslation.VERIFICATION_STEP_AUTO_ERROR_TITLE).just()
    }

    override val description: MutableLabelViewModel = label {
        text = i18N.get(KWordTranslation.VERIFICATION_STEP_AUTO_ERROR_DESCRIPTION).just()
    }

    override val retry: MutableButtonViewModel = button {
        text = i18N.get(KWordTranslation.VERIFICATION_STEP_ERROR_RETRY_BUTTON).just()
        action = ViewModelAction {
            // The ?. call makes a tap do nothing once the weakly held listener is gone.
            this@AutoErrorVerificationStepViewModelImpl.listener?.onRetryAutoEligibility()
        }.just()
    }

    override val close: ButtonViewModel = button {
        text = i18N.get(KWordTranslation.VERIFICATION_STEP_ERROR_CLOSE_BUTTON).just()
        action = ViewModelAction { this@AutoErrorVerificationStepViewModelImpl.listener?.onCloseTapped() }.just()
    }

    /**
     * A behavior subject replays its latest value, here "" until set, to each new subscriber.
     */
    val errorMessage: MutablePublisher<String> = Publishers.behaviorSubject("")

    // Held weakly so the view model does not retain its listener.
    private var listener: ImmersiveFeatureDialogListener? by weakAtomicReference()

    init {
        this.listener = listener
    }
}
