/*
 * Runs the email verification code screen, where five numeric inputs are joined into a code, a
 * verify button submits it and a resend button asks for a new one. Each emission of
 * createCodeCounter starts useCase.createVerificationCode with the navigation token. A complete
 * code written to enteredCode starts useCase.verifyEmail. Both results are shared DataState
 * streams that drive the buttons' loading state and the subscriptions in init. Those subscriptions
 * turn errors into one shared errorMessage, which shows or hides the error views and sends a
 * failure analytics event, and set hasValidateEmail once verification yields a value.
 */
package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationContentViewModel.UmEmailVerificationCodeViewModel
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailUseCase
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.label
import com.evtara.media.um.viewmodel.common.MutableLoadingButtonViewModel
import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextEditorAction
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Locale

/**
 * The caller supplies createCodeCounter and hasValidateEmail, and this class writes to both: the
 * resend action bumps the counter, and a successful verification sets the flag.
 */
@Instrumented
internal class UmEmailVerificationCodeViewModelImpl(
    cancellableManager: CancellableManager,
    private val navigationData: UmVerifyEmailNavigationData,
    private val useCase: UmVerifyEmailUseCase,
    private val errorUseCase: UmVerifyEmailErrorUseCase,
    analyticsTracker: UmAnalyticsTracker,
    i18N: I18N,
    createCodeCounter: MutablePublisher<Int>,
    hasValidateEmail: MutablePublisher<Boolean>
) : MutableViewModel(), UmEmailVerificationCodeViewModel {

    /**
     * switchMap drops a pending creation request whenever the counter emits again, so only the
     * newest result reaches subscribers. shared() lets the resend button and the error
     * subscription use one upstream request instead of starting one each.
     */
    private val createCodeResult = createCodeCounter.switchMap {
        useCase.createVerificationCode(navigationData.token)
    }.shared()

    override val titleLabel: LabelViewModel = label {
        // Locale.ROOT keeps the uppercasing independent of the device locale, so the Turkish
        // dotted-i rule cannot change the title.
        val title = i18N[UmKWordTranslation.VERIFICATION_EMAIL_TITLE].uppercase(Locale.ROOT)
        text = just(title)
    }

    override val subtitleLabel: LabelViewModel = label {
        text = just(
            i18N.t(
                UmKWordTranslation.VERIFICATION_EMAIL_SUBTITLE,
                "email" to navigationData.email
            )
        )
    }

    override val verifyEmailLabel: LabelViewModel = label {
        text = just(i18N[UmKWordTranslation.VERIFICATION_EMAIL_VERIFY_LABEL])
    }

    /**
     * LENGTH_CODE inputs are built. The keyboard action on any of them tries to submit, so the
     * user can finish from whichever field they are in.
     */
    override val inputTexts: List<MutableInputTextViewModel> = List(LENGTH_CODE) {
        MutableInputTextViewModel().apply {
            inputType = just(InputTextType.NUMBER)
            editorAction = just(
                InputTextEditorAction {
                    submitCodeIfComplete()
                }
            )
        }
    }

    /**
     * There is no initial value, so verifyResult emits nothing until a code is entered.
     */
    private val enteredCode = Publishers.behaviorSubject<String>()
    /**
     * Only 5-character codes reach the use case. switchMap drops an older verification when a
     * newer code arrives, and shared() gives the button and both init subscriptions one call.
     */
    private val verifyResult = enteredCode
        .filter { it.length == LENGTH_CODE }
        .switchMap { code -> useCase.verifyEmail(code, navigationData.token) }
        .shared()

    // Concatenates the first character typed in each input into the full code
    private val codeInput = inputTexts
        .map { inputText -> inputText.userInput }
        .combine()
        .map { inputs ->
            inputs
                .mapNotNull { it?.firstOrNull() }
                .joinToString("")
        }
        .shared()

    /**
     * The tap action is rebuilt each time codeInput emits, so the action always holds the code
     * currently shown in the inputs.
     */
    override val verifyButton: UmLoadingButtonViewModel =
        i18N[UmKWordTranslation.VERIFICATION_EMAIL_VERIFY_BUTTON].let { verifyText ->
            MutableLoadingButtonViewModel(
                dataStatePublisher = verifyResult,
                text = just(verifyText.uppercase(Locale.ROOT)),
                tapAction = codeInput.map { code ->
                    ViewModelAction {
                        analyticsTracker.trackButtonActionEmailVerification(
                            actionName = "verify",
                            pageTitle = "email verification",
                            buttonName = verifyText
                        )
                        // Writing the code here starts the verification request through
                        // verifyResult.
                        enteredCode.value = code
                    }
                }
            ).apply {
                // Empty inputs are dropped when the code is joined. Inputs "1", "2", "", "4", "5"
                // give "1245", which has length 4, so the button stays disabled.
                enabled = codeInput.map { it.length == LENGTH_CODE }
            }
        }

    /**
     * An empty string means there is no error, and it hides both the error image and the error
     * label.
     */
    private val errorMessage = Publishers.behaviorSubject("")

    /**
     * This is set only by verification errors, so a failed code creation shows its message without
     * flagging the inputs.
     */
    override val hasInputError: MutablePublisher<Boolean> = Publishers.behaviorSubject(false)

    override val errorImage: ImageViewModel = imageResource(UmZenvaZoImageResources.ERROR_ICON) {
        hidden = errorMessage.map { it.isEmpty() }
    }

    override val errorLabel: LabelViewModel = label {
        text = errorMessage
        hidden = errorMessage.map { it.isEmpty() }
    }

    override val resendButton: UmLoadingButtonViewModel =
        i18N[UmKWordTranslation.VERIFICATION_EMAIL_RESEND_BUTTON].let { resendText ->
            MutableLoadingButtonViewModel(
                dataStatePublisher = createCodeResult,
                text = just(resendText.uppercase(Locale.ROOT)),
                tapAction = just(
                    ViewModelAction {
                        analyticsTracker.trackButtonActionEmailVerification(
                            actionName = "resend code",
                            pageTitle = "email verification",
                            buttonName = resendText
                        )
                        resetInputs()
                        // A null counter counts as 0, so the first tap emits 1 and each later tap
                        // emits a new value that starts a new request.
                        createCodeCounter.value = (createCodeCounter.value ?: 0) + 1
                    }
                )
            )
        }

    init {
        // Only states that carry a value pass filterValue, so loading and error states never mark
        // the email as validated.
        verifyResult
            .filterValue()
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) {
                hasValidateEmail.value = true
            }

        // Any state that is not an error, including loading, maps to "", which clears the message
        // when a new attempt starts.
        verifyResult
            .switchMap { dataState ->
                if (dataState is DataState.Error)
                    errorUseCase.mapConfirmCodeError(dataState.error)
                else
                    just("")
            }
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) {
                errorMessage.value = it
                hasInputError.value = it.isNotEmpty()
            }

        // Creation results write to the same errorMessage, so the latest emission from either
        // stream decides what is shown. A non-error creation state can clear a verification error.
        createCodeResult
            .switchMap { dataState ->
                if (dataState is DataState.Error)
                    errorUseCase.mapCreateCodeError(dataState.error)
                else
                    just("")
            }
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) {
                errorMessage.value = it
            }

        // The failure event fires for every non-empty message, whether it came from verification
        // or from code creation.
        errorMessage
            .filter { it.isNotEmpty() }
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) {
                analyticsTracker.trackEmailVerificationStep(
                    screenType = "modal",
                    pageTitle = "failed email verification",
                    referringPage = "email verification",
                )
            }
    }

    /**
     * Clears the error state and all inputs before a new code is requested, so digits typed for
     * the old code cannot be submitted against the new one.
     */
    private fun resetInputs() {
        errorMessage.value = ""
        hasInputError.value = false
        inputTexts.forEach { inputText ->
            inputText.userInput.value = ""
        }
    }

    // Submits the code from the keyboard action once every input is filled
    private fun submitCodeIfComplete(): Boolean {
        // Joins the first character of each input, the same way codeInput does.
        val currentValue = inputTexts
            .mapNotNull { it.userInput.value?.firstOrNull() }
            .joinToString("")

        // Applies the same completeness rule as the verify button's enabled state.
        if (currentValue.length == LENGTH_CODE) {
            enteredCode.value = currentValue
            return true
        }
        return false
    }

    companion object {

        /**
         * Sets the number of inputs, the length that enables the verify button and the length
         * required before verification is sent.
         */
        private const val LENGTH_CODE = 5
    }
}
