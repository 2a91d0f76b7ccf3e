/*
 * Runs a step-by-step verification dialog and routes its outcome to a controller listener. A
 * behavior subject holds the raw step, and the published step shows NO_STEP as
 * DEVICE_CAPABILITY_VALIDATION. Four step view models get this object as their listener, and their
 * callbacks move the subject to the next step. onReady must be called to start capability
 * verification and to report each step's summary to the controller. On success the dialog opens a
 * time-slice player, else an immersive player, else closes.
 */
package com.evtara.media.sdk.viewmodel.featuredialog

import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.DeviceCapabilitiesUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.viewmodel.featuredialog.VerificationStep.AUTO_ELIGIBLE
import com.evtara.media.sdk.viewmodel.featuredialog.VerificationStep.AUTO_ERROR
import com.evtara.media.sdk.viewmodel.featuredialog.VerificationStep.AUTO_NOT_ELIGIBLE
import com.evtara.media.sdk.viewmodel.featuredialog.VerificationStep.DEVICE_CAPABILITY_VALIDATION
import com.evtara.media.sdk.viewmodel.featuredialog.VerificationStep.NO_STEP
import com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.capability.DeviceCapabilityVerificationStepViewModelImpl
import com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.eligible.AutoEligibleVerificationStepViewModelImpl
import com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.error.AutoErrorVerificationStepViewModelImpl
import com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.noteligible.AutoNotEligibleVerificationStepViewModelImpl
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class ImmersiveFeatureDialogViewModelImpl(
    deviceCapabilitiesUseCase: DeviceCapabilitiesUseCase,
    i18N: I18N,
    viewModelControllerListener: ImmersiveFeatureDialogViewModelControllerListener,
    private val cancellableManager: CancellableManager,
    errorUseCase: ErrorUseCase,
    configurationUseCase: ConfigurationUseCase,
    private val navigationData: ImmersiveFeatureDialogNavigationData,
    timerFactory: TimerFactory,
) : MutableViewModel(),
    ImmersiveFeatureDialogViewModel,
    ImmersiveFeatureDialogListener {
    /**
     * Nullable delegated property, so every forward uses a safe call and is silently dropped while
     * it holds null.
     */
    private var viewModelControllerListener: ImmersiveFeatureDialogViewModelControllerListener? by weakAtomicReference()
    /**
     * Starts at NO_STEP so subscribers get a value at once; only the listener callbacks below
     * change it.
     */
    private val verificationStepSubject = Publishers.behaviorSubject(NO_STEP)

    init {
        // The constructor parameter has the same name, so this. is needed to store into the
        // delegated property.
        this.viewModelControllerListener = viewModelControllerListener
    }

    /**
     * For example, the initial NO_STEP comes out as DEVICE_CAPABILITY_VALIDATION, so observers
     * never receive NO_STEP.
     */
    private val currentVerificationStepPublisher = verificationStepSubject.map { if (it == NO_STEP) defaultStep else it }

    override val autoEligibleVerificationStepViewModel =
        AutoEligibleVerificationStepViewModelImpl(
            i18N,
            this,
            timerFactory,
            cancellableManager,
        )

    override val autoNotEligibleVerificationStepViewModel =
        AutoNotEligibleVerificationStepViewModelImpl(
            i18N,
            configurationUseCase,
            this,
        )

    override val autoErrorVerificationStepViewModel = AutoErrorVerificationStepViewModelImpl(i18N, this)

    override val deviceCapabilityVerificationStepViewModel =
        DeviceCapabilityVerificationStepViewModelImpl(
            i18N,
            this,
            deviceCapabilitiesUseCase,
            errorUseCase,
            cancellableManager,
        )

    override val currentVerificationStep get() = currentVerificationStepPublisher

    override fun navigateToWebPage(
        url: String,
        title: String,
    ) {
        viewModelControllerListener?.navigateToWebPage(url, title)
    }

    override fun onAutoEligibilityError(errorMessage: String) {
        // The message is set before the step changes, so the error view already has its text when
        // AUTO_ERROR is published.
        autoErrorVerificationStepViewModel.errorMessage.value = errorMessage
        verificationStepSubject.value = AUTO_ERROR
    }

    override fun onAutoEligible() {
        // The step is switched first, then the eligible step's timer is started.
        verificationStepSubject.value = AUTO_ELIGIBLE
        autoEligibleVerificationStepViewModel.startTimer(3300)
    }

    override fun onAutoNotEligible() {
        verificationStepSubject.value = AUTO_NOT_ELIGIBLE
    }

    override fun onCloseTapped() {
        viewModelControllerListener?.onClose()
    }

    fun onReady() {
        // first() reads only the step current at this call; the capability check starts only if
        // that step is DEVICE_CAPABILITY_VALIDATION, as it is before any callback.
        currentVerificationStep
            .first()
            .subscribe(cancellableManager) {
                // only for the first step.
                when (it) {
                    DEVICE_CAPABILITY_VALIDATION -> {
                        deviceCapabilityVerificationStepViewModel.startDeviceCapabilityVerification()
                    }
                    else -> {
                    }
                }
            }
        // Reports every step, including the initial one, so the first summary sent is "device
        // capability validation".
        currentVerificationStep.subscribe(cancellableManager) { verificationStep ->
            viewModelControllerListener?.onStepChange(verificationStep.summary)
        }
    }

    override fun onRetryAutoEligibility() {
        // The step returns to capability validation before the retry, so that view is shown while
        // the check reruns.
        verificationStepSubject.value = DEVICE_CAPABILITY_VALIDATION
        deviceCapabilityVerificationStepViewModel.retry()
    }

    override fun onSuccess() {
        // Time-slice data takes priority, then immersive data; onClose runs only when an earlier
        // branch yields null.
        navigationData.timeSlicePlayerSerializeData?.let {
            viewModelControllerListener?.navigateToTimeSlicePlayer(it)
        } ?: navigationData.immersivePlayerSerializeData?.let {
            viewModelControllerListener?.navigateToImmersivePlayer(it)
        } ?: viewModelControllerListener?.onClose()
    }

    override fun showMessage(message: String) {
        viewModelControllerListener?.showMessage(message)
    }

    private companion object {
        /**
         * Stands in for NO_STEP in the published step.
         */
        val defaultStep = DEVICE_CAPABILITY_VALIDATION
    }
}
