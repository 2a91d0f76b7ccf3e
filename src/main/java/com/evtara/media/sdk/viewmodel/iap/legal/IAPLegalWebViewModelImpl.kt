/*
 * Builds the legal web page's view model from the controller's legal url stream. The web view's
 * url is resolved from the translated link of the chosen document, and the view is hidden while
 * the urls are not set. The top app bar's back action calls back into the controller's
 * navigateBack.
 */
package com.evtara.media.sdk.viewmodel.iap.legal

import com.evtara.media.sdk.model.configuration.LegalUrlsConfiguration
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.viewmodel.components.mutable.MutableWebViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.webView
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

internal class IAPLegalWebViewModelImpl(
    topAppBarContentFactory: TopAppBarContentFactory,
    impl: IAPLegalWebViewModelControllerImpl,
    data: IAPLegalUrlsNavigationData,
    n: DynamicI18N
) : MutableViewModel(), IAPLegalWebViewModel {
    /**
     * Configured inside the webView builder so that the url and hidden streams are set on the new
     * web view model itself.
     */
    override val webView: MutableWebViewModel = webView {
        configureWebView(
            impl = impl,
            data = data,
            webViewModel = this,
            n = n
        )
    }

    override val topAppBarContent: TopAppBarContent = topAppBarContentFactory
        .modalBrandLogoContent(goBackAction = { impl.navigateBack() })

    private fun configureWebView(
        webViewModel: MutableWebViewModel,
        impl: IAPLegalWebViewModelControllerImpl,
        data: IAPLegalUrlsNavigationData,
        n: DynamicI18N
    ) {
        // switchMap drops the previous translated url stream whenever a new configuration arrives,
        // so the url always follows the latest configuration.
        webViewModel.url = impl.legalUrls.switchMap { it.resolveUrl(data, n) }
        // The web view stays hidden while the legal urls are not configured
        webViewModel.hidden = impl.legalUrls.map { it.isUrlsNotSet() }
    }

    /**
     * Picks the link for the requested document and translates it with n. If the configuration is
     * not a Value, or that link is null, it falls back to a stream that emits a single empty
     * string; for example, NotSet with PRIVACY_POLICY yields just("").
     */
    private fun LegalUrlsConfiguration.resolveUrl(
        data: IAPLegalUrlsNavigationData,
        n: DynamicI18N
    ): Publisher<String> =
        when (data) {
            IAPLegalUrlsNavigationData.TERMS_AND_CONDITIONS ->
                (this as? LegalUrlsConfiguration.Value)?.termsAndConditions?.getTranslatedValue(n)
            IAPLegalUrlsNavigationData.PRIVACY_POLICY ->
                (this as? LegalUrlsConfiguration.Value)?.privacyPolicy?.getTranslatedValue(n)
        } ?: just("")
    /**
     * True only for NotSet; any other configuration, including a Value whose links are null,
     * leaves the web view visible.
     */
    private fun LegalUrlsConfiguration.isUrlsNotSet(): Boolean = this is LegalUrlsConfiguration.NotSet
}
