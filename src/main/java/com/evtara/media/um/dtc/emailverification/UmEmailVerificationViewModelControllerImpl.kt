/*
 * Connects the email verification screen to navigation. It builds a navigation bar with the brand
 * logo, creates the screen's view model and passes itself as that model's listener, so view events
 * come back here. Both navigateToWebUrl and proceed forward to navigationDelegate and do nothing
 * while it is null. The proceed method picks the next step from navigationData: with PERSIST_TOKEN
 * among the create-account options it goes to subscription confirmation, otherwise it navigates
 * back and reports a successful login with the token.
 */
package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.dtc.subscribe.CreateAccountOptions
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailUseCase
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public class UmEmailVerificationViewModelControllerImpl(
    private val navigationData: UmVerifyEmailNavigationData,
    verifyEmailUseCase: UmVerifyEmailUseCase,
    verifyEmailErrorUseCase: UmVerifyEmailErrorUseCase,
    emailVerificationStatusUseCase: UmEmailConfirmationStatusUseCase,
    i18N: I18N,
    analyticsTracker: UmAnalyticsTracker,
    remoteConfiguration: Publisher<UmRemoteConfiguration>,
    language: Language,
    statePublisher: ApplicationStatePublisher,
) : UmEmailVerificationViewModelController(analyticsTracker = analyticsTracker, referringPage = null),
    UmEmailVerificationViewModelListener {

    override val navigationBarViewModel: MutableNavigationBarViewModel = navigationBar {
        navigationBarImage = imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
    }

    /**
     * Receives cancellableManager, to which the view model attaches its content and polling
     * groups, and this controller as listener, so proceed and web URL requests from any content
     * model arrive here.
     */
    override val viewModel: UmEmailVerificationViewModel = UmEmailVerificationViewModelImpl(
        cancellableManager = cancellableManager,
        navigationData = navigationData,
        verifyEmailUseCase = verifyEmailUseCase,
        verifyEmailErrorUseCase = verifyEmailErrorUseCase,
        emailVerificationStatusUseCase = emailVerificationStatusUseCase,
        analyticsTracker = analyticsTracker,
        i18N = i18N,
        listener = this,
        remoteConfiguration = remoteConfiguration,
        language = language,
        statePublisher = statePublisher,
    )

    override fun navigateToWebUrl(url: String) {
        // The URL arrives already resolved for the current language by the view model's footer
        // handler.
        navigationDelegate?.navigateToWebUrl(url)
    }

    override fun proceed() {
        // Example: options containing PERSIST_TOKEN lead to navigateToConfirmSubscription, while
        // an empty option set leads to navigateBack with loginSuccess true and
        // navigationData.token.
        if (navigationData.createAccountOptions.contains(CreateAccountOptions.PERSIST_TOKEN)) {
            navigationDelegate?.navigateToConfirmSubscription()
        } else {
            navigationDelegate?.navigateBack(
                loginSuccess = true,
                token = navigationData.token,
            )
        }
    }
}
