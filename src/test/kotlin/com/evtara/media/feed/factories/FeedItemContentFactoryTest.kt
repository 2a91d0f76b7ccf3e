package com.evtara.media.feed.factories

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.repository.impl.AcBookmarkStatusRepositoryImpl
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.usecase.AcBookmarkUseCaseImpl
import com.evtara.media.feed.configuration.FeedConfiguration
import com.evtara.media.feed.di.FeedModule
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.usecase.model.FeedImageAspectRatio
import com.evtara.media.feed.usecase.model.FeedSettings
import com.evtara.media.feed.usecase.model.StandardListLayout
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.I18N
import com.russhwolf.settings.SharedPreferencesSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** A feed's items turned into the content its lists show, by the factory the feed module registers. */
@RunWith(RobolectricTestRunner::class)
class FeedItemContentFactoryTest {
    private val navigations = mutableListOf<String>()

    private fun <T> recorder(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args ->
            navigations += method.name + (args?.joinToString(prefix = "(", postfix = ")") ?: "")
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        }
    )

    private val bookmarks: AcBookmarkUseCase = AcBookmarkUseCaseImpl(
        AcBookmarkStatusRepositoryImpl(
            SharedPreferencesSettings(RuntimeEnvironment.getApplication().getSharedPreferences("feed", 0))
        ),
        recorder(AcAnalyticsReceiver::class.java),
    )

    private val koin = koinApplication {
        modules(FeedModule().module, module {
            single<I18N> { DefaultI18N() }
            single { bookmarks }
        })
    }.koin

    private val factory = koin.get<FeedItemContentFactory> { FeedItemContentFactory.parameters(CoroutineScope(Dispatchers.Unconfined)) }

    private val everything = object : FeedSettings {
        override val imageRatio = FeedImageAspectRatio.Ratio(16, 9)
        override val showByline = true
        override val showDate = false
        override val showDescription = true
        override val showHeadline = true
        override val showImage = true
        override val showOverline = true
    }

    private fun video(isLoggedIn: Boolean) = FeedCollectionItem.Video(
        "Goal of the night", null, null, null, "NHL", null, "vc-9", 9, null, null, 95_000, shareUrl = null,
        isLive = false, isLocked = true, isLoggedIn = isLoggedIn, entitlements = listOf("tsn-plus"),
    )

    @Test
    fun anArticleOfARotatorListReadsAsOneRowAndItsBookmarkToggles() {
        koin.get<FeedConfigurationRepository>().setConfiguration(FeedConfiguration(bookmarkArticlesEnabled = true))
        val article = FeedCollectionItem.Article("a-1", "Storm", null, "", null, "Weather", null, null, listOf("Staff"))
        val content = factory.createFeedItemContent(article, 2, everything, StandardListLayout.Rotator(false), recorder(PageFeedViewNavigationListener::class.java))

        assertEquals(2, content.index)
        assertEquals("Weather", content.overline)
        assertNull(content.description)
        assertEquals("Staff", content.byline)
        assertEquals(FeedAspectRatio.Ratio(16f / 9), content.promoImage?.image?.aspectRatio)
        // Rotator headlines always take three lines, on phones and tablets alike.
        assertEquals(listOf(3, 3, 3), content.styles.map { it.styles.headline?.minLines })
        assertTrue(content.accessibility?.label.orEmpty().startsWith("Storm, Weather"))

        content.bookmarkButton!!.action()
        assertTrue(bookmarks.isBookmarked("a-1"))
        content.navigationAction()
        assertEquals("navigateToArticleDetailsFromFeed([], a-1)", navigations.last())
    }

    @Test
    fun aLockedVideoAsksForSignInThenForASubscription() {
        val listener = recorder(PageFeedViewNavigationListener::class.java)
        factory.createFeedItemContent(video(isLoggedIn = false), 0, everything, StandardListLayout.Standard(false), listener).navigationAction()
        factory.createFeedItemContent(video(isLoggedIn = true), 0, everything, StandardListLayout.Standard(false), listener).navigationAction()

        assertEquals(listOf("navigateToLogin", "navigateToSubscription([tsn-plus])"), navigations)
    }
}
