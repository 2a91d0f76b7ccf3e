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
import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.metadata.Rating
import ca.zenvazo.lib.vidi.video.NetworkServiceImpl
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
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
 * A live channel's info: on the first play, the affiliate's schedule for the next hours is read
 * from the content API and the show airing now is reported with its episode's name, its times and
 * its AGVOT rating.
 */
@RunWith(RobolectricTestRunner::class)
class LiveChannelScheduleVidiPluginTest {
    private val server = MockWebServer()
    private val results: MutableList<Bundle?> = Collections.synchronizedList(mutableListOf())
    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    private val now = System.currentTimeMillis()
    private val start = format.format(Date(now - 3_600_000))
    private val end = format.format(Date(now + 3_600_000))
    private val next = format.format(Date(now + 7_200_000))

    private val brandConfig: BrandConfigData = Gson().fromJson(
        """{"capi":{"destinationCode":"tsn_web","enableJwt":false,"enablePlaybackEndpoint":false},
            "ad":{"mobile":{"masterTag":{"iu":"/5479"}}},"analytics":{},"user":{},"chromecast":{}}""",
        BrandConfigData::class.java
    )

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.encodedPath == "/capi/destinations/tsn_web/platforms/android/channelaffiliates/TSN1/schedules") {
                    MockResponse().setBody(
                        """{"Items":[
                            {"EntityType":"Episode","Name":"SportsCentre","Title":"Overtime","EpisodeNumber":"5","SeasonNumber":2,
                             "StartTime":"$start","EndTime":"$end","Ratings":[{"Code":"AGVOT","Body":"V"}]},
                            {"EntityType":"Show","Name":"Hockey Night","StartTime":"$end","EndTime":"$next"}]}"""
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

    /** Starts the plugin on channel TSN1 and reports its first play, then waits for its first answer. */
    private fun startAndPlayFirst(): LiveChannelScheduleVidiPlugin {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val capi = Capi("tsn_web", "android", Uri.parse(server.url("/capi").toString()), Brand.TSN)
        val request = PlayRequest.Builder().setActivity(activity).setContentId(77).build()
        val networkService = NetworkServiceImpl(
            request, capi, mutableMapOf(), null, null, null, "tsn_web", brandConfig,
            VideoQuality(VideoPlayerPreferences(activity)), null, Dispatchers.Unconfined
        )
        val plugin = LiveChannelScheduleVidiPlugin(
            false, "77", "TSN1", "TSN 1", CoroutineScope(Dispatchers.Unconfined), networkService, "TSN1", "TSN 1"
        )
        plugin.setCallback { data, _ -> results += data }
        plugin.initialize()

        AnalyticsManagerProvider.getInstance().pushEvent(
            AnalyticsEvent("video_player_state_playing", Bundle().apply { putBoolean("is_first_play", true) })
        )
        waitFor { results.takeIf { it.isNotEmpty() } }
        return plugin
    }

    @Test
    fun theFirstPlayReportsTheShowAiringNow() {
        val plugin = startAndPlayFirst()

        @Suppress("DEPRECATION")
        val info = (results.first()!!.getSerializable("bml_live_info") as Info.LiveContent).liveContentInfo
        assertEquals("SportsCentre - S2 E5 Overtime", info.showTitle)
        assertEquals(start, info.startTime)
        assertEquals(end, info.endTime)
        assertEquals("TSN 1", info.channelName)
        assertEquals("AGVOT", info.ratings!![Rating.Type.AGVOT]!!.getCode())
        plugin.release()
    }

    @Test
    fun aChannelWhoseFirstShowIsStillToComeReadsItsScheduleOnce() {
        val schedules = AtomicInteger()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.encodedPath.endsWith("/channelaffiliates/TSN1/schedules") && schedules.incrementAndGet() == 1) {
                    MockResponse().setBody("""{"Items":[{"EntityType":"Show","Name":"Hockey Night","StartTime":"$end","EndTime":"$next"}]}""")
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
        val plugin = startAndPlayFirst()

        // Nothing airs yet: the channel is shown without a show, and the schedule is not read again.
        @Suppress("DEPRECATION")
        val info = (results.first()!!.getSerializable("bml_live_info") as Info.LiveContent).liveContentInfo
        assertEquals("", info.showTitle)
        assertEquals("TSN 1", info.channelName)
        assertEquals(1, schedules.get())
        plugin.release()
    }
}
