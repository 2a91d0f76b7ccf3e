/*
 * Drives the password screen of a login whose email arrives in the navigation data. Tapping the
 * login button pushes credentials into the controller, whose shared loginState feeds the button,
 * the error label and the availability flag. The first non-pending result routes navigation or
 * logs a non-fatal error. A 20-second timer started with each attempt logs a timeout if no result
 * was handled by then. Side controls cover showing the password, the forgot-password link and the
 * legal footer.
 */
package com.evtara.media.um.dtc.login

import com.evtara.media.um.common.ZenvaZoError
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.getTranslatedValue
import com.evtara.media.um.dtc.login.UmDTCLoginViewModelControllerImpl.Companion.BUTTON_STATE
import com.evtara.media.um.dtc.login.UmDTCLoginViewModelControllerImpl.Companion.BUTTON_TEXT
import com.evtara.media.um.dtc.login.UmDTCLoginViewModelControllerImpl.Companion.EMAIL_KEY
import com.evtara.media.um.dtc.login.UmDTCLoginViewModelControllerImpl.Companion.EXECUTION_LOG_DELAY_IN_SECONDS
import com.evtara.media.um.dtc.login.UmDTCLoginViewModelControllerImpl.Companion.UM_USER_EMAIL_KEY
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordNavigationData
import com.evtara.media.um.extensions.toggle
import com.evtara.media.um.localization.UmKWordTranslation.Companion.ACCESSIBILITY_BUTTON_DISABLED
import com.evtara.media.um.localization.UmKWordTranslation.Companion.ACCESSIBILITY_BUTTON_ENABLED
import com.evtara.media.um.localization.UmKWordTranslation.Companion.ACCESSIBILITY_DTC_LOGIN_SHOW_PASSWORD_BUTTON
import com.evtara.media.um.localization.UmKWordTranslation.Companion.ACCESSIBILITY_DTC_LOGIN_SIGN_IN_BUTTON
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_BUTTON
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_BUTTON_ERROR
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_DTC_ERROR_PASSWORD
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_DTC_SUBTITLE
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_DTC_TITLE
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_FORGOT_PASSWORD_BUTTON
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_PASSWORD_LABEL
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_PASSWORD_PLACEHOLDER
import com.evtara.media.um.model.LoginCredentials
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.DTCLoginNextScreenAndToken
import com.evtara.media.um.usecase.impl.DTCLoginNextScreen
import com.evtara.media.um.utils.rangeOf
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.common.MutableLoadingButtonViewModel
import com.evtara.media.um.viewmodel.common.UmMutableLegalFooterViewModel
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationNavigationData
import com.evtara.media.um.viewmodel.inputText
import com.evtara.media.um.viewmodel.label
import com.evtara.media.sdk.extensions.multiLet
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.filterIsError
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json

