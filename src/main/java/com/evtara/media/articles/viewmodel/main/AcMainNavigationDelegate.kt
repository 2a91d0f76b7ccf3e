/*
 * Declares the navigation and sharing actions that the main article flow asks its host to carry
 * out, building on the declarative view-model navigation delegate. Unlike the listener interface,
 * these methods take the general analytics context, and sharing takes the providers to block
 * rather than an analytics context.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AcMainNavigationDelegate : VMDNavigationDelegate {
    /**
     * These defaults apply when callers use this interface type. Kotlin does not let overriding
     * implementations declare their own default values.
     */
    fun navigateToArticleDetail(
        currentArticleId: String,
        relatedArticles: List<AcRelatedArticle>,
        analyticsContext: AcAnalyticsContext,
        brandOverride: AcBrand? = null,
        fromMoreArticle: Boolean = false,
        onDismiss: (() -> Unit)? = null
    )

    fun navigateToSubscription(analyticsContext: AcAnalyticsContext)

    fun navigateToWifiOnlySetting(analyticsContext: AcAnalyticsContext)

    fun navigateToLogin(analyticsContext: AcAnalyticsContext)

    fun navigateToUrl(url: String)

    fun shareArticle(
        articleTitle: String,
        url: String,
        blockedSharingProviders: List<AcSharingProvider>
    )

    /**
     * Deep links exist only here; the listener interface has no counterpart.
     */
    fun navigateToDeepLink(deepLink: String, analyticsContext: AcAnalyticsContext)

    fun navigateBack()

    fun openExternalApp(brand: AcBrand)

    /**
     * Suspends until an answer is available. The Boolean? result means callers must handle null as
     * well as true and false.
     */
    suspend fun requestLocationPermission(): Boolean?
}
