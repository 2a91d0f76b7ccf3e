package ca.zenvazo.lib.vidi.plugin

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import ca.talveno.mobile.android.waitFor
import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.vidi.capi.Capi
import ca.zenvazo.lib.vidi.config.PlayRequest
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.VideoQuality
import ca.zenvazo.lib.vidi.player.metadata.PromptInfo
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.video.NetworkServiceImpl
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Once playback passes the up next prompt's time, the content API's next content is fetched once
 * and reported as the up next info; going back before the prompt time allows another fetch.
 */
@RunWith(RobolectricTestRunner::class)
class UpNextVidiPluginTest {
    private val server = MockWebServer()
    private val results: MutableList<Bundle?> = java.util.Collections.synchronizedList(mutableListOf())

    private val brandConfig: BrandConfigData = Gson().fromJson(
        """{"capi":{"destinationCode":"tsn_web","enableJwt":false,"enablePlaybackEndpoint":false},
            "ad":{"mobile":{"masterTag":{"iu":"/5479"}}},"analytics":{},"user":{},"chromecast":{}}""",
        BrandConfigData::class.java
    )

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.encodedPath == "/capi/destinations/tsn_web/platforms/android/contents/1234/upnext") {
                    MockResponse().setBody(
                        """{"Id":1235,"Name":"The Rematch","Episode":4,"Media":{"Id":9,"Name":"Rivals"},"Season":{"Id":3,"Number":2}}"""
                    )
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun heartbeat(elapsedSeconds: Long) {
        AnalyticsManagerProvider.getInstance().pushEvent(
            AnalyticsEvent("video_player_heartbeat", Bundle().apply {
                putLong("elapsed_time", elapsedSeconds)
                putString("video_id", "1234")
            })
        )
    }

    @Test
    fun passingThePromptTimeReportsTheNextContentOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val capi = Capi("tsn_web", "android", Uri.parse(server.url("/capi").toString()), Brand.TSN)
        val request = PlayRequest.Builder().setActivity(activity).setContentId(1234).build()
        val networkService = NetworkServiceImpl(
            request, capi, mutableMapOf(), null, null, null, "tsn_web", brandConfig,
            VideoQuality(VideoPlayerPreferences(activity)), null, Dispatchers.Unconfined
        )
        val plugin = UpNextVidiPlugin(PromptInfo(promptTime = 600), Language.EN, CoroutineScope(Dispatchers.Unconfined), networkService)
        plugin.setCallback { data, _ -> results += data }
        plugin.initialize()

        heartbeat(590)
        heartbeat(610)
        heartbeat(620)
        waitFor { results.takeIf { it.isNotEmpty() } }

        assertEquals(1, results.size)
        @Suppress("DEPRECATION")
        val info = results.single()!!.getSerializable(UpNextInfo.UP_NEXT_INFO_KEY) as UpNextInfo
        assertEquals(UpNextInfo(1235, "Rivals", 2, 4, "The Rematch"), info)

        heartbeat(300)
        heartbeat(605)
        waitFor { results.takeIf { it.size >= 2 } }
        assertEquals(2, results.size)
        plugin.release()
    }
}
