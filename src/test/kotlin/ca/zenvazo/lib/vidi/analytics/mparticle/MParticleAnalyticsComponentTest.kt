package ca.zenvazo.lib.vidi.analytics.mparticle

import android.os.Bundle
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.brand.network.LanguageDeserializer
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.vidi.AnalyticsTrigger
import com.google.gson.GsonBuilder
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Vidi player's mParticle media analytics: a brand config with mParticle on starts the media
 * session component, which turns the player's events into a media session with its segment and the
 * playhead milestones reached; each session says how it was started (up next, from a bookmark or from
 * the start).
 */
@RunWith(RobolectricTestRunner::class)
class MParticleAnalyticsComponentTest {
    private val startedHere = MParticle.getInstance() == null
    private var trigger: AnalyticsTrigger? = null

    @After
    fun tearDown() {
        trigger?.release()
        if (startedHere) {
            MParticle::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    private fun push(name: String, vararg values: Pair<String, Any>) {
        val bundle = Bundle()
        values.forEach { (key, value) ->
            when (value) {
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        AnalyticsManagerProvider.getInstance().pushEvent(AnalyticsEvent(name, bundle))
    }

    @Test
    fun thePlayersEventsMakeAMediaSessionWithItsSegmentAndMilestones() {
        val events = startTrigger()

        push("video_player_created", "video_id" to "1234", "title" to "Highlights", "duration" to 100L, "is_live" to false)
        push("video_player_state_playing", "is_first_play" to true)
        push("video_player_heartbeat", "elapsed_time" to 30L)
        push("video_player_destroyed", "elapsed_time" to 30L)

        assertEquals(
            listOf("Media Session Start", "Segment Start", "Play", "Playhead Milestone", "Playhead Milestone",
                "Playhead Milestone", "Media Session End"),
            events.map { it.eventName },
        )
        assertEquals(listOf("5", "15", "25"),
            events.filter { it.eventName == "Playhead Milestone" }.map { it.customAttributes["milestone"] })
    }

    @Test
    fun aSessionStartedByUpNextSaysSoOnceAndAResumedOneSaysItResumedFromItsBookmark() {
        val events = startTrigger()

        push("video_player_up_next")
        push("video_player_created", "video_id" to "1234", "duration" to 100L)
        push("video_player_created", "video_id" to "1235", "duration" to 100L, "start_position" to 40L)
        push("video_player_created", "video_id" to "1236", "duration" to 100L)
        push("video_player_destroyed")

        assertEquals(listOf("up next", "resume from bookmark", "play from start"),
            events.filter { it.eventName == "Media Session Start" }.map { it.customAttributes["media_session_play_type"] })
    }

    @Test
    fun aLiveSessionAfterAnOnDemandOneLogsNoSegment() {
        val events = startTrigger()

        push("video_player_created", "video_id" to "1234", "title" to "Highlights", "duration" to 100L, "is_live" to false)
        push("video_player_destroyed", "elapsed_time" to 0L)
        push("video_player_created", "video_id" to "77", "title" to "TSN 1", "is_live" to true)
        push("video_player_state_playing", "is_first_play" to true)

        assertEquals(listOf("Media Session Start", "Play"),
            events.map { it.eventName }.dropWhile { it != "Media Session End" }.drop(1))
    }

    private fun startTrigger(): List<MPEvent> {
        val context = RuntimeEnvironment.getApplication()
        MParticle.start(MParticleOptions.builder(context).credentials("key", "secret").build())
        val brandConfig = GsonBuilder().registerTypeAdapter(BrandConfigData::class.java, LanguageDeserializer()).create()
            .fromJson(BRAND_CONFIG, BrandConfigData::class.java)
        trigger = AnalyticsTrigger(context, brandConfig, Bundle())
        return MParticle.getInstance()!!.loggedEvents.apply { clear() }
    }

    private companion object {
        const val BRAND_CONFIG = """{"capi":{"destinationCode":"tsn_web","enableJwt":false,"enablePlaybackEndpoint":false},
            "ad":{"mobile":{"masterTag":{"iu":"/5479"}},"loadVideoTimeoutInSeconds":8,"descriptionUrl":""},
            "analytics":{"mParticle":{"isEnabled":true}},"user":{"concurrencyPulse":30000,"enableConcurrentStreamingLimit":false},
            "chromecast":{"isEnabled":0,"configPath":""},"general":{"brandName":"TSN","channel":"tsn"},
            "player":{"language":"en","upnextOffset":45,"upnextDuration":15,"enableVtt":false,"isVODAdsEnabled":0,
                "isBlackoutEnabled":false,"bookmarkingPulse":0}}"""
    }
}
