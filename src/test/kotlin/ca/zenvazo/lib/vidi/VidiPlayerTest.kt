package ca.zenvazo.lib.vidi

import android.app.Activity
import android.os.Looper
import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.vidi.config.PlayRequest
import ca.zenvazo.lib.vidi.video.VidiError
import ca.zenvazo.lib.vidi.video.VidiErrorType
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Vidi player's start: a request before the brand config has loaded is halted; once it has,
 * the content's metadata is fetched from the content API, and its outcome reaches the listeners
 * (no player view attached, an authentication request for a 401, the API's error otherwise).
 */
@RunWith(RobolectricTestRunner::class)
class VidiPlayerTest {
    private val server = MockWebServer()
    private var contentAnswer = MockResponse().setBody("""{"Id":1234,"Name":"Highlights","Type":"clip"}""")

    private val brandConfig = """{"capi":{"destinationCode":"tsn_web","enableJwt":false,"enablePlaybackEndpoint":false},
        "ad":{"mobile":{"masterTag":{"iu":"/5479"}},"loadVideoTimeoutInSeconds":8,"descriptionUrl":""},
        "analytics":{},"user":{"concurrencyPulse":30000,"enableConcurrentStreamingLimit":false},
        "chromecast":{"isEnabled":0,"configPath":""},"general":{"brandName":"TSN","channel":"tsn"},
        "player":{"language":"en","upnextOffset":45,"upnextDuration":15,"enableVtt":false,"isVODAdsEnabled":0,
            "isBlackoutEnabled":false,"bookmarkingPulse":0}}"""

    @Before
    fun setUp() {
        val platform = "/capi/destinations/tsn_web/platforms/android"
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                // Answered a moment later, so the first request is made before the config has loaded.
                "/config/brand.json" -> MockResponse().setBody(brandConfig).setHeadersDelay(300, TimeUnit.MILLISECONDS)
                "/capi/destinations/tsn_web" -> MockResponse().setBody("""{"Code":"tsn_web"}""")
                "$platform/contents/1234" -> contentAnswer
                "$platform/contents/1234/contentpackages" -> MockResponse().setBody("""{"Items":[{"Id":55,"Name":"English"}]}""")
                "$platform/contents/1234/contentpackages/55" ->
                    MockResponse().setBody("""{"Id":55,"Name":"English","Duration":30.0,"ManifestHost":"media.local"}""")
                "$platform/contents/1234/contentpackages/55/manifest.mpd" -> MockResponse().setBody("<MPD/>")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private class Events : VidiPlayer.EventListener {
        val errors: MutableList<VidiError> = Collections.synchronizedList(mutableListOf())
        var ready = false
        var authenticationRequired = 0
        var started = 0
        override fun onReadyToPlay() { ready = true }
        override fun onPlayerError(error: VidiError) { errors += error }
        override fun onVideoAuthenticationRequired() { authenticationRequired++ }
        override fun onVideoPlaybackStart(contentId: Int) { started++ }
    }

    private fun until(condition: () -> Boolean) {
        repeat(7_200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    private fun start(events: Events): Pair<VidiPlayer, Activity> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val configuration = VidiConfiguration(
            baseUrl = server.url("/capi").toString(),
            destination = "tsn_web",
            brand = Brand.TSN,
            brandConfigUrl = server.url("/config/brand.json").toString()
        )
        return VidiPlayer(configuration, activity, events) to activity
    }

    private fun request(activity: Activity) = PlayRequest.Builder().setActivity(activity).setContentId(1234).build()

    @Test
    fun aRequestBeforeTheBrandConfigIsHaltedAndOneAfterLoadsTheContent() {
        val events = Events()
        val (player, activity) = start(events)
        player.playVideo(request(activity))
        assertEquals(listOf(VidiErrorType.BRAND_CONFIG_LOAD_FAILURE), events.errors.map { it.type })

        until { events.ready }
        player.playVideo(request(activity))
        until { events.errors.size > 1 }

        // The metadata loaded, but no player view took it.
        assertEquals(VidiError.NO_VIEW_ATTACHED_ERROR, events.errors.last())
        assertEquals(0, events.started)
    }

    @Test
    fun theContentApisRefusalAsksForAuthenticationOrNamesTheError() {
        val events = Events()
        val (player, activity) = start(events)
        until { events.ready }

        contentAnswer = MockResponse().setResponseCode(401).setBody("""{"code":401.0,"message":"Sign in"}""")
        player.playVideo(request(activity))
        until { events.authenticationRequired > 0 }
        assertEquals(1, events.authenticationRequired)

        contentAnswer = MockResponse().setResponseCode(403).setBody("""{"code":403.72,"message":"Not available here"}""")
        player.playVideo(request(activity))
        until { events.errors.isNotEmpty() }
        val error = events.errors.single()
        assertEquals(VidiErrorType.CAPI_ERROR, error.type)
        assertEquals(403.72, error.code, 0.0)
        assertTrue(error.message.isNotEmpty())
    }
}
