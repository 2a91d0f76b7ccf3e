/*
 * Drives the automatic success step of a verification dialog. It shows a fixed translated title,
 * keeps the description hidden, and after a requested delay tells the listener that verification
 * succeeded. Each timer is tied to a cancellable manager whose provider is registered with the
 * parent manager.
 */
package com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.eligible

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.labelHidden
import com.evtara.media.sdk.viewmodel.featuredialog.ImmersiveFeatureDialogListener
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AutoEligibleVerificationStepViewModelImpl(
        i18N: I18N,
        listener: ImmersiveFeatureDialogListener,
        private val timerFactory: TimerFactory,
        parentCancellableManager: CancellableManager
) : MutableViewModel(), AutoEligibleVerificationStepViewModel {

    /**
     * Held weakly, so this view model does not keep the listener alive; once the listener is gone,
     * the success callback does nothing.
     */
    private var listener: ImmersiveFeatureDialogListener? by weakAtomicReference()

    private val cancellableProvider = CancellableManagerProvider()

    init {
        this.listener = listener
        // Registering the provider with the parent means that cancelling the parent also cancels
        // whatever timer is pending.
        parentCancellableManager.add(cancellableProvider)
    }

    private val cancellableManager = AtomicReference(cancellableProvider.cancelPreviousAndCreate())

    private val titleLabel = label {
        text = i18N.get(KWordTranslation.VERIFICATION_STEP_AUTO_SUCCESS_TITLE).just()
    }
    private val descriptionLabel = labelHidden()

    override val title: LabelViewModel
        get() = titleLabel
    override val description: LabelViewModel
        get() = descriptionLabel

    override fun startTimer(delayMs: Long) {
        resetCancellable()
        // For example, startTimer(1500) and then startTimer(1500) one second later cancels the
        // first timer, so onSuccess fires once, 2.5 s after the first call.
        val timer = timerFactory.single(delayMs.toDuration(DurationUnit.MILLISECONDS)) {
            // Posts the notification to the UI thread queue rather than calling the listener
            // directly from the timer callback.
            UIThreadDispatchQueue().dispatch(NotifySuccessAction(this))
        }
        // Registering the cancel action lets resetCancellable or the parent manager stop this
        // timer before it fires.
        cancellableManager.value.add(CancelTimerAction(timer))
    }

    // Cancels any pending timer by replacing the current cancellable manager
    private fun resetCancellable() {
        cancellableManager.setOrThrow(cancellableManager.value, cancellableProvider.cancelPreviousAndCreate())
    }

    private class NotifySuccessAction(private val impl: AutoEligibleVerificationStepViewModelImpl) : () -> Unit {
        override fun invoke() {
            impl.listener?.onSuccess()
        }
    }

    private class CancelTimerAction(private val timer: Timer) : () -> Unit {
        override fun invoke() {
            timer.cancel()
        }
    }
}
