/*
 * Runs the password reset screen from two request streams. A send tap pushes the typed email into
 * one subject and a resend tap pushes it into another; each subject's switchMap calls the reset
 * use case. Whether the send has data picks the buttons' text and actions and the message text.
 * The error label follows the send state until it succeeds and the resend state afterwards, and
 * the inner view model reads all of these directly.
 */
package com.evtara.media.um.dtc.reset

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.common.ZenvaZoError
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.ResetPasswordUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.utils.isValidEmail
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.inputText
import com.evtara.media.um.viewmodel.label
import com.evtara.media.um.viewmodel.common.MutableLoadingButtonViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class UmDTCResetPasswordViewModelControllerImpl(
    navigationData: UmDTCResetPasswordNavigationData,
    i18N: I18N,
    resetPasswordUseCase: ResetPasswordUseCase,
    errorUseCase: UmErrorUseCase,
    analyticsUseCase: UmAnalyticsTracker,
) : UmDTCResetPasswordViewModelController(analyticsUseCase) {
    /**
     * Holds the latest email to send. switchMap drops an unfinished request when a new email
     * arrives, and shared lets the several streams below observe one request.
     */
    private val sendEmailSubject = Publishers.behaviorSubject<String>()
    private val sendEmailPublisher = sendEmailSubject.switchMap {
        sendPassword(resetPasswordUseCase, it)
    }.shared()

    /**
     * Kept apart from the send path, so a failing resend cannot change hasDataPublisher and flip
     * the buttons back to their first state.
     */
    private val resendEmailSubject = Publishers.behaviorSubject<String>()
    private val resendEmailPublisher = resendEmailSubject.switchMap {
        resendPassword(resetPasswordUseCase, it)
    }.shared()

    private val statePublisher = sendEmailPublisher.switchMap { selectPublisher(it) }.shared()
    /**
     * False until the first send emits, so the screen starts in its before-send mode; it turns
     * true once that state has data.
     */
    private val hasDataPublisher = sendEmailPublisher.map { hasData(it) }.startWith(false)

    private val navigationBarModel = navigationBar {
        navigationBarImage = imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
    }

    override val navigationBarViewModel get() = navigationBarModel

    @Instrumented
    private inner class ResetPasswordViewModel(
        i18N: I18N,
        data: UmDTCResetPasswordNavigationData,
        errorUseCase: UmErrorUseCase,
    ) : MutableViewModel(), UmDTCResetPasswordViewModel {
        override val titleLabel = label {
            text = just(i18N.get(UmKWordTranslation.PASSWORD_RESET_TITLE))
        }

        override val emailAddressInput = inputText {
            userInput.value = data.email
            placeholderText = just(i18N.get(UmKWordTranslation.LOGIN_EMAIL_PLACEHOLDER))
        }

        override val messageLabel = label {
            text = hasDataPublisher.map {
                i18N.get(if (it) UmKWordTranslation.PASSWORD_RESET_COMPLETED else UmKWordTranslation.PASSWORD_RESET_MESSAGE)
            }
            // Hidden only while the send state is an error, when the error label shows instead; a
            // failed resend leaves this visible with the completed text.
            hidden = sendEmailPublisher.map {
                it.isError()
            }
        }

        override val errorLabel = label {
            // Empty and hidden before any request. For example, a send failing with 404 shows the
            // email-not-found text, while after a successful send only resend failures appear.
            text = statePublisher
                .switchMap { errorMessage(errorUseCase, i18N, it) }
                .startWith("")
            hidden = statePublisher.map {
                !it.isError()
            }.startWith(true)
        }

        override val primaryButton =
            MutableLoadingButtonViewModel<Unit>(
                sendEmailPublisher,
                text = hasDataPublisher.map {
                    i18N.get(if (it) UmKWordTranslation.CONTINUE_BUTTON else UmKWordTranslation.PASSWORD_RESET_SEND_EMAIL)
                },
                tapAction = hasDataPublisher.map {
                    if (it) ViewModelAction {
                        navigationDelegate?.navigateBack()
                    } else ViewModelAction {
                        trackEvent("send reset password email")
                        sendEmailSubject.value = emailAddressInput.userInput.value
                    }
                },
            ).apply {
                // Enabled only while the input passes isValidEmail, in both modes.
                enabled = emailAddressInput.userInput.map { it.isValidEmail() }
            }

        override val secondaryButton = MutableLoadingButtonViewModel<Unit>(
            resendEmailPublisher,
            text = hasDataPublisher.map {
                i18N.get(if (it) UmKWordTranslation.PASSWORD_RESET_RESEND_EMAIL else UmKWordTranslation.CANCEL_BUTTON)
            },
            tapAction = hasDataPublisher.map {
                if (it) ViewModelAction {
                    resendEmailSubject.value = emailAddressInput.userInput.value
                } else ViewModelAction {
                    navigationDelegate?.navigateBack()
                }
            },
        )

        /**
         * Non-error states give an empty string; a 404 from mapError gets the email-not-found
         * text, and any other error uses the short message publisher.
         */
        private fun errorMessage(
            errorUseCase: UmErrorUseCase,
            i18N: I18N,
            dataState: DataState<*, *>,
        ): Publisher<String> {
            return if (dataState is DataState.Error) {
                when (val zenvaZoError = errorUseCase.mapError(dataState.error)) {
                    ZenvaZoError.HTTP_404 -> just(i18N.get(UmKWordTranslation.ERROR_RESET_PASSWORD_EMAIL_NOT_FOUND))
                    else -> errorUseCase.mapShortErrorMessage(zenvaZoError)
                }
            } else {
                just("")
            }
        }
    }

    private fun sendPassword(resetPasswordUseCase: ResetPasswordUseCase, email: String) =
        resetPasswordUseCase.resetPassword(email)

    /**
     * Same use case call as sendPassword; only the subject it hangs off differs.
     */
    private fun resendPassword(resetPasswordUseCase: ResetPasswordUseCase, email: String) =
        resetPasswordUseCase.resetPassword(email)

    // Once the first request succeeded, errors come from the resend requests.
    private fun selectPublisher(it: DataState<*, *>) =
        if (it.hasData()) resendEmailPublisher else sendEmailPublisher

    private fun hasData(it: DataState<*, *>) = it.hasData()

    /**
     * Declared last because Kotlin runs property initializers in order, and the inner view model
     * reads the subjects and publishers above while it is built.
     */
    override val viewModel: UmDTCResetPasswordViewModel =
        ResetPasswordViewModel(i18N, navigationData, errorUseCase)
}
