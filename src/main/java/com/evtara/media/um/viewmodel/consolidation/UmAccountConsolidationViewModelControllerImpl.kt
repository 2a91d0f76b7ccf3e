package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.dtc.login.DTCLoginOptions
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.ChangePasswordUseCase
import com.evtara.media.um.usecase.DTCLoginNextScreenAndToken
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.label
import com.evtara.media.um.viewmodel.password.UmMutablePasswordViewModel
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json

/**
 * Account consolidation: a signed-in account whose password must be set again. The new password
 * replaces the old one, then the confirmation screen says where the sign-in goes next.
 */
@Instrumented
internal class UmAccountConsolidationViewModelControllerImpl(
    i18N: I18N,
    private val json: Json,
    private val navigationData: UmAccountConsolidationNavigationData,
    private val changePasswordUseCase: ChangePasswordUseCase,
    errorUseCase: UmErrorUseCase,
    analyticsUseCase: UmAnalyticsTracker,
) : UmAccountConsolidationViewModelController(analyticsUseCase) {
    private val newPasswordSubject = Publishers.behaviorSubject<String>()

    /** True while a subscription waits for the next successful change. */
    private var awaitingChangeResult = false

    /** switchMap drops a change still in flight when the password is submitted again. */
    private val changeResult = newPasswordSubject.switchMap { newPassword ->
        changePasswordUseCase.changePasswordAndGetNextScreen(
            username = navigationData.username,
            oldPassword = navigationData.oldPassword,
            newPassword = newPassword,
            persistToken = navigationData.options.contains(DTCLoginOptions.PERSIST_TOKEN),
            tokenValue = navigationData.token,
        )
    }.shared()

    override val navigationBarViewModel: MutableNavigationBarViewModel = navigationBar {
        navigationBarImage = imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
    }

    override val viewModel: UmAccountConsolidationViewModel = object : MutableViewModel(), UmAccountConsolidationViewModel {
        override val title = label { text = just(i18N[UmKWordTranslation.ACCOUNT_CONSOLIDATION_TITLE]) }
        override val description = label { text = just(i18N[UmKWordTranslation.ACCOUNT_CONSOLIDATION_DESCRIPTION]) }
        override val createPassword: UmMutablePasswordViewModel<DTCLoginNextScreenAndToken> = UmMutablePasswordViewModel(
            i18N = i18N,
            dataStatePublisher = changeResult,
            buttonEnabled = just(true),
            tapAction = ViewModelAction { submit(createPassword.passwordInput.userInput.value) }.just(),
            errorUseCase = errorUseCase,
            buttonTitle = just(i18N[UmKWordTranslation.CONTINUE_BUTTON]),
        )
    }

    private fun submit(newPassword: String?) {
        newPassword ?: return
        newPasswordSubject.value = newPassword
        if (awaitingChangeResult) return
        awaitingChangeResult = true
        changeResult
            .filterValue()
            .first()
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) {
                awaitingChangeResult = false
                navigationDelegate?.navigateToConfirmation(
                    json.encodeToString(
                        UmAccountConsolidationConfirmationNavigationData.serializer(),
                        UmAccountConsolidationConfirmationNavigationData(it.nextScreen.name, navigationData, it.token),
                    ),
                )
            }
    }
}
