package com.welredor.android

import android.net.Uri
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.event.api.model.ClientInfo
import io.reactivex.Observable
import java.util.UUID
import kotlinx.coroutines.flow.flowOf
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
 * The page tracker as the SDK makes it from Welredor (its events reach the server through the SDK's
 * own publisher), and the ad tracker's view, engagement and completion events.
 */
@RunWith(RobolectricTestRunner::class)
class TrackersTest {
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

    @After
    fun tearDown() {
        System.clearProperty("content.server.url")
        server.shutdown()
    }

    @Test
    fun aPageTrackersEventsReachTheServerWithThePage() {
        System.setProperty("content.server.url", server.url("/").toString())
        val welredor = Welredor(RuntimeEnvironment.getApplication(), projectId, UUID.randomUUID())

        val page = PageTrackerFactory(
            welredor,
            EventProperties.from("section" to "hockey"),
            "Scores",
            Uri.parse("app://scores"),
            Uri.parse("app://home"),
        )()
        page.track("ScoreOpened", EventProperties.from("game" to "42"))
        page.close()

        repeat(3_600) {
            val body = synchronized(published) { published.joinToString() }
            if (listOf("PageView", "ScoreOpened", "PageExit").all { it in body }) {
                listOf("\"page_name\":\"Scores\"", "app://scores", "\"section\":\"hockey\"", "\"game\":\"42\"", "time_on_page")
                    .forEach { assertEquals(it, true, it in body) }
                return
            }
            Thread.sleep(50)
        }
        throw AssertionError("page events not published: $published")
    }

    @Test
    fun anAdTrackerReportsItsEngagedTimeAndTheFurthestShareViewed() {
        var now = 1_000L
        val sent = mutableListOf<Pair<String, Map<String, Any>?>>()
        val events = object : ContextualEventTracker {
            override fun track(eventName: String, properties: EventProperties?, clientInfo: ClientInfo, viewId: String?, eventType: EventType) {
                assertEquals("ad-view", viewId)
                sent += eventName to properties?.toMap()
            }

            override fun track(eventName: String, clientInfo: ClientInfo, viewId: String?, eventType: EventType) =
                track(eventName, null, clientInfo, viewId, eventType)
        }
        val ad = AdTrackerImpl(
            durationMs = 30_000,
            viewId = ViewId("ad-view"),
            clientContextProvider = object : ClientContextProvider {
                override fun clientInfo() = ClientInfo("agent", "android")
                override fun viewId(): String? = null
            },
            adProperties = AdTracker.AdProperties(title = "Spot", durationInSeconds = 30),
            eventTracker = events,
            eventProperties = null,
            viewEventName = "VideoAdView",
            clickedEventName = "VideoAdClicked",
            engagementEventName = "VideoAdEngagement",
            completionEventName = "VideoAdCompletion",
            configProvider = object : ConfigProvider {
                override val configuration = Observable.just(SdkConfiguration())
                override val configurationFlow = flowOf(SdkConfiguration())
            },
            configTimeoutMs = 500,
            currentTimeFunction = { now },
        )

        ad.play(0)
        now += 6_000
        ad.pause()
        ad.play(null)
        now += 9_000
        ad.completion()

        assertEquals(listOf("VideoAdView", "VideoAdEngagement", "VideoAdCompletion"), sent.map { it.first })
        assertEquals("Spot", (sent[0].second?.get("ad") as Map<*, *>)["title"])
        assertEquals(6_000L, sent[1].second?.get("engaged_time"))
        assertEquals(15_000L, sent[2].second?.get("engaged_time"))
        assertEquals(0.5f, sent[2].second?.get("content_percentage_viewed"))
    }
}
