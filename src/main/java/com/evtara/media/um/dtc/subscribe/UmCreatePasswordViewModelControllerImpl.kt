/*
 * Builds the create-password step of account creation: translated labels, the email from
 * navigation data, a phone input, a legal footer and a password component. Tapping continue reads
 * the password and phone inputs and pushes credentials into a behavior subject. A switchMap turns
 * each credential set into one shared registration stream, watched by both the password component
 * and the submit handler. The first successful result, delivered on the UI thread, is sent to
 * analytics and then routes the user. With PERSIST_TOKEN the route follows email verification
 * status; otherwise the screen goes back with the token.
 */
package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.configuration.getTranslatedValue
import com.evtara.media.um.dtc.emailverification.UmVerifyEmailNavigationData
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.model.RegisterCredentials
import com.evtara.media.um.model.UmEmailVerificationStatus
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.UmAccountUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.UmRegisterViewData
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.UmMutableLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.component.mutable.UmMutablePhoneInputText
import com.evtara.media.um.viewmodel.component.mutable.phoneInputText
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.label
import com.evtara.media.um.viewmodel.password.UmMutablePasswordViewModel
import com.evtara.media.sdk.extensions.multiLet
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

/**
 * The analytics tracker is handed to the base controller and also kept here for the sign-up event.
 */
