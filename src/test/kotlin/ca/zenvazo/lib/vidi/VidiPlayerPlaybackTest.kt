package ca.zenvazo.lib.vidi

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.common.util.VidiHelper
import ca.talveno.mobile.android.common.vidi.VidiPlayRequest
import ca.talveno.mobile.android.extensions.json
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.main.activity.VidiPlayerActivity
import com.evtara.media.sdk.helper.ads.CommonImaParams
import java.util.Collections
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app's Vidi screen: the app's player, made at its start, loads its brand config; the screen opened with a play
 * request (a VidiPlayRequest as JSON) has it fetch the content's metadata from the content API and play it in the
 * screen's player view, whose ExoPlayer layer loads the content's DASH manifest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VidiPlayerPlaybackTest {
    @get:Rule
    val appStatics = AppStartStatics()

    companion object {
        private val server = MockWebServer()
        private val manifestAgents: MutableList<String> = Collections.synchronizedList(mutableListOf())

        private val brandConfig = """{"capi":{"destinationCode":"tsn_digital","enableJwt":false,"enablePlaybackEndpoint":false,
                "extensions":{"mpd":{"drmServer":{"url":"URL/license","serverCertificateUrl":"URL/certificate"}}}},
            "ad":{"mobile":{"masterTag":{"iu":"/5479"}},"loadVideoTimeoutInSeconds":8,"descriptionUrl":""},
            "analytics":{},"user":{"concurrencyPulse":30000,"enableConcurrentStreamingLimit":false},
            "chromecast":{"isEnabled":0,"configPath":""},"general":{"brandName":"TSN","channel":"tsn"},
            "player":{"language":"en","upnextOffset":45,"upnextDuration":15,"enableVtt":false,"isVODAdsEnabled":0,
                "showCellularStreamingMessage":0,"isEpisodeListEnabled":false,"isVideoDescriptionEnabled":false,
                "isBlackoutEnabled":false,"bookmarkingPulse":0}}"""

        private val manifest = """<?xml version="1.0"?>
            <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT30S" minBufferTime="PT2S">
              <Period><AdaptationSet mimeType="video/mp4"><Representation id="1" bandwidth="500000" codecs="avc1.42c01e" width="640" height="360">
                <BaseURL>video.mp4</BaseURL></Representation></AdaptationSet></Period></MPD>"""

        /** Served before the app starts: its Vidi player is made then, on the server the setting names. */
        @BeforeClass
        @JvmStatic
        fun serve() {
            val platform = "/capi/destinations/tsn_digital/platforms/android"
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.requestUrl!!.encodedPath
                    if (path.endsWith("/manifest.mpd")) manifestAgents += request.getHeader("User-Agent").orEmpty()
                    return when (path) {
                        "/vidi-player/tsn/prod.json" -> MockResponse().setBody(brandConfig.replace("URL", server.url("/drm").toString()))
                        "/capi/destinations/tsn_digital" -> MockResponse().setBody("""{"Code":"tsn_digital"}""")
                        "$platform/contents/1234" -> MockResponse().setBody("""{"Id":1234,"Name":"Highlights","Type":"clip"}""")
                        "$platform/contents/1234/contentpackages" -> MockResponse().setBody("""{"Items":[{"Id":55,"Name":"English"}]}""")
                        "$platform/contents/1234/contentpackages/55" ->
                            MockResponse().setBody("""{"Id":55,"Name":"English","Duration":30.0,"ManifestHost":"media.local"}""")
                        "$platform/contents/1234/contentpackages/55/constraints" -> MockResponse().setBody("""{"Blackout":{"IsAllowed":true}}""")
                        "$platform/contents/1234/contentpackages/55/manifest.mpd" -> MockResponse().setBody(manifest)
                        else -> MockResponse().setResponseCode(404)
                    }
                }
            }
            server.start()
            System.setProperty("content.server.url", server.url("/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            server.shutdown()
            System.clearProperty("content.server.url")
        }
    }

    private fun until(condition: () -> Boolean) {
        repeat(7_200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun theVidiScreenPlaysTheRequestedContent() {
        val app = (RuntimeEnvironment.getApplication() as App).also(AppHost::start)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        var ready = false
        VidiHelper.getInstance().vidi.addListener(object : VidiPlayer.EventListener {
            override fun onReadyToPlay() { ready = true }
        })
        until { ready }

        val request = VidiPlayRequest(1234, CommonImaParams(iu = "/5479", sz = "640x360"), null, null)
        val intent = Intent(app, VidiPlayerActivity::class.java)
            .putExtra("request", app.serviceLocator.json().encodeToString(VidiPlayRequest.serializer(), request))
        val controller = Robolectric.buildActivity(VidiPlayerActivity::class.java, intent).setup()
        val progress = controller.get().findViewById<View>(R.id.progress_bar_container)
        assertEquals(View.VISIBLE, progress.visibility)
        until { manifestAgents.any { "ExoPlayerLib" in it } }

        assertTrue(manifestAgents.any { "ExoPlayerLib" in it })
        // Playback started: the spinner is gone.
        assertEquals(View.GONE, progress.visibility)
        controller.pause().stop().destroy()
    }
}
