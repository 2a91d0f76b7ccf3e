package ca.zenvazo.lib.vidi.video

import android.app.Activity
import android.net.Uri
import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.vidi.capi.Capi
import ca.zenvazo.lib.vidi.config.PlayRequest
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.VideoQuality
import ca.zenvazo.lib.vidi.player.utils.Language
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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

/**
 * A content's metadata comes from the content API: the content, its packages in the playback
 * language and the first package, whose DASH manifest (with the stored quality's filter) is what
 * plays, and whose length sets the up next prompt; an error body of the API names the failure.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkServiceImplTest {
    private val server = MockWebServer()
    private var contentAnswer = MockResponse().setBody(
        """{"Id":1234,"Name":"Highlights","Type":"clip","Media":{"Id":9,"Name":"SportsCentre","Type":"series"},
           "Authentication":{"Required":false}}"""
    )
    private lateinit var activity: Activity

    private val brandConfig: BrandConfigData = Gson().fromJson(
        """{"capi":{"destinationCode":"tsn_web","enableJwt":false,"enablePlaybackEndpoint":false},
            "ad":{"mobile":{"masterTag":{"iu":"/5479"}},"loadVideoTimeoutInSeconds":8,"descriptionUrl":""},
            "analytics":{},"user":{},"chromecast":{},"general":{"brandName":"TSN","channel":"tsn"},
            "player":{"language":"en","upnextOffset":45,"upnextDuration":15,"enableVtt":false,
                      "isVODAdsEnabled":1,"isEpisodeListEnabled":true,"isVideoDescriptionEnabled":false}}""",
        BrandConfigData::class.java
    )

    @Before
    fun setUp() {
        val platform = "/capi/destinations/tsn_web/platforms/android"
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                return when (path) {
                    "/capi/destinations/tsn_web" -> MockResponse().setBody("""{"Code":"tsn_web","Channel":"tsn"}""")
                    "$platform/contents/1234" -> contentAnswer
                    "$platform/contents/1234/contentpackages" -> MockResponse().setBody("""{"Items":[{"Id":55,"Name":"English"}]}""")
                    "$platform/contents/1234/contentpackages/55" -> MockResponse().setBody(
                        """{"Id":55,"Name":"English","Duration":1800.0,"ManifestHost":"media.local",
                            "Constraints":{"Blackout":{"IsAllowed":true}}}"""
                    )
                    "$platform/contents/1234/contentpackages/55/constraints" ->
                        MockResponse().setBody("""{"Blackout":{"IsAllowed":true}}""")
                    "$platform/contents/1234/contentpackages/55/manifest.mpd" -> MockResponse().setBody("<MPD/>")
                    "$platform/medias/9" -> MockResponse().setBody("""{"Id":9,"Name":"SportsCentre","DfpName":"sportscentre"}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun service(): NetworkServiceImpl {
        val request = PlayRequest.Builder().setActivity(activity).setContentId(1234)
            .setContentLanguage(Language.EN).build()
        val capi = Capi("tsn_web", "android", Uri.parse(server.url("/capi").toString()), Brand.TSN)
        return NetworkServiceImpl(
            request, capi, mutableMapOf(), null, null, "device-1", "tsn_web", brandConfig,
            VideoQuality(VideoPlayerPreferences(activity)), null, Dispatchers.Unconfined
        )
    }

    @Test
    fun metadataPlaysTheFirstPackagesManifest() {
        val result = runBlocking { service().fetchVideoMetadata(null, null) }

        val metadata = (result as MetadataSuccess).videoMetadata
        val manifest = metadata.uri
        assertEquals("/capi/destinations/tsn_web/platforms/android/contents/1234/contentpackages/55/manifest.mpd", manifest.path)
        assertEquals("0x13", manifest.getQueryParameter("filter"))
        assertEquals("device-1", manifest.getQueryParameter("did"))
        assertEquals("1234", metadata.id)
        assertEquals("Highlights", metadata.title)
        assertEquals(1800L, metadata.duration)
        assertEquals(1755L, metadata.creditsTime)
        assertEquals(false, metadata.isLive)
        assertEquals(55, metadata.extras.getInt("package_Id"))
    }

    @Test
    fun anApiErrorBodyNamesTheFailure() {
        contentAnswer = MockResponse().setResponseCode(403).setBody("""{"code":403.72,"message":"Not available here"}""")

        val result = runBlocking { service().fetchVideoMetadata(null, null) }

        assertTrue(result is MetadataFailure)
        assertEquals(403.72, (result as MetadataFailure).errorCode, 0.0)
        assertEquals("Not available here", result.errorMessage)
    }
}
