package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.configuration.AcAdvertisementConfiguration
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.player.di.getPlayerModule
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.reactivestreams.Publisher
import org.robolectric.RobolectricTestRunner

/** An article's embedded video: a tap plays it, or opens sign-in while it needs a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class AcVideoEmbedViewModelTest {
    private val logins = mutableListOf<String>()

    private val navigation = object : AcMainNavigationListener {
        override fun navigateToLogin(analyticsContext: AcAnalyticsContext.ArticleContext) {
            logins += analyticsContext.id
        }
        override fun navigateToArticleDetail(
            currentArticleId: String,
            relatedArticles: List<AcRelatedArticle>,
            analyticsContext: AcAnalyticsContext.ArticleContext,
            fromMoreArticle: Boolean,
        ) = Unit
        override fun navigateToSubscription(analyticsContext: AcAnalyticsContext.ArticleContext) = Unit
        override fun navigateToWifiOnlySetting(analyticsContext: AcAnalyticsContext.ArticleContext) = Unit
        override fun navigateToUrl(url: String, analyticsContext: AcAnalyticsContext.ArticleContext) = Unit
        override fun shareArticle(articleTitle: String, url: String, analyticsContext: AcAnalyticsContext.ArticleContext) = Unit
        override fun navigateToSponsor(sponsorData: ArticleViewData.SponsorData, analyticsContext: AcAnalyticsContext.ArticleContext) = Unit
        override fun navigateBack() = Unit
        override fun openExternalApp(brand: AcBrand) = Unit
        override suspend fun requestLocationPermission() = false
    }

    /** No one is signed in. */
    private val signedOut = object : TokenUseCase {
        override fun token(): Publisher<Token> = Publishers.behaviorSubject(Token.NotSet)
        override val currentToken: Token = Token.NotSet
        override fun fetchToken(magicLinkToken: String): Publisher<DataState<Token.Value, Throwable>> = Publishers.never()
        override fun getAccessToken(): Publisher<String> = Publishers.never()
        override fun refreshToken(): Publisher<DataState<Token.Value, Throwable>> = Publishers.never()
        override fun forceRefreshToken(refreshToken: String): Publisher<DataState<Token.Value, Throwable>> = Publishers.never()
    }

    private fun embed(authenticated: Boolean) = AcVideoEmbedViewModelImpl(
        CoroutineScope(Dispatchers.Unconfined),
        ArticleViewData.BodyContent.VideoEmbed(clipId = "clip-7", title = "Highlights", authenticated = authenticated),
        AcAnalyticsContext.ArticleContext(null, "article-1", null, null, null, "Title", null, "/nhl", null, 1, null, null),
        DefaultI18N(),
        signedOut,
        koinApplication { modules(*getPlayerModule("rds", true, false)) }.koin.get<BaseJasperBrandConfigurationBuilder>(),
        navigation,
        AcAdvertisementConfiguration(),
        AcBrand.RDS,
    )

    @Test
    fun aTapPlaysTheClipInTheBrandsLanguageAndResetShowsTheThumbnailAgain() {
        val video = embed(authenticated = false)
        assertEquals(VMDImageDescriptor.Local(AcImageResource.VIDEO_PLAY_ICON), video.playIcon.image)

        video.thumbnailImage.actionBlock()
        assertEquals("clip-7", video.clipId)
        assertEquals("fr", video.playbackLanguage)
        assertTrue(video.thumbnailImage.isHidden && video.playIcon.isHidden)
        assertEquals("Highlights", video.playbackRequestOverrides.customMetadataOverride?.title)

        video.resetEmbed()
        assertNull(video.clipId)
        assertFalse(video.thumbnailImage.isHidden || video.playIcon.isHidden)
        assertEquals(emptyList<String>(), logins)
    }

    @Test
    fun aVideoForSignedInUsersOpensSignInInstead() {
        val video = embed(authenticated = true)
        assertEquals(VMDImageDescriptor.Local(AcImageResource.VIDEO_LOCK_ICON), video.playIcon.image)

        video.thumbnailImage.actionBlock()
        assertNull(video.clipId)
        assertEquals(listOf("article-1"), logins)
    }
}
