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
import ca.zenvazo.lib.vidi.player.info.EpisodeInfo
import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.info.SeasonInfo
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.video.NetworkServiceImpl
import com.google.gson.Gson
import java.util.Collections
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
 * The list of episodes: when a session starts playing, the season's episodes are fetched from the
 * content API in the interface's language, the one playing marked and those needing a sign-in
 * locked for a signed-out user; a replay fetches them again, another playing event does not.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodesVidiPluginTest {
    private val server = MockWebServer()
    private val queries: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val results: MutableList<Bundle?> = Collections.synchronizedList(mutableListOf())

    private val brandConfig: BrandConfigData = Gson().fromJson(
        """{"capi":{"destinationCode":"tsn_web","enableJwt":false,"enablePlaybackEndpoint":false},
            "ad":{"mobile":{"masterTag":{"iu":"/5479"}}},"analytics":{},"user":{},"chromecast":{}}""",
        BrandConfigData::class.java
    )

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                return if (url.encodedPath == "/capi/destinations/tsn_web/platforms/android/medias/9/seasons/3/contents") {
                    queries += "type=${url.queryParameter("type")} lang=${url.queryParameter("\$lang")}"
                    MockResponse().setBody(
                        """{"Items":[{"Id":1234,"Name":"Opener","Episode":1,"Authentication":{"Required":false}},
                                     {"Id":1235,"Name":"Rematch","Episode":2,"Authentication":{"Required":true}}]}"""
                    )
                } else {
                    MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun post(name: String) {
        AnalyticsManagerProvider.getInstance().pushEvent(
            AnalyticsEvent(name, Bundle().apply {
                putInt("media_id", 9)
                putInt("season_id", 3)
                putString("video_id", "1234")
                putString("season", "Season 2")
            })
        )
    }

    private fun awaitResults(count: Int) {
        waitFor { results.takeIf { it.size >= count } }
    }

    @Test
    fun aStartedSessionListsTheSeasonsEpisodesOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val capi = Capi("tsn_web", "android", Uri.parse(server.url("/capi").toString()), Brand.TSN)
        val request = PlayRequest.Builder().setActivity(activity).setContentId(1234).build()
        val networkService = NetworkServiceImpl(
            request, capi, mutableMapOf(), null, null, null, "tsn_web", brandConfig,
            VideoQuality(VideoPlayerPreferences(activity)), null, Dispatchers.Unconfined
        )
        val plugin = EpisodesVidiPlugin(false, Language.FR, CoroutineScope(Dispatchers.Unconfined), networkService)
        plugin.setCallback { data, _ -> results += data }
        plugin.initialize()

        post("video_player_state_playing")
        awaitResults(1)
        post("video_player_state_playing")

        @Suppress("DEPRECATION")
        val season = results.single()!!.getSerializable("season_info") as Info.Season
        assertEquals(
            Info.Season(
                SeasonInfo(
                    "Season 2",
                    listOf(EpisodeInfo(1234, 1, "Opener", true, false), EpisodeInfo(1235, 2, "Rematch", false, true))
                )
            ),
            season
        )
        assertEquals(listOf("type=episode lang=fr"), queries)

        post("video_player_replay")
        post("video_player_state_playing")
        awaitResults(2)
        assertEquals(2, results.size)
        plugin.release()
    }
}
