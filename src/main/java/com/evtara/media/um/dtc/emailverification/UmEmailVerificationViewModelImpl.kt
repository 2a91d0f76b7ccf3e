/*
 * Drives the email verification screen by keeping the verified flag in verifiedSubject and mapping
 * each distinct value to a new content model: a code entry model while it is false and a success
 * model once it is true. Each content model takes its cancellable manager from
 * contentCancellables.cancelPreviousAndCreate(). Construction seeds state from
 * navigationData.status and, unless the email is already verified, starts polling the confirmation
 * status. A VERIFIED answer sets verifiedSubject to true, which swaps in the success content. Both
 * provider groups are added to the caller's cancellableManager.
 */
package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.configuration.getTranslatedValue
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationStatus
import com.evtara.media.um.streams.UmClockPublisher
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailUseCase
import com.evtara.media.um.viewmodel.common.UmMutableLegalFooterViewModel
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration.Companion.seconds
import org.reactivestreams.Publisher

@Instrumented
public class UmEmailVerificationViewModelImpl(
    private val cancellableManager: CancellableManager,
    private val navigationData: UmVerifyEmailNavigationData,
    verifyEmailUseCase: UmVerifyEmailUseCase,
    verifyEmailErrorUseCase: UmVerifyEmailErrorUseCase,
    private val emailVerificationStatusUseCase: UmEmailConfirmationStatusUseCase,
    analyticsTracker: UmAnalyticsTracker,
    i18N: I18N,
    private val listener: UmEmailVerificationViewModelListener,
    remoteConfiguration: Publisher<UmRemoteConfiguration>,
    private val language: Language,
    private val statePublisher: ApplicationStatePublisher,
) : MutableViewModel(), UmEmailVerificationViewModel

{
    // Passed to the code model as its code counter. It starts empty and is set to 0 only for
    // UNVERIFIED, so for EMAIL_SENT and VERIFIED the code model receives nothing from it at first.
    private val codeSubject = Publishers.behaviorSubject<Int>()
    // Starts false. Init sets it to true for a VERIFIED status, and polling sets it to true once
    // confirmation arrives. Both content models receive it as well.
    private val verifiedSubject = Publishers.behaviorSubject(false)

    // Thanks to distinctUntilChanged, repeated values do not rebuild content. For example, false,
    // false, true yields one code model followed by one success model.
    override val content: Publisher<UmEmailVerificationContentViewModel> = verifiedSubject.distinctUntilChanged().map {
        if (it) {
            UmEmailVerificationSuccessViewModelImpl(
                i18N = i18N,
                listener = listener,
                analyticsTracker = analyticsTracker,
                cancellableManager = contentCancellables.cancelPreviousAndCreate(),
                emailValidated = verifiedSubject,
            )
        } else {
            UmEmailVerificationCodeViewModelImpl(
                cancellableManager = contentCancellables.cancelPreviousAndCreate(),
                navigationData = navigationData,
                useCase = verifyEmailUseCase,
                errorUseCase = verifyEmailErrorUseCase,
                analyticsTracker = analyticsTracker,
                i18N = i18N,
                createCodeCounter = codeSubject,
                hasValidateEmail = verifiedSubject,
            )
        }
    }

    // Footer links arrive as localized text and go through navigateToWebUrl, which translates them
    // for the current language before handing them to the listener.
    override val legalFooter: UmMutableLegalFooterViewModel = UmMutableLegalFooterViewModel(
        remoteConfiguration = remoteConfiguration,
        language = language,
        onWebUrlRequested = ::navigateToWebUrl,
        i18n = i18N,
    )

    private val contentCancellables = CancellableManagerProvider()
    private val statusCancellables = CancellableManagerProvider()

    init {
        // Registering both providers with the outer manager lets cancelling that one manager reach
        // content models and polling alike.
        cancellableManager.add(contentCancellables)
        cancellableManager.add(statusCancellables)

        // Only UNVERIFIED seeds the code counter; EMAIL_SENT leaves both subjects untouched, so
        // content starts on the code model without a counter value.
        when (navigationData.status) {
            UmEmailVerificationStatus.UNVERIFIED -> {
                codeSubject.value = 0
            }
            UmEmailVerificationStatus.EMAIL_SENT -> {
                // Nothing to do
            }
            UmEmailVerificationStatus.VERIFIED -> {
                verifiedSubject.value = true
            }
        }

        // For VERIFIED the success content is shown at once, so no status requests are made.
        if (navigationData.status != UmEmailVerificationStatus.VERIFIED) {
            pollEmailStatus(navigationData.token)
        }
    }

    private fun navigateToWebUrl(url: UmLocalizedText) {
        listener.navigateToWebUrl(url.getTranslatedValue(language))
    }

    // Checks the confirmation status every 5 seconds while the app is in the foreground.
    private fun pollEmailStatus(token: Token.Value) {
        // Pairs the latest application state with each five-second clock tick and drops ticks
        // while the app is not in the foreground. The switchMap step replaces any pending status
        // request with the newest one.
        statePublisher.safeCombine(UmClockPublisher(delay = 5.seconds))
            .filter { (applicationState, _) -> applicationState == ApplicationState.FOREGROUND }
            .switchMap {
                emailVerificationStatusUseCase.emailConfirmationStatus(
                    token = token,
                )
            }
            .filterValue()
            .observeOn(UIThreadDispatchQueue())
            .subscribe(statusCancellables.cancelPreviousAndCreate()) { response ->
                val (newToken, newStatus) = response

                // Setting the shared subject to true makes content emit the success model, whose
                // own timer then leads to proceed.
                if (newStatus == UmEmailVerificationStatus.VERIFIED) {
                    verifiedSubject.value = true
                } else if (newToken != token) {
                    // When the server returns a different token, polling restarts with the new
                    // token through a fresh manager from statusCancellables. A non-verified answer
                    // with the same token leaves the current polling in place.
                    pollEmailStatus(newToken)
                }
            }
    }
}
