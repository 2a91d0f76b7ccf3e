package com.welredor.android

import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The SDK as the app makes it (Welredor(context, projectId, apiKey)), against a local server that
 * serves the project's configuration and query script: events tracked through it put the user in
 * the script's segments, whose activations then target ads, and reach the server.
 */
@RunWith(RobolectricTestRunner::class)
class WelredorTest {
    private val projectId = UUID.randomUUID()
    private val requests = mutableListOf<String>()
    private var config = """{"jitterTimeInSeconds": 0, "eventsPublishIntervalInSeconds": 1}"""
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                synchronized(requests) { requests += "${request.method} $path ${request.body.readUtf8()}" }
                return when {
                    path.endsWith("/cdn/$projectId/config.json") -> json(config)
                    path.endsWith("/cdn/$projectId/native-state-sync-v5.json") -> json(SCRIPT)
                    path.endsWith("/cdn/$projectId/lookalike-models.json") -> json("""{"models": []}""")
                    path.contains("/api/state/") -> json("\"{}\"")
                    path.endsWith("/api/events") -> MockResponse().setResponseCode(200)
                    path.endsWith("/api/identify") -> json("""{"user_id": "user-2"}""")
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

    private fun welredor(): Welredor {
        System.setProperty("content.server.url", server.url("/").toString())
        return Welredor(RuntimeEnvironment.getApplication(), projectId, UUID.randomUUID())
    }

    private fun Welredor.views(count: Int) = repeat(count) { eventTracker().track("page_view", EventProperties.from("page" to "p$it")) }

    private fun requested(part: String) = synchronized(requests) { requests.any { it.contains(part) } }

    @Test
    fun trackedEventsPutTheUserInTheScriptsSegments() {
        val welredor = welredor()

        welredor.views(2)

        await("the fan segment") { welredor.currentSegments == listOf("fan") }
        assertEquals(listOf("sports"), welredor.currentActivations["dfp"])
        assertTrue(welredor.currentUserId().isNotEmpty())
        await("the events published") {
            synchronized(requests) { requests.any { it.startsWith("POST") && it.contains("/api/events") && it.contains("page_view") } }
        }
    }

    @Test
    fun aConfigurationThatDisablesThisSdkVersionKeepsItStopped() {
        config = """{"jitterTimeInSeconds": 0, "disableSdk": ["1.10.*"]}"""
        val welredor = welredor()
        welredor.views(2)

        await("the configuration") { requested("config.json") }
        Thread.sleep(1000)
        assertTrue(welredor.currentSegments.isEmpty())
        assertTrue(requests.toString(), !requested("native-state-sync") && !requested("/api/events"))
    }

    private companion object {
        val SCRIPT = """{
            "queries": {"queries": {
                "fan": {"c": "gte", "i": [{"c": "count", "i": [{"c": "event", "i": ["page_view"]}]}, 2]},
                "superfan": {"c": "gte", "i": [{"c": "count", "i": [{"c": "event", "i": ["page_view"]}]}, 3]}
            }},
            "queriesMetadata": {"fan": {"activations": {"dfp": ["sports"]}}}
        }"""
    }
}
