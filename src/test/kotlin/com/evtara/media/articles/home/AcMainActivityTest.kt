package com.evtara.media.articles.home

import android.content.Context
import android.os.Looper
import android.provider.Settings
import ca.talveno.mobile.android.composeDescriptions
import ca.talveno.mobile.android.composeTexts
import ca.talveno.mobile.android.launch.NoCastContext
import ca.talveno.mobile.android.tapText
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.cast.JasperCastService
import com.evtara.media.articles.configuration.AcConfiguration
import com.evtara.media.articles.idleMainLooperUntil
import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.articles.startArticlesKoin
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.viewmodel.main.AcArticleStateViewModel
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The article screen as a host opens it: the article read from the ArcXP content API, its title and body shown (an
 * article the API does not have: the error state with its retry; a pager of two: the swipe tutorial); its bookmark
 * button (with bookmarks on in the articles' configuration) bookmarks it.
 * No Cast device is around: the Cast framework (a Google Play service) gives no context.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NoCastContext::class], instrumentedPackages = [NoCastContext.PACKAGE])
class AcMainActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private var controller: ActivityController<AcMainActivity>? = null

    private val story = """{"_id":"a1","type":"story","headlines":{"basic":"Leafs win in overtime"},
        "content_elements":[{"type":"text","content":"The game went to overtime."},{"type":"text","content":"The winner came late."}]}"""

    @Before
    fun start() {
        // No cast service, as in a new process: an earlier test's app leaves its own, on that test's application.
        JasperConfiguration.castService = JasperCastService.none
        startArticlesKoin(
            context,
            server,
            mapOf("/feeds/article/?_id=a1" to """{"story":$story}""", "/view/v1/search/stories/by-id" to """{"data":$story}"""),
        )
    }

    /** The article screen leaves with its test: no frame of its stays pending for a later test's compositions. */
    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theArticleFromTheContentApiIsShown() {
        val intent = AcMainActivity.intent(context, AcMainNavigationData(initialArticleId = "a1"))
        val activity = Robolectric.buildActivity(AcMainActivity::class.java, intent).also { controller = it }.setup().get()
        // The page asks for its article as it shows; the content API answers on another thread, which posts the article
        // to the main looper. Then the frames that compose the article's list as its items arrive are drawn.
        val page = activity.viewModel.articles.elements.single()
        idleMainLooperUntil { page.articleState is AcArticleStateViewModel.Data }
        var texts = composeTexts(activity.window.decorView)
        idleMainLooperUntil {
            texts = composeTexts(activity.window.decorView)
            "The winner came late." in texts.joinToString("\n")
        }

        assertTrue(texts.toString(), "Leafs win in overtime" in texts)
        val body = texts.joinToString("\n")
        assertTrue(texts.toString(), body.indexOf("The game went to overtime.") in 0 until body.indexOf("The winner came late."))
    }

    @Test
    fun aPagerOfTwoArticlesShowsItsSwipeTutorialWithItsChevrons() {
        // animations off, as on a device set up for tests: the chevrons loop without end
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val intent = AcMainActivity.intent(context, AcMainNavigationData(initialArticleId = "a1", articlesIds = listOf("a1", "a2")))
        val view = Robolectric.buildActivity(AcMainActivity::class.java, intent).also { controller = it }.setup().get().window.decorView
        // the chevrons are the articles' Lottie animation, which the article theme provides
        idleMainLooperUntil { "ac_article_swipe_navigation_tutorial" in composeTexts(view) }

        assertTrue(composeTexts(view).toString(), "ac_article_swipe_navigation_tutorial" in composeTexts(view))
    }

    @Test
    fun anArticleTheContentApiDoesNotHaveShowsTheErrorStateWithItsRetry() {
        val intent = AcMainActivity.intent(context, AcMainNavigationData(initialArticleId = "gone"))
        val activity = Robolectric.buildActivity(AcMainActivity::class.java, intent).also { controller = it }.setup().get()
        val page = activity.viewModel.articles.elements.single()
        // the error state is sized by the screen's dimensions, which the article theme provides
        idleMainLooperUntil { "ac_retry_button" in composeTexts(activity.window.decorView) }

        assertTrue(page.articleState is AcArticleStateViewModel.Error)
    }

    @Test
    fun theBookmarkButtonKeepsTheArticleAndSaysSo() {
        KoinPlatform.getKoin().get<AcConfigurationRepository>().setConfiguration(AcConfiguration(bookmarkArticlesEnabled = true))
        val intent = AcMainActivity.intent(context, AcMainNavigationData(initialArticleId = "a1"))
        val view = Robolectric.buildActivity(AcMainActivity::class.java, intent).also { controller = it }.setup().get().window.decorView
        idleMainLooperUntil { "ac_bookmark_button_accessibility" in composeDescriptions(view) }

        tapText(view, "ac_bookmark_button_accessibility")
        idleMainLooperUntil { "ac_bookmark_added_message" in composeTexts(view) }

        assertTrue(KoinPlatform.getKoin().get<AcBookmarkUseCase>().isBookmarked("a1"))
        assertTrue(composeDescriptions(view).toString(), "ac_unbookmark_button_accessibility" in composeDescriptions(view))
    }
}
