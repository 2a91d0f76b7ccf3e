/*
 * Lists the actions an article screen reports, each carrying an AcAnalyticsContext.ArticleContext
 * instead of the general context. It mirrors the delegate's actions, but adds analytics to url
 * navigation and sharing, adds sponsor navigation and drops deep links.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.usecase.ArticleViewData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AcMainNavigationListener {
    /**
     * Unlike the delegate method of the same name, this one has no brand override or dismiss
     * callback.
     */
    fun navigateToArticleDetail(
        currentArticleId: String,
        relatedArticles: List<AcRelatedArticle>,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        fromMoreArticle: Boolean = false
    )

    fun navigateToSubscription(analyticsContext: AcAnalyticsContext.ArticleContext)

    fun navigateToWifiOnlySetting(analyticsContext: AcAnalyticsContext.ArticleContext)

    fun navigateToLogin(analyticsContext: AcAnalyticsContext.ArticleContext)

    fun navigateToUrl(url: String, analyticsContext: AcAnalyticsContext.ArticleContext)

    fun shareArticle(
        articleTitle: String,
        url: String,
        analyticsContext: AcAnalyticsContext.ArticleContext
    )

    /** Opens the sponsor's page (its url) from the article's sponsor block. */
    fun navigateToSponsor(sponsorData: ArticleViewData.SponsorData, analyticsContext: AcAnalyticsContext.ArticleContext)

    fun navigateBack()

    fun openExternalApp(brand: AcBrand)

    /**
     * Returns a non-null Boolean, whereas the delegate's version returns Boolean?, so any code
     * bridging the two must turn a null into true or false.
     */
    suspend fun requestLocationPermission(): Boolean
}
