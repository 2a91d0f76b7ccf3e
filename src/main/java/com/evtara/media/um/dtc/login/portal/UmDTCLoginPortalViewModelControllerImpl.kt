/*
 * Runs an email-entry login portal: on continue it asks the account use case whether the typed
 * email exists, then opens DTC login if it does or account creation if it doesn't, passing
 * JSON-encoded navigation data built from the portal options. The email goes through emailSubject
 * into the shared emailExistsState, which feeds the error label, the continue button's loading
 * state and accessibility text, and a one-shot result subscription made on each click. Each click
 * also starts a clock, and a timeout non-fatal is logged if no settled result has arrived by its
 * first emission. A settled non-data result is logged instead of navigated. The provider login
 * button, the divider and the subtitle depend on the token and the portal options.
 */
package com.evtara.media.um.dtc.login.portal

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.common.ZenvaZoError
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.configuration.getTranslatedValue
import com.evtara.media.um.dtc.login.DTCLoginOptions
import com.evtara.media.um.dtc.login.ExceptionScreen
import com.evtara.media.um.dtc.login.ExecutionNonDataException
import com.evtara.media.um.dtc.login.ExecutionTimeoutException
import com.evtara.media.um.dtc.login.UMDTCLoginNavigationData
import com.evtara.media.um.dtc.subscribe.CreateAccountOptions
import com.evtara.media.um.dtc.subscribe.UmCreateNavigationData
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.localization.UmKWordTranslation.Companion.ACCESSIBILITY_BUTTON_DISABLED
import com.evtara.media.um.localization.UmKWordTranslation.Companion.ACCESSIBILITY_BUTTON_ENABLED
import com.evtara.media.um.localization.UmKWordTranslation.Companion.ACCESSIBILITY_DTC_LOGIN_SIGN_IN_BUTTON
import com.evtara.media.um.localization.UmKWordTranslation.Companion.ACCESSIBILITY_DTC_LOGIN_THROUGH_PROVIDER
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_BUTTON
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_BUTTON_ERROR
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_DIVIDER
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_DTC_ERROR_PASSWORD
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_DTC_PORTAL_SUBTITLE
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_DTC_PORTAL_TITLE
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_EMAIL_LABEL
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_EMAIL_PLACEHOLDER
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_PORTAL_BDU_FIRST_LABEL
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_PORTAL_BDU_SECOND_LABEL
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.streams.UmClockPublisher
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.um.usecase.UmAccountUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.impl.DTCLoginPortalNextScreen
import com.evtara.media.um.utils.isValidEmail
import com.evtara.media.um.viewmodel.common.MutableLoadingButtonViewModel
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.MutableRawValueHtmlLabelViewModel
import com.evtara.media.um.viewmodel.common.UmMutableLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.component.mutable.inputTextWithImage
import com.evtara.media.um.viewmodel.component.mutable.multiLabelButton
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.filterIsError
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

/**
 * Hands the analytics tracker to the base controller and exposes the view model, navigation bar
 * and portrait flag; most state lives in the anonymous viewModel object, which reads the
 * constructor's i18N, json and tokenUseCase directly.
 */
