/*
 * Concrete controller for the legal web page. It exposes the configured legal urls as a stream,
 * builds the view model that reads them, and passes the toolbar back action to the navigation
 * delegate. The view model keeps a reference to this controller and calls navigateBack through it.
 */
package com.evtara.media.sdk.viewmodel.iap.legal

import com.evtara.media.sdk.model.configuration.LegalUrlsConfiguration
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

class IAPLegalWebViewModelControllerImpl constructor(
    iapLegalUrlsNavigationData: IAPLegalUrlsNavigationData,
    configurationUseCase: ConfigurationUseCase,
    analyticsUseCase: AnalyticsUseCase,
    dynamicI18N: DynamicI18N,
    topAppBarContentFactory: TopAppBarContentFactory
 ) : ToolbarListener,
  IAPLegalWebViewModelController(
    iapLegalUrlsNavigationData = iapLegalUrlsNavigationData,
    analyticsUseCase = analyticsUseCase
) {

    /**
     * Republishes the configuration's legal urls unchanged; the view model derives both the page
     * url and its hidden flag from this stream.
     */
    internal val legalUrls: Publisher<LegalUrlsConfiguration> = configurationUseCase
        .legalUrls
        .map { it }

    /**
     * Declared after legalUrls because the view model reads impl.legalUrls while it is being
     * built; Kotlin initializes properties in order, so moving this above would hand it an
     * uninitialized field.
     */
    override val viewModel: IAPLegalWebViewModel = IAPLegalWebViewModelImpl(
        impl = this,
        data = iapLegalUrlsNavigationData,
        n = dynamicI18N,
        topAppBarContentFactory = topAppBarContentFactory
    )

    /**
     * Does nothing when no navigation delegate is attached.
     */
    override fun navigateBack() {
        navigationDelegate?.navigateBack()
    }
}
