/*
 * Connects the main article view model to screen navigation. The controller builds the view model
 * through the factory, passing itself as the navigation listener and passing a dark-mode flow.
 * Each listener callback then becomes a call on the optional navigationDelegate, and link openings
 * are also reported to the analytics receiver. Every delegate call is null-safe, so while no
 * delegate is attached these calls do nothing and requestLocationPermission returns false. Koin
 * creates a new instance per request, and navigationData and parentContext are supplied at lookup
 * time.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.usecase.AcDeepLinkUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import androidx.lifecycle.viewModelScope
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.annotation.Named

@Factory
@Instrumented
class AcMainViewModelController(
    @InjectedParam private val navigationData: AcMainNavigationData,
    @InjectedParam parentContext: BmAnalyticsContext?,
    acVMDViewModelFactory: AcVMDViewModelFactory,
    private val acDeeplinkUseCase: AcDeepLinkUseCase,
    @Named("BLOCKED_SHARING_PROVIDERS") private val blockedSharingProviders: List<AcSharingProvider>,
    @Named("ANALYTICS_RECEIVER") private val analyticsReceiver: AcAnalyticsReceiver
) : VMDViewModelController<AcMainViewModel, AcMainNavigationDelegate>(), AcMainNavigationListener {

    /**
     * This flow is shared with the view model at creation, starts as false, and setDark is the
     * only writer here.
     */
    private val _darkState = MutableStateFlow(false)

    /**
     * The view model is created while the controller is being constructed, with this controller as
     * its listener. viewModelScope ties the view model's coroutines to this controller's
     * lifecycle.
     */
    override val viewModel: AcMainViewModel = acVMDViewModelFactory
        .createAcMainViewModel(
            viewModelScope,
            navigationData,
            parentContext,
            this,
            _darkState,
            acVMDViewModelFactory
        )

    val brandOverride = navigationData.brandOverride

    /**
     * The deep link goes to the delegate if one is attached, but the INTERNAL link event is sent
     * to analytics either way.
     */
    private fun openInternalDeepLink(deepLink: String, analyticsContext: AcAnalyticsContext.ArticleContext) {
        navigationDelegate?.navigateToDeepLink(deepLink, analyticsContext)
        analyticsReceiver.onArticleLink(analyticsContext, deepLink, AcAnalyticsReceiver.AcLinkType.INTERNAL)
    }

    override fun navigateToSponsor(sponsorData: ArticleViewData.SponsorData, analyticsContext: AcAnalyticsContext.ArticleContext) {
        // The sponsor's page opens as any article link does; a sponsor without a page opens nothing.
        sponsorData.url?.let { navigateToUrl(it, analyticsContext) }
    }

    override fun navigateBack() {
        // A dismiss callback in the navigation data takes precedence. The delegate's navigateBack
        // runs only when onDismiss is null.
        navigationData.onDismiss?.invoke() ?: navigationDelegate?.navigateBack()
    }

    override fun navigateToArticleDetail(
        currentArticleId: String,
        relatedArticles: List<AcRelatedArticle>,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        fromMoreArticle: Boolean
    ) {
        // The controller first asks the view model to switch to that article among the pages it
        // already holds. Only when that returns false is a new detail screen requested from the
        // delegate, and brandOverride is passed along with it.
        if (!viewModel.navigateToPage(
                currentArticleId,
                fromMoreArticle
            )
        ) {
            navigationDelegate?.navigateToArticleDetail(
                currentArticleId,
                relatedArticles,
                analyticsContext,
                brandOverride,
                fromMoreArticle
            )
        }
    }

    override fun navigateToLogin(analyticsContext: AcAnalyticsContext.ArticleContext) {
        navigationDelegate?.navigateToLogin(analyticsContext)
    }

    override fun navigateToSubscription(analyticsContext: AcAnalyticsContext.ArticleContext) {
        navigationDelegate?.navigateToSubscription(analyticsContext)
    }

    override fun navigateToUrl(url: String, analyticsContext: AcAnalyticsContext.ArticleContext) {
        // A null result sends the raw url to the delegate and logs it as EXTERNAL. A non-null deep
        // link goes through openInternalDeepLink and is logged as INTERNAL.
        val deepLink = acDeeplinkUseCase.getDeepLink(url)
        if (deepLink == null) {
            navigationDelegate?.navigateToUrl(url)
            analyticsReceiver.onArticleLink(analyticsContext, url, AcAnalyticsReceiver.AcLinkType.EXTERNAL)
        } else {
            openInternalDeepLink(deepLink, analyticsContext)
        }
    }

    override fun navigateToWifiOnlySetting(analyticsContext: AcAnalyticsContext.ArticleContext) {
        navigationDelegate?.navigateToWifiOnlySetting(analyticsContext)
    }

    override fun openExternalApp(brand: AcBrand) {
        navigationDelegate?.openExternalApp(brand)
    }

    override suspend fun requestLocationPermission(): Boolean {
        // Without a delegate, the permission is reported as not granted.
        return navigationDelegate?.requestLocationPermission() ?: false
    }

    /**
     * The new value goes into the same flow the view model received at construction.
     */
    fun setDark(isDark: Boolean) {
        _darkState.value = isDark
    }

    override fun shareArticle(
        articleTitle: String,
        url: String,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ) {
        // The blocked providers list injected under BLOCKED_SHARING_PROVIDERS goes to the delegate
        // together with the title and url.
        navigationDelegate?.shareArticle(articleTitle, url, blockedSharingProviders)
    }
}
