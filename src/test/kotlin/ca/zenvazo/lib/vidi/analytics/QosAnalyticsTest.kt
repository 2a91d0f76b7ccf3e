package ca.zenvazo.lib.vidi.analytics

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.mediarouter.media.MediaRouter
import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.brand.network.LanguageDeserializer
import ca.zenvazo.lib.vidi.VidiConfiguration
import ca.zenvazo.lib.vidi.VidiPlayer
import ca.zenvazo.lib.vidi.config.PlayRequest
import ca.zenvazo.lib.vidi.view.VidiPlayerView
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.NewRelic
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The New Relic QoS analytics, as the Vidi player starts them: the brand config turns them on,
 * and playing a content records its video actions with the content's attributes.
 */
@RunWith(RobolectricTestRunner::class)
class QosAnalyticsTest {
    private val server = MockWebServer()

    private val brandConfig = """{"capi":{"destinationCode":"tsn_web","enableJwt":false,"enablePlaybackEndpoint":false,
            "extensions":{"mpd":{"drmServer":{"url":"URL/license","serverCertificateUrl":"URL/certificate"}}}},
        "ad":{"mobile":{"masterTag":{"iu":"/5479"}},"loadVideoTimeoutInSeconds":8,"descriptionUrl":""},
        "analytics":{"qos":{"isEnabled":true,"adsTracking":false,"heartbeatFrequency":30000,"activePercentage":1.0}},
        "user":{"concurrencyPulse":30000,"enableConcurrentStreamingLimit":false},
        "chromecast":{"isEnabled":0,"configPath":""},"general":{"brandName":"TSN","channel":"tsn"},
        "player":{"language":"en","upnextOffset":45,"upnextDuration":15,"enableVtt":false,"isVODAdsEnabled":0,
            "showCellularStreamingMessage":0,"isEpisodeListEnabled":false,"isVideoDescriptionEnabled":false,
            "isBlackoutEnabled":false,"bookmarkingPulse":0}}"""

    private val manifest = """<?xml version="1.0"?>
        <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT30S" minBufferTime="PT2S">
          <Period><AdaptationSet mimeType="video/mp4"><Representation id="1" bandwidth="500000" codecs="avc1.42c01e" width="640" height="360">
            <BaseURL>video.mp4</BaseURL></Representation></AdaptationSet></Period></MPD>"""

    @Before
    fun setUp() {
        val platform = "/capi/destinations/tsn_web/platforms/android"
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/config/brand.json" -> MockResponse().setBody(brandConfig.replace("URL", server.url("/drm").toString()))
                "/capi/destinations/tsn_web" -> MockResponse().setBody("""{"Code":"tsn_web"}""")
                "$platform/contents/1234" -> MockResponse().setBody("""{"Id":1234,"Name":"Highlights","Type":"clip"}""")
                "$platform/contents/1234/contentpackages" -> MockResponse().setBody("""{"Items":[{"Id":55,"Name":"English"}]}""")
                "$platform/contents/1234/contentpackages/55" ->
                    MockResponse().setBody("""{"Id":55,"Name":"English","Duration":30.0,"ManifestHost":"media.local"}""")
                "$platform/contents/1234/contentpackages/55/constraints" -> MockResponse().setBody("""{"Blackout":{"IsAllowed":true}}""")
                "$platform/contents/1234/contentpackages/55/manifest.mpd" -> MockResponse().setBody(manifest)
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
        MediaRouter.resetGlobalRouter()
        // An agent without a token is not started: the next test finds it as before.
        NewRelic.withApplicationToken("").start(null)
    }

    private fun until(condition: () -> Boolean) {
        repeat(7_200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    private fun videoActions(since: Int) =
        NewRelic.getRecordedEvents().drop(since).filter { it["eventType"] == "VideoAction" }

    @Test
    fun playingAContentRecordsItsVideoActionsWithTheContentsAttributes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        NewRelic.withApplicationToken("token").start(activity)
        val before = NewRelic.getRecordedEvents().size

        var ready = false
        val configuration = VidiConfiguration(
            baseUrl = server.url("/capi").toString(),
            destination = "tsn_web",
            brand = Brand.TSN,
            brandConfigUrl = server.url("/config/brand.json").toString()
        )
        val player = VidiPlayer(configuration, activity, object : VidiPlayer.EventListener {
            override fun onReadyToPlay() { ready = true }
        })
        until { ready }
        val view = VidiPlayerView(activity)
        activity.setContentView(view)
        view.setPlayer(player)

        player.playVideo(PlayRequest.Builder().setActivity(activity).setContentId(1234).build())
        until { videoActions(before).any { it["actionName"] == "PLAYER_READY" } }

        val playerReady = videoActions(before).first { it["actionName"] == "PLAYER_READY" }
        assertEquals("1234", playerReady["assetId"])
        assertEquals("VOD", playerReady["assetType"])
        assertEquals("WiFi", playerReady["networkType"])
        assertEquals("user_triggered", playerReady["playMethod"])
        player.release()
        assertTrue(videoActions(before).isNotEmpty())
    }

    @Test
    fun aQosConfigGivingOnlyItsSwitchKeepsTheDefaultSamplingAndHeartbeat() {
        val config = GsonBuilder().registerTypeAdapter(BrandConfigData::class.java, LanguageDeserializer()).create()
            .fromJson("""{"analytics":{"qos":{"isEnabled":true}}}""", BrandConfigData::class.java)

        val qos = config.analyticsConfig.qosConfig!!
        assertEquals(1.0f, qos.activePercentage, 0f)
        assertEquals(30000L, qos.heartbeatFrequency)
    }
}