@Instrumented
internal class UmDTCLoginViewModelImpl(
    private val controller: UmDTCLoginViewModelControllerImpl,
    private val i18N: I18N,
    private val json: Json,
    private val navigationData: UMDTCLoginNavigationData,
) : MutableViewModel(), UmDTCLoginViewModel {
    override val titleLabel: MutableLabelViewModel = label { configureTitle(this) }

    override val subtitleLabel: MutableLabelViewModel = label { configureSubtitle(this) }

    /**
     * True before any attempt, then true for Pending and Data states and false for errors. For
     * example, a failed login flips it to false and a retry's Pending state flips it back.
     */
    private val loginAvailable = controller.loginState.map { it.isNotError() }.startWith(true)

    /**
     * Hidden while loginAvailable is true, so the label shows only while the latest login state is
     * an error.
     */
    override val errorLabel = label { configureErrorLabel(this) }

    override val passwordLabel: MutableLabelViewModel = label { configurePasswordLabel(this) }
    override val passwordInput: MutableInputTextViewModel = inputText { configurePasswordInput(this) }

    /**
     * Starts false, so the password begins masked.
     */
    override val shouldShowPassword = BehaviorSubjectImpl(false)
    override val showPasswordButton: ButtonViewModel = button { configureShowPasswordButton(this) }
    override val legalFooter = UmMutableLegalFooterViewModel(
        remoteConfiguration = controller.remoteConfiguration,
        language = controller.language,
        onWebUrlRequested = ::navigateToWebUrl,
        i18n = i18N
    )
    /**
     * Assigned in init rather than here because it needs passwordValid; init blocks and
     * initializers run in source order, so the init must stay below passwordValid.
     */
    override val loginButton: MutableLoadingButtonViewModel<DTCLoginNextScreenAndToken>

    override val forgotPasswordButton: MutableButtonViewModel = button { configureForgotPasswordButton(this) }

    /**
     * Re-evaluated on every keystroke with the controller's rule: non-empty input counts as valid.
     */
    private val passwordValid = passwordInput.userInput.map { it.isPasswordInputValid() }

    init {
        loginButton = MutableLoadingButtonViewModel(
            dataStatePublisher = controller.loginState,
            text = i18N.get(LOGIN_BUTTON).just(),
            errorText = i18N.get(LOGIN_BUTTON_ERROR).just(),
            tapAction = ViewModelAction { submitLogin() }.just()
        ).apply {
            enabled = passwordValid
            // The pair is (password valid, login available). A valid password after a failed
            // attempt yields the enabled state with the error button text.
            accessibilityLabel = passwordValid.safeCombine(loginAvailable).map { accessibilityLabelForLogin(i18N, it) }
        }
    }

    /**
     * The first flag picks the enabled or disabled state word; the second picks the normal or
     * error button text, matching what the button shows.
     */
    private fun accessibilityLabelForLogin(i18N: I18N, pair: Pair<Boolean, Boolean>) = i18N.t(
        ACCESSIBILITY_DTC_LOGIN_SIGN_IN_BUTTON,
        BUTTON_STATE to i18N.get(if (pair.first) ACCESSIBILITY_BUTTON_ENABLED else ACCESSIBILITY_BUTTON_DISABLED),
        BUTTON_TEXT to i18N.get(if (pair.second) LOGIN_BUTTON else LOGIN_BUTTON_ERROR)
    )

    private fun navigateToWebUrl(url: UmLocalizedText) {
        // The URL text is resolved in the controller's language; nothing happens while no
        // navigation delegate is set.
        controller.navigationDelegate?.navigateToWebUrl(url.getTranslatedValue(controller.language))
    }

    /**
     * Reached only with Data or Error states, because submitLogin filters out Pending. Setting
     * loadingState first marks the attempt as answered, so a late timer emission logs nothing.
     */
    private fun handleLoginResult(username: String, oldPassword: String, dataState: DataState<DTCLoginNextScreenAndToken, Throwable>) {
        controller.loadingState.value = true
        when (dataState) {
            is DataState.Data -> {
                // The email is saved under UM_USER_EMAIL_KEY only after a successful login.
                controller.secureStorage.putString(username, UM_USER_EMAIL_KEY)
                when (dataState.value.nextScreen) {
                    DTCLoginNextScreen.CONSOLIDATION -> {
                        // Consolidation needs the old password and token on the next screen, so
                        // they travel inside the JSON navigation payload together with the
                        // original options.
                        controller.navigationDelegate?.navigateToAccountConsolidation(
                            json.encodeToString(
                                UmAccountConsolidationNavigationData.serializer(),
                                UmAccountConsolidationNavigationData(
                                    username = username,
                                    oldPassword = oldPassword,
                                    token = dataState.value.token,
                                    options = navigationData.options
                                )
                            )
                        )
                    }

                    DTCLoginNextScreen.PLAN_SELECTION -> {
                        controller.navigationDelegate?.navigateToPlanSelection()
                    }

                    DTCLoginNextScreen.PLAN_LIST -> {
                        controller.navigationDelegate?.navigateToPlanList()
                    }

                    DTCLoginNextScreen.GO_BACK -> {
                        // Returns to the previous screen with true and the new token.
                        controller.navigationDelegate?.navigateBack(true, dataState.value.token)
                    }

                    DTCLoginNextScreen.DTC_LOGIN -> { /**no-op*/
                    }
                }
            }

            else -> controller.navigationDelegate?.logNonFatal(ExecutionNonDataException(ExceptionScreen.PASSWORD_SCREEN, dataState.error()?.message))
        }
    }

    private fun submitLogin() {
        // A null counter is treated as 0; the increment happens before the password check, so
        // rejected taps are counted too.
        controller.attemptCount.value = (controller.attemptCount.value ?: 0) + 1
        val email = navigationData.email
        val pass = passwordInput.userInput.value
        multiLet(email, pass) { safeEmail, safePassword ->
            if (controller.isPasswordValid(safePassword)) {
                // Stops any timeout watch left from a previous attempt before this one starts.
                controller.cancellableProvider.cancel()
                // Marks the new attempt as unanswered so its own timer can detect a missing
                // result.
                controller.loadingState.value = false
                // Pushing credentials starts the controller's login; any older in-flight login is
                // dropped by its switchMap.
                controller.credentialsSubject.value = LoginCredentials(safeEmail, safePassword)
                // Waits for the first non-pending state, delivers it on the UI thread and cancels
                // the timeout watch before handling it. The subscription lives in the controller's
                // cancellableManager.
                controller.loginState
                    .filter { it !is DataState.Pending }
                    .first()
                    .observeOn(UIThreadDispatchQueue())
                    .subscribe(controller.cancellableManager) {
                        controller.cancellableProvider.cancel()
                        handleLoginResult(safeEmail, safePassword, it)
                    }
                // cancelPreviousAndCreate keeps at most one timeout watch. On the timer's first
                // emission, a loadingState that is still not true means no result was handled, so
                // a timeout carrying 20 seconds and the attempt count is logged.
                controller.timer.first().observeOn(UIThreadDispatchQueue())
                    .subscribe(controller.cancellableProvider.cancelPreviousAndCreate()) { elapsedTime ->
                        if (controller.loadingState.value != true) {
                            controller.navigationDelegate?.logNonFatal(
                                ExecutionTimeoutException(
                                    ExceptionScreen.PASSWORD_SCREEN, EXECUTION_LOG_DELAY_IN_SECONDS, controller.attemptCount.value
                                )
                            )
                        }
                    }
            }
        }
    }

    private fun configurePasswordInput(inputText: MutableInputTextViewModel) {
        inputText.inputType = InputTextType.PASSWORD.just()
        inputText.placeholderText = i18N.get(LOGIN_PASSWORD_PLACEHOLDER).just()
    }

    private fun configurePasswordLabel(label: MutableLabelViewModel) {
        label.text = i18N.get(LOGIN_PASSWORD_LABEL).just()
    }

    private fun configureShowPasswordButton(button: MutableButtonViewModel) {
        // selected is bound to shouldShowPassword, so the view picks the icon from this
        // StateSelector by that state.
        button.imageResource = StateSelector(UmZenvaZoImageResources.SHOW_PASSWORD_ICON, null, UmZenvaZoImageResources.HIDE_PASSWORD_ICON).just()
        button.selected = shouldShowPassword
        button.accessibilityLabel = shouldShowPassword.map { showPasswordAccessibilityLabel(i18N, it) }
        button.action = ViewModelAction { togglePasswordVisibility() }.just()
    }

    /**
     * Reports the enabled state while the password is visible and the disabled state while it is
     * masked.
     */
    private fun showPasswordAccessibilityLabel(i18N: I18N, shouldShowPassword: Boolean): String = i18N.t(
        ACCESSIBILITY_DTC_LOGIN_SHOW_PASSWORD_BUTTON,
        BUTTON_STATE to i18N.get(if (shouldShowPassword) ACCESSIBILITY_BUTTON_ENABLED else ACCESSIBILITY_BUTTON_DISABLED)
    )

    private fun togglePasswordVisibility() {
        shouldShowPassword.value = shouldShowPassword.value.toggle()
    }

    private fun configureSubtitle(label: MutableLabelViewModel) {
        // The email is inserted into the subtitle, and its range in the final text is bolded so it
        // stands out whatever the translation's word order.
        val text = i18N.t(LOGIN_DTC_SUBTITLE, EMAIL_KEY to navigationData.email)
        val rangesToApply = text.rangeOf(navigationData.email)
        label.richText = RichText(
            text,
            listOf(
                RichTextRange(
                    rangesToApply,
                    StyleTransform(StyleTransform.Style.BOLD)
                )
            )
        ).just()
    }

    private fun configureTitle(label: MutableLabelViewModel) {
        label.text = i18N.get(LOGIN_DTC_TITLE).just()
    }

    private fun configureErrorLabel(label: MutableLabelViewModel) {
        label.hidden = loginAvailable
        // Only error states produce text; switchMap lets the newest error replace an older
        // message.
        label.text = controller.loginState.filterIsError().switchMap { errorState ->
            val errorType = controller.errorUseCase.mapError(errorState.error)
            // An HTTP 400 is shown as the password error text, and every other error uses the
            // short message from the error use case.
            if (errorType == ZenvaZoError.HTTP_400) {
                i18N.get(LOGIN_DTC_ERROR_PASSWORD).just()
            } else {
                controller.errorUseCase.mapShortErrorMessage(errorType)
            }
        }
    }

    private fun configureForgotPasswordButton(button: MutableButtonViewModel) {
        val text = i18N.get(LOGIN_FORGOT_PASSWORD_BUTTON)
        // The range covers the whole text, so the entire link is underlined.
        button.richText = RichText(
            text,
            listOf(
                RichTextRange(
                    text.rangeOf(text),
                    StyleTransform(StyleTransform.Style.UNDERLINE)
                )
            )
        ).just()
        button.action = ViewModelAction { onForgotPasswordClicked() }.just()
    }

    private fun onForgotPasswordClicked() {
        // The email goes to the reset screen as JSON, so the user need not retype it.
        controller.navigationDelegate?.navigateToForgotPassword(
            json.encodeToString(
                UmDTCResetPasswordNavigationData.serializer(),
                UmDTCResetPasswordNavigationData(navigationData.email)
            )
        )
    }

    /**
     * Pending counts as not an error here, which keeps the error label hidden while a retry is
     * running.
     */
    private fun DataState<*, *>.isNotError() = !isError()
    private fun String.isPasswordInputValid() = controller.isPasswordValid(this)
}
