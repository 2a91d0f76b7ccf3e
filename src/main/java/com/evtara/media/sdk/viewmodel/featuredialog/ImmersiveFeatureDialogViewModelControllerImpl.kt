/*
 * Concrete controller that builds the dialog view model and acts as its listener. The view model
 * calls back into this controller, which passes each navigation call on to the navigation
 * delegate. When no delegate is set, the safe call makes the navigation a no-op. Step changes and
 * web-page opens are also tracked as page views.
 */
package com.evtara.media.sdk.viewmodel.featuredialog

import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.DeviceCapabilitiesUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N

class ImmersiveFeatureDialogViewModelControllerImpl(
    deviceCapabilitiesUseCase: DeviceCapabilitiesUseCase,
    analyticsUseCase: AnalyticsUseCase,
    i18N: I18N,
    errorUseCase: ErrorUseCase,
    configurationUseCase: ConfigurationUseCase,
    navigationData: ImmersiveFeatureDialogNavigationData,
    timerFactory: TimerFactory,
) : ImmersiveFeatureDialogViewModelController(analyticsUseCase), ImmersiveFeatureDialogViewModelControllerListener {
    /**
     * Passes itself as the listener and shares the inherited cancellableManager with the view
     * model.
     */
    override val viewModel = ImmersiveFeatureDialogViewModelImpl(
        deviceCapabilitiesUseCase,
        i18N,
        this,
        cancellableManager,
        errorUseCase,
        configurationUseCase,
        navigationData,
        timerFactory,
    )

    override fun navigateToImmersivePlayer(navigationData: String) {
        navigationDelegate?.navigateToImmersivePlayer(navigationData)
    }

    override fun navigateToTimeSlicePlayer(navigationData: String) {
        navigationDelegate?.navigateToTimeSlicePlayer(navigationData)
    }

    /**
     * The title is lowercased only for tracking, so "Terms" is logged as "terms", while the
     * delegate still receives "Terms".
     */
    override fun navigateToWebPage(url: String, title: String) {
        trackPageView(title.lowercase())
        navigationDelegate?.navigateToWebPage(url, title)
    }

    override fun onClose() {
        navigationDelegate?.onClose()
    }

    /**
     * Base setup runs first, and only then is the view model started.
     */
    override fun onReady() {
        super.onReady()
        viewModel.onReady()
    }

    /**
     * Step names are tracked as given, unlike web-page titles, which are lowercased.
     */
    override fun onStepChange(stepName: String) {
        trackPageView(stepName)
    }
}
