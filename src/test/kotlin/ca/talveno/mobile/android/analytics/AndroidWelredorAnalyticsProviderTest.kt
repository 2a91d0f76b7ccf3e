package ca.talveno.mobile.android.analytics

import ca.talveno.mobile.android.common.MultiplatformSettingsWorkaround
import ca.zenvazo.jasper.common.JasperConfigurator
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsConfiguration
import com.evtara.media.sdk.model.configuration.analytics.WelredorAnalyticsConfiguration
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's Welredor provider as the app's analytics start it from the remote configuration: it
 * makes the SDK for the configured project, hands it to the video player, and the events the app
 * tracks through it reach the SDK's server.
 */
@RunWith(RobolectricTestRunner::class)
class AndroidWelredorAnalyticsProviderTest {
    private val projectId = UUID.randomUUID()
    private val published = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                return when {
                    path.endsWith("/cdn/$projectId/config.json") ->
                        json("""{"jitterTimeInSeconds": 0, "eventsPublishIntervalInSeconds": 1}""")
                    path.endsWith("/cdn/$projectId/native-state-sync-v5.json") -> json("""{"queries": {"queries": {}}}""")
                    path.endsWith("/cdn/$projectId/lookalike-models.json") -> json("""{"models": []}""")
                    path.contains("/api/state/") -> json("\"{}\"")
                    path.endsWith("/api/events") -> {
                        synchronized(published) { published += request.body.readUtf8() }
                        MockResponse().setResponseCode(200)
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /** The app's own start of the settings library (its start-up initializer), which the player's settings read. */
    @Before
    fun setUp() {
        MultiplatformSettingsWorkaround.apply(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        System.clearProperty("content.server.url")
        server.shutdown()
    }

    @Test
    fun theConfiguredProjectGetsTheAppsEvents() {
        System.setProperty("content.server.url", server.url("/").toString())
        val provider = AndroidWelredorAnalyticsProvider(RuntimeEnvironment.getApplication())

        provider.initialize(
            Configuration(
                analytics = AnalyticsConfiguration(
                    welredor = WelredorAnalyticsConfiguration(true, projectId.toString(), UUID.randomUUID().toString())
                )
            )
        )
        val welredor = provider.welredor
        assertNotNull(welredor)
        assertSame(welredor, JasperConfigurator.welredorInstance)

        provider.track("article_view", mapOf("article" to mapOf("id" to "a-1", "words" to 300)))

        repeat(3_600) {
            val body = synchronized(published) { published.joinToString() }
            if ("article_view" in body) {
                assertTrue(body, "\"id\":\"a-1\"" in body && "words" !in body)
                return
            }
            Thread.sleep(50)
        }
        throw AssertionError("article_view not published: $published")
    }
}
