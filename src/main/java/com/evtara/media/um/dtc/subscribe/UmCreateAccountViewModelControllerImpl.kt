/*
 * Builds the create-account screen's view models from remote configuration, translations and the
 * current token, and sends the user on to password creation, login or web pages. The email check
 * runs through one chain: a valid tap on the continue button pushes the address into emailSubject,
 * emailExistsPublisher switches to the account use case's existence query, and that stream drives
 * the error label, the continue button's loading state and whether navigation happens.
 * Subscriptions started by a tap belong to a CancellableManagerProvider registered with the
 * controller's cancellableManager. The title and subtitle fall back to i18N strings when the
 * remote configuration gives no value.
 */
package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.getTranslatedValue
import com.evtara.media.um.configuration.mapConfigurationValue
import com.evtara.media.um.dtc.login.DTCLoginOptions
import com.evtara.media.um.dtc.login.UMDTCLoginNavigationData
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.resource.UmTextAppearanceResource
import com.evtara.media.um.usecase.UmAccountUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.utils.isValidEmail
import com.evtara.media.um.utils.rangeOf
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.MutableLoadingButtonViewModel
import com.evtara.media.um.viewmodel.common.MutableRawValueHtmlLabelViewModel
import com.evtara.media.um.viewmodel.common.UmMutableLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.component.mutable.UmMutableInputTextWithIconViewModel
import com.evtara.media.um.viewmodel.component.mutable.inputTextWithImage
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher
import kotlin.ranges.IntRange

/**
 * Only the parameters declared private val become fields; json, navigationData and
 * iapAccountUseCase are used directly by the initializers and lambdas below.
 */
