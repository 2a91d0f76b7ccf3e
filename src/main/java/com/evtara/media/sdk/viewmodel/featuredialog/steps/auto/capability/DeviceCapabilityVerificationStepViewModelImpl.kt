/*
 * Checks whether the device is 5G capable and reports the outcome to a dialog listener. Starting
 * the check subscribes to a retryable capability publisher, skips Pending states and takes the
 * first settled state. True persists the capability and then calls onAutoEligible, false calls
 * onAutoNotEligible, and an error becomes a long message passed to onAutoEligibilityError. The
 * labels are fixed: a localized title and loading message, a hidden description and a checkmark
 * loader animation.
 */
package com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.capability

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.DeviceCapabilitiesUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.labelHidden
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLottieImageViewModel
import com.evtara.media.sdk.viewmodel.featuredialog.ImmersiveFeatureDialogListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider

class DeviceCapabilityVerificationStepViewModelImpl(
    i18N: I18N,
    listener: ImmersiveFeatureDialogListener,
    private val deviceCapabilitiesUseCase: DeviceCapabilitiesUseCase,
    private val errorUseCase: ErrorUseCase,
    private val cancellableManager: CancellableManager,
) : MutableViewModel(),
    DeviceCapabilityVerificationStepViewModel {
    /**
     * Held weakly, so this view model does not keep the listener alive. Every callback goes
     * through ?. and is skipped once the listener is gone.
     */
    private var listener: ImmersiveFeatureDialogListener? by weakAtomicReference()
    private val cancellableManagerProvider = CancellableManagerProvider()

    private val capabilityPublisher = RetryablePublisher {
        deviceCapabilitiesUseCase.is5GCapable()
    }

    init {
        this.listener = listener
        // Adding the provider to the injected manager ties the capability subscriptions to that
        // manager's cancellation.
        cancellableManager.add(cancellableManagerProvider)
    }

    private val titleLabel = label {
        text = i18N[KWordTranslation.VERIFICATION_STEP_AUTO_TITLE].just()
    }
    private val descriptionLabel = labelHidden()

    private val loadingTextLabel = label {
        text = i18N[KWordTranslation.VERIFICATION_STEP_CAPABILITY_LOADING_MESSAGE].just()
    }

    private val loadingIndicatorView =
        MutableLottieImageViewModel(simpleImageFlowProvider(null, null, ZenvaZoImageResources.CHECKMARK_LOADER))

    override val title: MutableLabelViewModel
        get() = titleLabel

    override val description: MutableLabelViewModel
        get() = descriptionLabel

    override val loadingText: MutableLabelViewModel
        get() = loadingTextLabel

    override val loadingIndicator: MutableLottieImageViewModel
        get() = loadingIndicatorView

    private fun handleEligible() {
        deviceCapabilitiesUseCase.persist5GCapability()
        listener?.onAutoEligible()
    }

    /**
     * The order matters: the publisher is reset first, so the check started next subscribes after
     * the reset and not before it.
     */
    fun retry() {
        capabilityPublisher.retry()
        startDeviceCapabilityVerification()
    }

    /**
     * Each call cancels the previous call's subscription through cancelPreviousAndCreate, so
     * repeated starts or retries report only once per run. first() ends the subscription after one
     * non-Pending state.
     */
    fun startDeviceCapabilityVerification() {
        capabilityPublisher.filter { it !is DataState.Pending }
            .first()
            .subscribe(
                cancellableManagerProvider.cancelPreviousAndCreate(),
            ) { dataState ->
                when (dataState) {
                    is DataState.Data -> {
                        when (dataState.value) {
                            true -> handleEligible()
                            false -> listener?.onAutoNotEligible()
                        }
                    }

                    is DataState.Error -> {
                        // This lookup subscribes on the outer cancellableManager and not on the
                        // provider, so a later retry does not cancel it.
                        errorUseCase.mapErrorToLongMessage(dataState.error)
                            .first()
                            .subscribe(cancellableManager) {
                                listener?.onAutoEligibilityError(it)
                            }
                    }

                    else -> {
                        // Reached for any state that is neither Data nor Error, because Pending is
                        // filtered out above.
                        throw IllegalStateException()
                    }
                }
            }
    }
}
