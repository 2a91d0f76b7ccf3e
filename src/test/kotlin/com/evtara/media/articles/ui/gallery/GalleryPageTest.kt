package com.evtara.media.articles.ui.gallery

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.compositionContext
import ca.talveno.mobile.android.composeTexts
import com.evtara.media.articles.idleMainLooperUntil
import com.evtara.media.articles.startArticlesKoin
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageNavigationData
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageNavigationDelegate
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModel
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullScreenNavigationData
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenViewModel
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryImage
import com.evtara.media.utils.ui.ScreenDimensionsProvider
import java.lang.reflect.Proxy
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A photo gallery as the host opens it through Koin: read from the ArcXP content API, its title, description and page number shown. */
@RunWith(RobolectricTestRunner::class)
class GalleryPageTest {
    private val server = MockWebServer()
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java)

    /**
     * The gallery leaves with its test: its screen's recomposer shuts down once its composition's work has ended (its
     * images' loads, which end on other threads and come back to Compose's main dispatcher). What they posted after the
     * test would go with the main looper's queue, which Robolectric empties between tests, and leave that dispatcher
     * (one for all tests in the sandbox) waiting for it: no later test's composition would recompose.
     */
    @After
    fun stop() {
        val screen = controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val recomposer = screen?.compositionContext as? Recomposer
        controller.pause().stop().destroy()
        idleMainLooperUntil { recomposer == null || recomposer.currentState.value == Recomposer.State.ShutDown }
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theGalleryFromTheContentApiIsShown() {
        val gallery = """{"_id":"g1","type":"gallery","headlines":{"basic":"Best saves of the week"},"description":{"basic":"Ten saves."},
            "content_elements":[{"type":"image","_id":"i1","url":"${server.url("/i1.jpg")}","caption":"A glove save"},
            {"type":"image","_id":"i2","url":"${server.url("/i2.jpg")}","caption":"A pad save"}]}"""
        startArticlesKoin(RuntimeEnvironment.getApplication(), server, mapOf("/feeds/article/?_id=g1" to """{"story":$gallery}"""))
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AcGalleryPageNavigationDelegate::class.java)) { _, method, _ ->
            error(method.name)
        } as AcGalleryPageNavigationDelegate
        val viewModel = KoinPlatform.getKoin().get<AcGalleryPageViewModel> {
            AcGalleryPageViewModel.parameters(delegate, AcGalleryPageNavigationData.Standalone("g1"))
        }
        val activity = controller.setup().get()
        activity.setContent { ScreenDimensionsProvider { ArticleTheme { GalleryPage(viewModel) } } }

        var texts = composeTexts(activity.window.decorView)
        idleMainLooperUntil {
            texts = composeTexts(activity.window.decorView)
            "Best saves of the week" in texts
        }

        assertTrue(texts.toString(), texts.containsAll(listOf("Best saves of the week", "Ten saves.", "1/2")))
    }

    @Test
    fun theFullscreenGalleryOpensWithoutAnAnalyticsContext() {
        startArticlesKoin(RuntimeEnvironment.getApplication(), server, emptyMap())
        val image = AcGalleryImage("i1", "https://img.example/i1.jpg", "https://img.example/i1.jpg", "A glove save")
        val viewModel = KoinPlatform.getKoin().get<AcGalleryFullscreenViewModel> {
            AcGalleryFullscreenViewModel.parameters(AcGalleryFullScreenNavigationData(listOf(image), "g1", "g1", 0, {}, {}))
        }

        assertEquals("1/1", viewModel.counter.value)
    }
}