class UmCreateAccountViewModelControllerImpl(
    private val i18N: I18N,
    json: Json,
    navigationData: UmCreateAccountNavigationData,
    private val language: Language,
    private val remoteConfigurationPublisher: Publisher<UmRemoteConfiguration>,
    iapAccountUseCase: UmAccountUseCase,
    private val errorUseCase: UmErrorUseCase,
    analyticsTracker: UmAnalyticsTracker,
    private val authenticationUseCase: UmAuthenticationUseCase
) : UmCreateAccountViewModelController(analyticsTracker) {

    override val navigationBarViewModel: MutableNavigationBarViewModel = navigationBar {
        navigationBarImage = imageResource(resource = UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
    }
    /**
     * Receives an address only when the continue button accepts a valid email, so no existence
     * query runs before the first such tap.
     */
    private val emailSubject: BehaviorSubject<String> = Publishers.behaviorSubject()
    /**
     * switchMap drops the query for an earlier email once a newer one is pushed, so every consumer
     * sees only the latest address's DataState.
     */
    private val emailExistsPublisher = emailSubject.switchMap {
        iapAccountUseCase.emailExists(email = it)
    }

    override val viewModel: UmCreateAccountViewModel = object : MutableViewModel(),
        UmCreateAccountViewModel {
        private val cancellableManagerProvider = CancellableManagerProvider()

        init {
            // Qualified with the outer class so the provider joins the controller's cancellable
            // manager rather than one on the anonymous view model, and pending tap subscriptions
            // end when that manager cancels.
            this@UmCreateAccountViewModelControllerImpl.cancellableManager.add(cancellableManagerProvider)
        }

        // Resolves the localized URL for the constructor's language; does nothing when no
        // navigation delegate is attached.
        private fun navigateToWebUrl(url: UmLocalizedText) {
            navigationDelegate?.navigateToWebUrl(
                url = url.getTranslatedValue(language)
            )
        }

        override val titleLabel: MutableLabelViewModel = label {
            // The configuration value may be null here, which is why every step is a safe call
            // ending in the i18N fallback.
            text = remoteConfigurationPublisher.mapConfigurationValue {
                it?.createAccountConfiguration?.title?.getTranslatedValue(language)
                    ?: i18N[UmKWordTranslation.CREATE_ACCOUNT_TITLE_LABEL]
            }
        }
        override val subtitleLabel: MutableRawValueHtmlLabelViewModel =
            MutableRawValueHtmlLabelViewModel(
                htmlText = authenticationUseCase.token.safeCombine(remoteConfigurationPublisher)
                    .map { (token, configuration) ->
                        if ((token as? Token.Value)?.accessTokenInfo?.isBduUser == true) {
                            (configuration as? UmRemoteConfiguration.Value)?.createAccountConfiguration?.descriptionForBDULinking?.getTranslatedValue(
                                language
                            )
                                ?: i18N[UmKWordTranslation.CREATE_ACCOUNT_SUBTITLE_LABEL]
                        } else {
                            (configuration as? UmRemoteConfiguration.Value)?.createAccountConfiguration?.description?.getTranslatedValue(
                                language
                            )
                                ?: i18N[UmKWordTranslation.CREATE_ACCOUNT_SUBTITLE_LABEL]
                        }
                    }
            )
        override val zenvazoAccountButton: MutableButtonViewModel = button {
            // Shown only to BDU users when both the link text and the account URL are configured
            hidden = authenticationUseCase.token.safeCombine(remoteConfigurationPublisher)
                .map { (token, configuration) ->
                    (configuration as? UmRemoteConfiguration.Value)?.createAccountConfiguration?.linkText?.let {
                        (configuration as? UmRemoteConfiguration.Value)?.webViewUrls?.zenvazoAccount
                    }
                        ?.let {
                            (token as? Token.Value)?.accessTokenInfo?.isBduUser != true
                        }
                        ?: true
                }
            // Appends " >" to the translated link text and underlines from its first character.
            // With no link text the result is an empty rich text, which fits the button staying
            // hidden in that case.
            richText = remoteConfigurationPublisher.mapConfigurationValue {
                it?.createAccountConfiguration?.linkText?.getTranslatedValue(
                    language
                )?.let { text ->
                    RichText(
                        text = "$text >", ranges = listOf(
                            RichTextRange(
                                range = IntRange(0, text.length),
                                transform = StyleTransform(StyleTransform.Style.UNDERLINE)
                            )
                        )
                    )
                } ?: RichText(text = "", ranges = emptyList())
            }
            // Without a configured zenvazoAccount URL the action is ViewModelAction.None, so a tap
            // does nothing.
            action = remoteConfigurationPublisher.mapConfigurationValue {
                it?.webViewUrls?.zenvazoAccount?.let { url ->
                    ViewModelAction {
                        navigateToWebUrl(url)
                    }
                } ?: ViewModelAction.None
            }
        }
        override val emailAddressLabel: MutableLabelViewModel = label {
            text = i18N[UmKWordTranslation.LOGIN_EMAIL_LABEL].just()
        }
        // Its userInput is read by the continue button's tap, its enabled state and the sign-in
        // navigation.
        override val emailAddressInput: UmMutableInputTextWithIconViewModel = inputTextWithImage {
            inputType = InputTextType.EMAIL.just()
            placeholderText = i18N[UmKWordTranslation.LOGIN_EMAIL_PLACEHOLDER].just()
            icon = imageResource(UmZenvaZoImageResources.EMAIL_ICON)
            iconAlignment = Alignment.RIGHT.just()
        }
        override val errorLabel: MutableLabelViewModel =
            label {
                // Data(false) hides the label, while Data(true), errors and any other state show
                // it; the other states come with an empty text. startWith(true) keeps it hidden
                // before the first query emits.
                hidden = emailExistsPublisher.map { (it as? DataState.Data)?.value == false }.startWith(true)
                // switchMap swaps in the use case's message publisher for errors, so a later state
                // replaces an error message still being produced.
                text = emailExistsPublisher.switchMap {
                    when (it) {
                        is DataState.Error -> {
                            val mappedError = errorUseCase.mapError(it.error)
                            errorUseCase.mapShortErrorMessage(mappedError)
                        }
                        is DataState.Data -> {
                            if (it.value) {
                                i18N[UmKWordTranslation.CREATE_ACCOUNT_EMAIL_EXIST_ERROR].just()
                            } else {
                                "".just()
                            }
                        }
                        else -> "".just()
                    }
                }
            }

        // The button's loading display follows the same existence stream the error label uses.
        override val continueButton: MutableLoadingButtonViewModel<Boolean> =
            MutableLoadingButtonViewModel(
                dataStatePublisher = emailExistsPublisher,
                text = i18N[UmKWordTranslation.CONTINUE_BUTTON].just(),
                tapAction = ViewModelAction {
                    // A null input, or one that fails isValidEmail, makes the tap do nothing.
                    emailAddressInput.userInput.value?.let {
                        if (it.isValidEmail()) {
                            // Pushing into the subject starts a fresh existence query through the
                            // switchMap above.
                            emailSubject.value = emailAddressInput.userInput.value

                            // Waits for the first settled state after the push, delivers it on the
                            // UI thread for navigation, and cancels the wait left by any earlier
                            // tap, so rapid taps navigate at most once for the last one.
                            emailExistsPublisher.filter { emailExists -> !emailExists.isPending() }.first()
                                .observeOn(UIThreadDispatchQueue()).subscribe(
                                    cancellableManagerProvider.cancelPreviousAndCreate()
                                ) { emailExistsDataState ->
                                    if (emailExistsDataState is DataState.Data && !emailExistsDataState.value) {
                                        // Proceeds only for Data(false), meaning the email is not
                                        // registered; an error or an existing account leaves the
                                        // user here with the error label showing. The email and
                                        // the screen's original options travel as JSON.
                                        navigationDelegate?.navigateToCreatePassword(
                                            createNavigationInfo = json.encodeToString(
                                                UmCreateNavigationData.serializer(),
                                                UmCreateNavigationData(
                                                    email = it,
                                                    options = navigationData.options
                                                )
                                            )
                                        )
                                    }
                                }
                        }
                    }
                }.just()
            ).apply {
                // Re-evaluated on every input change, so the button is disabled while the text is
                // not a valid email.
                enabled = emailAddressInput.userInput.map { emailAddress -> emailAddress.isValidEmail() }
            }

        override val signInButton: MutableButtonViewModel = button {
            // Built once when the view model is created, from the translations available at that
            // moment.
            richText = richTextWithLink(
                fullText = UmKWordTranslation.CREATE_ACCOUNT_SIGNIN_BUTTON_FULL,
                linkText = UmKWordTranslation.CREATE_ACCOUNT_SIGNIN_BUTTON_LINK
            ).just()
            action = ViewModelAction {
                // The login screen always gets the back and cancel buttons; PERSIST_TOKEN is added
                // only when this screen's options contain it, and listOfNotNull drops the null
                // otherwise. Example: options without PERSIST_TOKEN yield [NAV_BACK_BUTTON,
                // CANCEL_BUTTON]. The current input, possibly null, pre-fills the login email.
                navigationDelegate?.navigateToDtcLogin(
                    json.encodeToString(
                        UMDTCLoginNavigationData.serializer(),
                        UMDTCLoginNavigationData(
                            options = listOfNotNull(
                                DTCLoginOptions.NAV_BACK_BUTTON,
                                DTCLoginOptions.CANCEL_BUTTON,
                                if (navigationData.options.contains(
                                        CreateAccountOptions.PERSIST_TOKEN
                                    )
                                ) {
                                    DTCLoginOptions.PERSIST_TOKEN
                                } else {
                                    null
                                }
                            ),
                            email = emailAddressInput.userInput.value
                        )
                    )
                )
            }.just()
        }
        // Footer links go through navigateToWebUrl, so they use the same delegate and language as
        // the account button.
        override val legalFooter =
            UmMutableLegalFooterViewModel(
                remoteConfiguration = remoteConfigurationPublisher,
                language = language,
                onWebUrlRequested = ::navigateToWebUrl,
                i18n = i18N
            )
    }

    /**
     * Locates the translated link text inside the translated full text and styles that same range
     * twice, once with the legal-links text appearance and once with an underline, leaving the
     * rest of the sentence plain.
     */
    private fun richTextWithLink(
        fullText: UmKWordTranslation,
        linkText: UmKWordTranslation
    ): RichText {
        val finalText = i18N[fullText]
        val linkRange = finalText.rangeOf(value = i18N[linkText])
        val richFinalText = RichText(
            text = finalText, ranges = listOf(
                RichTextRange(
                    range = linkRange,
                    transform = TextAppearanceResourceTransform(UmTextAppearanceResource.CREATE_ACCOUNT_LEGAL_LINKS)
                ),
                RichTextRange(
                    range = linkRange,
                    transform = StyleTransform(StyleTransform.Style.UNDERLINE)
                )
            )
        )
        return richFinalText
    }
}
