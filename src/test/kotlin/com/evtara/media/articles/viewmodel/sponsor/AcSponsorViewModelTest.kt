package com.evtara.media.articles.viewmodel.sponsor

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** An article's sponsor block: shown with sponsor data, its logo following dark mode, a tap opening the sponsor. */
class AcSponsorViewModelTest {
    private val opened = mutableListOf<ArticleViewData.SponsorData>()

    private val navigation = object : AcMainNavigationListener {
        override fun navigateToSponsor(sponsorData: ArticleViewData.SponsorData, analyticsContext: AcAnalyticsContext.ArticleContext) {
            opened += sponsorData
        }
        override fun navigateToArticleDetail(
            currentArticleId: String,
            relatedArticles: List<AcRelatedArticle>,
            analyticsContext: AcAnalyticsContext.ArticleContext,
            fromMoreArticle: Boolean,
        ) = Unit
        override fun navigateToSubscription(analyticsContext: AcAnalyticsContext.ArticleContext) = Unit
        override fun navigateToWifiOnlySetting(analyticsContext: AcAnalyticsContext.ArticleContext) = Unit
        override fun navigateToLogin(analyticsContext: AcAnalyticsContext.ArticleContext) = Unit
        override fun navigateToUrl(url: String, analyticsContext: AcAnalyticsContext.ArticleContext) = Unit
        override fun shareArticle(articleTitle: String, url: String, analyticsContext: AcAnalyticsContext.ArticleContext) = Unit
        override fun navigateBack() = Unit
        override fun openExternalApp(brand: AcBrand) = Unit
        override suspend fun requestLocationPermission() = false
    }

    private val context = AcAnalyticsContext.ArticleContext(null, "article-1", null, null, null, "Title", null, "/nhl", null, 1, null, null)

    private fun sponsor(sponsorData: ArticleViewData.SponsorData?, isDark: MutableStateFlow<Boolean> = MutableStateFlow(false)) =
        AcSponsorViewModelImpl(
            CoroutineScope(Dispatchers.Unconfined),
            navigation,
            context,
            ArticleViewData(articleId = "article-1", sponsorData = sponsorData),
            isDark,
        )

    @Test
    fun sponsoredArticleShowsItsSponsorAndOpensItOnTap() {
        val data = ArticleViewData.SponsorData(name = "Acme", label = "Presented by", logoLight = "https://img/light.png", logoDark = "https://img/dark.png")
        val isDark = MutableStateFlow(false)
        val model = sponsor(data, isDark)

        assertFalse(model.isHidden)
        assertEquals("Presented by", model.label.text)
        assertEquals("Acme", model.logo.contentDescription)
        assertEquals(VMDImageDescriptor.Remote("https://img/light.png"), model.logo.image)
        isDark.value = true
        assertEquals(VMDImageDescriptor.Remote("https://img/dark.png"), model.logo.image)

        model.actionBlock?.invoke()
        assertEquals(listOf(data), opened)
    }

    @Test
    fun articleWithoutSponsorHidesTheBlockAndATapDoesNothing() {
        val model = sponsor(null)

        assertTrue(model.isHidden)
        assertTrue(model.label.isHidden)
        model.actionBlock?.invoke()
        assertTrue(opened.isEmpty())
    }

    @Test
    fun sponsorWithoutLabelKeepsItsLogo() {
        val model = sponsor(ArticleViewData.SponsorData(name = "Acme", logoLight = "https://img/light.png"))

        assertFalse(model.isHidden)
        assertTrue(model.label.isHidden)
        assertFalse(model.logo.isHidden)
    }
}
