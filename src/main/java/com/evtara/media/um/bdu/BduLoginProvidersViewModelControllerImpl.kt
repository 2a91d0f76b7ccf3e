/*
 * Builds the provider-selection view model and routes its outcomes to the navigation delegate. The
 * view model gets this controller as listener, a back action and openUrl, so provider picks, back
 * presses and link taps all return here and are forwarded through navigationDelegate. Each forward
 * uses a safe call, so when no delegate is attached nothing happens.
 */
package com.evtara.media.um.bdu

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.getTranslatedValue
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.BduProvidersUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

@Instrumented
class BduLoginProvidersViewModelControllerImpl constructor(
    i18N: I18N,
    navigationData: BduLoginProvidersNavigationData,
    json: Json,
    errorUseCase: UmErrorUseCase,
    providersUseCase: BduProvidersUseCase,
    analyticsUseCase: UmAnalyticsTracker,
    remoteConfiguration: Publisher<UmRemoteConfiguration>,
    private val language: Language
) : BduLoginProvidersViewModelController(
    analyticsUseCase,
    navigationData.referringPage
), BduLoginProvidersListener {

    /**
     * Sets the brand logo as the bar image when the navigation bar is built.
     */
    override val navigationBarViewModel = navigationBar {
        configureNavigationBar(this)
    }

    /**
     * Passes this as listener, so a chosen provider reaches navigateToBduLogin below.
     */
    override val viewModel: BduLoginProvidersViewModelImpl = BduLoginProvidersViewModelImpl(
        i18N = i18N,
        json = json,
        navigationData = navigationData,
        errorUseCase = errorUseCase,
        providersUseCase = providersUseCase,
        listener = this,
        analyticsTracker = analyticsUseCase,
        pageSection = pageSection ?: "",
        backButtonAction = just(ViewModelAction {
            goBack()
        }),
        remoteConfiguration = remoteConfiguration,
        openUrl = ::openUrl,
        language = language
    )

    /**
     * Resolves the localized link text for the injected language before asking the delegate to
     * open it.
     */
    private fun openUrl(url: UmLocalizedText) {
        navigationDelegate
            ?.navigateToWebUrl(url.getTranslatedValue(language))
    }

    /**
     * Forwards the serialized data to the delegate unchanged.
     */
    override fun navigateToBduLogin(serializedData: String) {
        navigationDelegate
            ?.navigateToBduLogin(serializedData)
    }

    private fun configureNavigationBar(navigationBar: MutableNavigationBarViewModel) {
        navigationBar.navigationBarImage = imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
    }

    private fun goBack() {
        navigationDelegate
            ?.navigateBack()
    }
}
