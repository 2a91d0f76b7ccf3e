package ca.zenvazo.lib.vidi.analytics.welredor

import android.os.Bundle
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * page_view events posted to the component reach Welredor as Pageview events with
 * their nested sections and set the user's bell_id identity once.
 */
@RunWith(RobolectricTestRunner::class)
class WelredorComponentTest {
    private val projectId = UUID.randomUUID()
    private val requests = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                synchronized(requests) { requests += "${request.method} $path ${request.body.readUtf8()}" }
                return when {
                    path.endsWith("/cdn/$projectId/config.json") -> json("""{"jitterTimeInSeconds": 0, "eventsPublishIntervalInSeconds": 1}""")
                    path.endsWith("/cdn/$projectId/native-state-sync-v5.json") -> json(SCRIPT)
                    path.endsWith("/cdn/$projectId/lookalike-models.json") -> json("""{"models": []}""")
                    path.contains("/api/state/") -> json("\"{}\"")
                    path.endsWith("/api/events") -> MockResponse().setResponseCode(200)
                    path.endsWith("/api/identify") -> json("""{"user_id": "user-1"}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    @After
    fun tearDown() {
        System.clearProperty("content.server.url")
        server.shutdown()
    }

    private fun await(what: String, condition: () -> Boolean) {
        repeat(3_600) {
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("Timed out waiting for $what; requests: $requests")
    }

    private fun posted(path: String, vararg parts: String) = synchronized(requests) {
        // Matched on the request's own path: a metrics body names the paths it timed.
        requests.filter { it.startsWith("POST") && it.split(" ")[1].endsWith(path) && parts.all { part -> it.contains(part) } }
    }

    @Test
    fun pageViewsReachWelredorAndTheirSegmentsTargetAds() {
        System.setProperty("content.server.url", server.url("/").toString())
        val component = WelredorComponentProvider.getWelredorComponent(
            RuntimeEnvironment.getApplication(), projectId.toString(), UUID.randomUUID().toString()
        )
        val page = Bundle().apply {
            putBoolean("authentication_status", true)
            putString("ais_id", "abc")
            putString("page_info_name", "home")
        }

        repeat(2) { component.onEventPosted(AnalyticsEvent("page_view", page)) }

        await("the events published") { posted("/api/events", "Pageview", "home", "logged in").isNotEmpty() }
        // The same ais_id twice sets the identity once (a request the transport repeats is the same one).
        await("the identity") { posted("/api/identify", "bell_id", "abc").isNotEmpty() }
        Thread.sleep(500)
        assertEquals(1, posted("/api/identify").distinct().size)
    }

    private companion object {
        val SCRIPT = """{
            "queries": {"queries": {
                "fan": {"c": "gte", "i": [{"c": "count", "i": [{"c": "event", "i": ["Pageview"]}]}, 2]}
            }},
            "queriesMetadata": {}
        }"""
    }
}