class UmCreatePasswordViewModelControllerImpl(
    navigationData: UmCreateNavigationData,
    i18N: I18N,
    private val accountUseCase: UmAccountUseCase,
    private val errorUseCase: UmErrorUseCase,
    private val analyticsTracker: UmAnalyticsTracker,
    private val remoteConfiguration: Publisher<UmRemoteConfiguration>,
    private val language: Language
) : UmCreatePasswordViewModelController(analyticsTracker) {

    override val navigationBarViewModel: MutableNavigationBarViewModel = navigationBar {
        applyNavigationBarImage()
    }

    /**
     * All screen state lives in this anonymous view model, so the credential subject and the
     * registration stream are created once per controller.
     */
    override val viewModel: UmCreatePasswordViewModel = object : MutableViewModel(), UmCreatePasswordViewModel {

        // Holds the latest credentials; each new value set by submitRegistration starts a fresh
        // registration.
        private val credentialsSubject = Publishers.behaviorSubject<RegisterCredentials>()
        // switchMap drops any registration still running for older credentials. shared lets the
        // password component and submitRegistration observe one call instead of triggering
        // register twice.
        private val registerResult = credentialsSubject.switchMap { credentials ->
            register(navigationData, credentials)
        }.shared()

        override val titleLabel: MutableLabelViewModel = label {
            bindTitleLabel(i18N)
        }

        override val subtitleLabel: MutableLabelViewModel = label {
            bindSubtitleLabel(i18N)
        }

        override val emailAddressLabel: MutableLabelViewModel = label {
            bindEmailAddress(navigationData)
        }

        override val instructionLabel: MutableLabelViewModel = label {
            bindInstructionLabel(i18N)
        }

        override val phoneLabel: LabelViewModel = label {
            bindPhoneLabel(i18N)
        }

        override val phoneInput: UmMutablePhoneInputText = phoneInputText {
            bindPhonePlaceholder(i18N)
        }

        // Drives the continue button's enabled state. For example, "(555) 123-4567" has 10 digits
        // and enables it, while 16 digits disables it.
        private val phoneNumberValid = phoneInput.userInput.map { input -> isValidPhoneNumber(input) }.shared()

        override val legalFooter: UmMutableLegalFooterViewModel = UmMutableLegalFooterViewModel(remoteConfiguration, language, ::openWebUrl, i18N)

        private val submitAction = ViewModelAction { onContinue(navigationData) }.just()

        // The password component shows progress and errors from registerResult and enables its
        // button only while the phone number passes the digit-count check.
        override val password: UmMutablePasswordViewModel<UmRegisterViewData> = UmMutablePasswordViewModel(
            i18N = i18N,
            dataStatePublisher = registerResult,
            buttonEnabled = phoneNumberValid,
            tapAction = submitAction,
            errorUseCase = errorUseCase,
            buttonTitle = i18N.get(UmKWordTranslation.CONTINUE_BUTTON).just(),
        )

        // A phone number is valid when it holds 10 to 15 digits
        private fun isValidPhoneNumber(input: String): Boolean =
            input.filter { it.isDigit() }.length.let { it >= 10 && it < 16 }

        // The token is persisted only when the navigation options contain PERSIST_TOKEN. The same
        // check later picks the post-sign-up route.
        private fun register(navigationData: UmCreateNavigationData, credentials: RegisterCredentials) = accountUseCase.register(
            credentials = credentials,
            persistToken = navigationData.options.contains(CreateAccountOptions.PERSIST_TOKEN)
        )

        private fun MutableLabelViewModel.bindTitleLabel(i18N: I18N) {
            text = i18N.get(UmKWordTranslation.CREATE_PASSWORD_TITLE_LABEL).just()
        }

        private fun MutableLabelViewModel.bindSubtitleLabel(i18N: I18N) {
            text = i18N.get(UmKWordTranslation.CREATE_PASSWORD_SUBTITLE_LABEL).just()
        }

        // The email comes unchanged from navigation data and is reused in the submitted
        // credentials.
        private fun MutableLabelViewModel.bindEmailAddress(navigationData: UmCreateNavigationData) {
            text = navigationData.email.just()
        }

        private fun MutableLabelViewModel.bindInstructionLabel(i18N: I18N) {
            text = i18N.get(UmKWordTranslation.CREATE_PASSWORD_INSTRUCTIONS_LABEL).just()
        }

        private fun MutableLabelViewModel.bindPhoneLabel(i18N: I18N) {
            text = i18N.get(UmKWordTranslation.CREATE_PASSWORD_PHONE_LABEL).just()
        }

        // The placeholder reuses the phone label's translation key, so label and placeholder read
        // the same.
        private fun UmMutablePhoneInputText.bindPhonePlaceholder(i18N: I18N) {
            placeholderText = i18N.get(UmKWordTranslation.CREATE_PASSWORD_PHONE_LABEL).just()
        }

        // Resolves the localized link for the constructor's language; nothing happens when no
        // navigation delegate is attached.
        private fun openWebUrl(url: UmLocalizedText) {
            navigationDelegate?.navigateToWebUrl(url.getTranslatedValue(language))
        }

        // The current password and phone values go to submitRegistration through multiLet.
        private fun onContinue(navigationData: UmCreateNavigationData) {
            multiLet(password.passwordInput.userInput.value, phoneInput.userInput.value) { password, phone ->
                submitRegistration(navigationData, password, phone)
            }
        }

        private fun submitRegistration(navigationData: UmCreateNavigationData, password: String, phone: String) {
            // Only digits of the phone are sent, so "(555) 123-4567" becomes "5551234567".
            credentialsSubject.value = RegisterCredentials(navigationData.email, password, phone.filter { it.isDigit() })
            // filterValue skips non-value states and first completes after one result, so each
            // submission navigates at most once. The subscription is tied to the controller's
            // cancellableManager.
            registerResult
                .filterValue()
                .first()
                .observeOn(UIThreadDispatchQueue())
                .subscribe(this@UmCreatePasswordViewModelControllerImpl.cancellableManager) {
                    // A missing pageSection is reported as an empty string.
                    analyticsTracker.trackSignedUp(pageSection.orEmpty(), it.token)
                    if (navigationData.options.contains(CreateAccountOptions.PERSIST_TOKEN)) {
                        // With a persisted token, a verified email goes straight to subscription
                        // confirmation; unverified or already-sent states go to email
                        // confirmation.
                        when (it.emailVerificationStatus) {
                            UmEmailVerificationStatus.VERIFIED -> {
                                navigationDelegate?.navigateToConfirmSubscription()
                            }
                            UmEmailVerificationStatus.UNVERIFIED, UmEmailVerificationStatus.EMAIL_SENT -> {
                                navigationDelegate?.let { delegate ->
                                    val emailNavigationData = UmVerifyEmailNavigationData(
                                        token = it.token,
                                        email = it.email,
                                        status = it.emailVerificationStatus,
                                        createAccountOptions = navigationData.options
                                    )
                                    // The navigation data is passed to the delegate as a JSON
                                    // string built with its generated serializer.
                                    val emailNavigationDataEncoded = Json.encodeToString(UmVerifyEmailNavigationData.serializer(), emailNavigationData)
                                    delegate.navigateToEmailConfirmation(emailNavigationDataEncoded)
                                }
                            }
                        }
                    } else {
                        // Without a persisted token, the screen goes back and hands the new token
                        // to the caller.
                        navigationDelegate?.navigateBack(true, it.token)
                    }
                }
        }
    }

    /**
     * Shows the brand logo in the navigation bar.
     */
    private fun MutableNavigationBarViewModel.applyNavigationBarImage() {
        navigationBarImage = imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
    }
}