@Instrumented
public class UmDTCLoginPortalViewModelControllerImpl internal constructor(
    private val accountUseCase: UmAccountUseCase,
    private val authenticationUseCase: UmAuthenticationUseCase,
    i18N: I18N,
    json: Json,
    private val errorUseCase: UmErrorUseCase,
    analyticsUseCase: UmAnalyticsTracker,
    tokenUseCase: TokenUseCase,
    navigationData: UMDTCLoginPortalNavigationData,
    private val remoteConfigurationPublisher: Publisher<UmRemoteConfiguration>,
    private val language: Language,
) : UmDTCLoginPortalViewModelController(
    analyticsUseCase,
) {

    /**
     * Each pushed value starts a new email-existence check; only onContinueClicked pushes, and
     * only an email that passes isValidEmail.
     */
    private val emailSubject = Publishers.publishSubject<String>()
    private val options = navigationData.options

    /**
     * switchMap drops the check for an earlier email when a new one arrives, and shared lets the
     * error label, the button and each click's result subscription observe one check instead of
     * each starting its own request.
     */
    private val emailExistsState = emailSubject.switchMap { emailExistsPublisher(it) }.shared()
    private fun emailExistsPublisher(email: String) =
        run {
            // Reset to false each time a check is built; navigateAfterEmailCheck sets it to true
            // and the timeout callback logs only while it is not true, so in practice it tracks
            // whether the current check has settled.
            isLoading.value = false
            accountUseCase.emailExists(email)
        }
            .mapData { exists ->

                when (exists) {
                    // An email with an existing account leads to the DTC login screen, a new email
                    // to registration.
                    true -> DTCLoginPortalNextScreen.DTC_LOGIN
                    false -> DTCLoginPortalNextScreen.REGISTER
                }
            }

    /**
     * Counts continue clicks, including clicks with invalid or empty input, and is reported in the
     * timeout log.
     */
    private val attemptCount = Publishers.behaviorSubject(0)
    private val isLoading = Publishers.behaviorSubject(false)
    /**
     * Built from EXECUTION_LOG_DELAY_IN_SECONDS; its first emission after a click is what the
     * timeout check waits for.
     */
    private val clock = UmClockPublisher(EXECUTION_LOG_DELAY_IN_SECONDS.toDuration(DurationUnit.SECONDS))
    /**
     * Holds the pending timeout timer and is registered with cancellableManager, so the timer is
     * also torn down along with it.
     */
    private val cancellableProvider =
            CancellableManagerProvider().also { cancellableManager.add(it) }
    /**
     * Holds the per-click result subscription, kept apart from the timer so each can be cancelled
     * without the other.
     */
    private val resultCancellableProvider =
            CancellableManagerProvider().also { cancellableManager.add(it) }

    /**
     * Assigned in init from the FORCE_PORTRAIT option and exposed through forcePortraitMode.
     */
    private val forcePortrait: Boolean

    override val viewModel: UmDTCLoginPortalViewModel = object : MutableViewModel(), UmDTCLoginPortalViewModel {

        // Starts true so the error label stays hidden and the button reads normally before any
        // check; it becomes false on an error state and true again on the next non-error state.
        private val notErrorState = emailExistsState.map { !it.isError() }.startWith(true)

        override val emailAddressInput = inputTextWithImage {
            userInput.value = ""
            inputType = just(InputTextType.EMAIL)
            placeholderText = just(i18N[LOGIN_EMAIL_PLACEHOLDER])
            icon = imageResource(UmZenvaZoImageResources.EMAIL_ICON)
            iconAlignment = just(Alignment.RIGHT)
        }

        override val emailAddressLabel = label {
            text = just(i18N[LOGIN_EMAIL_LABEL])
        }

        override val errorLabel = label {
            // The label is shown exactly while the latest check state is an error.
            hidden = notErrorState
            text = emailExistsState.filterIsError()
                .switchMap {
                    // An HTTP 400 from the check shows the DTC password error text; any other
                    // mapped error gets the use case's short message.
                    when (val mappedError = errorUseCase.mapError(it.error)) {
                        ZenvaZoError.HTTP_400 -> just(i18N[LOGIN_DTC_ERROR_PASSWORD])
                        else -> errorUseCase.mapShortErrorMessage(mappedError)
                    }
                }
        }

        // Recomputed as the user types and drives both the button's enabled state and its
        // accessibility wording.
        private val isEmailValid = emailAddressInput.userInput.map { isValidEmail(it) }

        // The button receives the shared check state plus the normal and error texts, and its
        // action calls onContinueClicked.
        override val continueButton = MutableLoadingButtonViewModel(
                emailExistsState,
                just(i18N[LOGIN_BUTTON]),
                just(i18N[LOGIN_BUTTON_ERROR]),
                just(ViewModelAction { onContinueClicked() })
        ).apply {
            enabled = isEmailValid
            // first is email validity and second is the absence of an error. Example: a valid
            // email after a failed check reads as enabled with the LOGIN_BUTTON_ERROR text; empty
            // input before any check reads as disabled with LOGIN_BUTTON.
            accessibilityLabel = isEmailValid.safeCombine(notErrorState).map {
                i18N.t(ACCESSIBILITY_DTC_LOGIN_SIGN_IN_BUTTON,
                        Pair(BUTTON_STATE, i18N[if (it.first) ACCESSIBILITY_BUTTON_ENABLED else ACCESSIBILITY_BUTTON_DISABLED]),
                        Pair(BUTTON_TEXT, i18N[if (it.second) LOGIN_BUTTON else LOGIN_BUTTON_ERROR]))
            }
        }

        override val titleLabel = label {
            text = just(i18N[LOGIN_DTC_PORTAL_TITLE])
        }

        // Only a BDU user with a set token gets the remote BDU-linking description in the current
        // language; a non-Value configuration or any null field in that chain falls back to the
        // default subtitle.
        override val subtitleLabel = MutableRawValueHtmlLabelViewModel(
            authenticationUseCase.token
                .safeCombine(remoteConfigurationPublisher)
                .map { (token, remoteConfiguration) ->
                    if (token is Token.Value && token.accessTokenInfo?.isBduUser() == true) {
                        (remoteConfiguration as? UmRemoteConfiguration.Value)?.createAccountConfiguration?.descriptionForBDULinking?.getTranslatedValue(language) ?: i18N[LOGIN_DTC_PORTAL_SUBTITLE]
                    } else {
                        i18N[LOGIN_DTC_PORTAL_SUBTITLE]
                    }
                }
        )

        override val showNavigationBackButton =
            options.contains(DTCLoginPortalOptions.NAV_BACK_BUTTON)

        // The BDU entry is hidden when the options lack BDU_LOGIN or the token already belongs to
        // a BDU user. Example: options {BDU_LOGIN} with Token.NotSet gives false, so it is shown.
        private val bduHidden = tokenUseCase.token().map { token ->
            !options.contains(DTCLoginPortalOptions.BDU_LOGIN) || when (token) {
                is Token.NotSet -> false
                is Token.Value -> token.accessTokenInfo.isBduUser()
            }
        }

        override val bduLoginMultiLabelButton = multiLabelButton {
            firstLabel = label {
                text = just(i18N[LOGIN_PORTAL_BDU_FIRST_LABEL])
            }

            secondLabel = label {
                text = just(i18N[LOGIN_PORTAL_BDU_SECOND_LABEL])
            }

            action = just(ViewModelAction { navigateToBduLogin() })

            hidden = bduHidden

            accessibilityLabel = just(
                    i18N[ACCESSIBILITY_DTC_LOGIN_THROUGH_PROVIDER]
            )
        }

        override val dividerLabel = label {
            text = just(i18N[LOGIN_DIVIDER])
            // Shares bduHidden so the divider appears only together with the BDU button.
            hidden = bduHidden
        }

        // The footer receives navigateToWebUrl, so its links open through the navigation delegate,
        // resolved to the current language.
        override val legalFooter = UmMutableLegalFooterViewModel(
            remoteConfigurationPublisher,
            language,
            ::navigateToWebUrl,
            i18N
        )

        private fun navigateToBduLogin() {
            // Passes null, so no navigation data goes to the BDU login screen; nothing happens
            // while no navigationDelegate is attached.
            navigationDelegate?.navigateToBduLogin(null)
        }

        private fun navigateToWebUrl(url: UmLocalizedText) {
            navigationDelegate?.navigateToWebUrl(
                url.getTranslatedValue(language)
            )
        }

        private fun onContinueClicked() {
            // Incremented before validation, so invalid or empty input also counts as an attempt.
            attemptCount.value = (attemptCount.value ?: 0) + 1
            // A null input value skips everything after the count.
            emailAddressInput.userInput.value?.let { email ->

                if (isValidEmail(email)) {
                    // This drops the timer and result listener from any earlier click before the
                    // new email is pushed, so at most one timeout check is pending.
                    cancellableProvider.cancel()
                    val resultCancellableManager = resultCancellableProvider.cancelPreviousAndCreate()
                    emailSubject.value = email

                    // Pending states are skipped and only the first settled state is taken, so
                    // each click navigates or logs at most once. It is held by its own provider,
                    // not the timer provider, so cancelling the timer leaves it running.
                    emailExistsState
                            .filter { it !is DataState.Pending<DTCLoginPortalNextScreen, Throwable> }
                            .first()
                            .observeOn(UIThreadDispatchQueue())
                            .subscribe(resultCancellableManager) { state ->
                                cancellableProvider.cancel()
                                // Cancelling the timer before navigating keeps a settled result
                                // from also producing a timeout log.
                                navigateAfterEmailCheck(email, state)
                            }
                    // Replaces any earlier timer. If the clock emits before a settled state and
                    // isLoading is still not true, a timeout is logged with the 20-second delay
                    // and the attempt count, for example 3 on the third click.
                    clock
                            .first()
                            .observeOn(UIThreadDispatchQueue())
                            .subscribe(cancellableProvider.cancelPreviousAndCreate()) {
                                if (isLoading.value != true) {
                                    navigationDelegate?.logNonFatal(
                                        ExecutionTimeoutException(ExceptionScreen.EMAIL_SCREEN, EXECUTION_LOG_DELAY_IN_SECONDS, attemptCount.value))
                                }
                            }
                }
            }
        }

        private fun navigateAfterEmailCheck(email: String, dataState: DataState<DTCLoginPortalNextScreen, Throwable>) {
            // Marks the check as settled before branching, so a timer callback that still runs
            // will not log.
            isLoading.value = true
            when (dataState) {
                is DataState.Data<DTCLoginPortalNextScreen, Throwable> -> {
                    when (dataState.value) {
                        DTCLoginPortalNextScreen.REGISTER -> {
                            navigationDelegate?.let { delegate ->
                                val data = UmCreateNavigationData(email, listOfNotNull(CreateAccountOptions.PERSIST_TOKEN.takeIf {
                                    options.contains(
                                        DTCLoginPortalOptions.PERSIST_TOKEN)
                                }))
                                // The create-account screen receives this data as a JSON string
                                // built with the injected Json instance.
                                delegate.navigateToCreateAccount(json.encodeToString(UmCreateNavigationData.serializer(), data))
                            }
                        }
                        DTCLoginPortalNextScreen.DTC_LOGIN -> {
                            navigationDelegate?.let { delegate ->
                                val data = UMDTCLoginNavigationData(listOfNotNull(DTCLoginOptions.PERSIST_TOKEN.takeIf { options.contains(
                                    DTCLoginPortalOptions.PERSIST_TOKEN) },
                                    DTCLoginOptions.FORCE_PORTRAIT.takeIf { options.contains(
                                        DTCLoginPortalOptions.FORCE_PORTRAIT) }
                                ), email)
                                delegate.navigateToDtcLogin(json.encodeToString(UMDTCLoginNavigationData.serializer(), data))
                            }
                        }
                    }
                }
                else -> navigationDelegate?.logNonFatal(ExecutionNonDataException(ExceptionScreen.EMAIL_SCREEN, dataState.error()?.message))
            }
        }
    }

    init {
        // Runs after viewModel is built, since initializers and init blocks run in declaration
        // order; the value is read only through forcePortraitMode.
        forcePortrait = options.contains(DTCLoginPortalOptions.FORCE_PORTRAIT)
    }

    //region navigation bar
    override val navigationBarViewModel: MutableNavigationBarViewModel = navigationBar {
        // Shows the brand logo in the navigation bar.
        navigationBarImage = imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
    }

    //region force portrait
    override val forcePortraitMode
        get() = forcePortrait

    /**
     * Wraps the String extension so the view model code calls one local name.
     */
    private fun isValidEmail(emailAddress: String): Boolean = emailAddress.isValidEmail()

    private companion object {
        // Placeholder keys filled in the sign-in button's accessibility text.
        const val BUTTON_STATE = "buttonState"
        const val BUTTON_TEXT = "buttonText"
        // Used both as the clock duration and as the delay reported in ExecutionTimeoutException.
        const val EXECUTION_LOG_DELAY_IN_SECONDS = 20
    }
}
