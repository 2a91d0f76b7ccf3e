package ca.talveno.mobile.android.article

import android.content.Context
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.di.modules.TsnModule
import ca.talveno.mobile.android.di.modules.TsnModule_ProvidesArticleRepositoryFactory
import ca.talveno.mobile.android.di.modules.TsnModule_ProvidesArticleServiceFactory
import ca.talveno.mobile.android.domain.article.interactor.GetArticleContentUseCase_Factory
import ca.talveno.mobile.android.domain.common.Response
import ca.talveno.mobile.android.waitFor
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.environment.SportsEnvironmentQA
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.DynamicUrlsConfiguration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The article screen's view model over the app's own graph (TsnModule's content service and
 * repository, the article use case): the article is asked for at the configuration's content url
 * and its title and body reach the screen's live data.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        ReflectionHelpers.setStaticField(App::class.java, "instance", null)
    }

    /** An App attached to the test's context, as the running app's (its configuration loaded; nothing started with it). */
    private fun app(configuration: Configuration): App = App().also {
        ReflectionHelpers.callInstanceMethod<Any>(it, "attach", ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()))
        ReflectionHelpers.setStaticField(App::class.java, "instance", it)
        ReflectionHelpers.setField(it, "currentConfiguration", configuration)
    }

    @Test
    fun theArticleAtTheConfiguredContentUrlIsLoaded() {
        server.enqueue(
            MockResponse().setBody(
                """{"data": {"id": "a-1", "title": "Late goal wins it", "publishingDate": "2026-03-01T18:30:00.000+0000",
                   "body": "The game went to overtime.", "images": []}}"""
            )
        )
        val app = app(Configuration(dynamicUrls = DynamicUrlsConfiguration.Value(content = server.url("/").toString() + "content/{id}")))
        val module = TsnModule()
        val repository = TsnModule_ProvidesArticleRepositoryFactory.create(
            module, { app }, TsnModule_ProvidesArticleServiceFactory.create(module) { SportsEnvironmentQA(Brands.TSN) }
        )
        val viewModel = ArticleViewModel_Factory.newInstance(GetArticleContentUseCase_Factory.create(repository).get())

        viewModel.setPrimaryArticleId("a-1")
        waitFor { viewModel.primaryLiveData.value?.takeIf { it.state == Response.State.SUCCESS } }

        assertEquals("/content/a-1", server.takeRequest().path)
        val article = viewModel.primaryLiveData.value!!.data
        assertEquals("Late goal wins it", article.title)
        assertEquals("The game went to overtime.", article.body)
    }
}
