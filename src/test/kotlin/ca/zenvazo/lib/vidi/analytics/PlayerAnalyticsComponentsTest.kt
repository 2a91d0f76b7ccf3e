package ca.zenvazo.lib.vidi.analytics

import android.os.Bundle
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.vidi.analytics.comscore.handler.AdHandler
import ca.zenvazo.lib.vidi.analytics.comscore.handler.ContentHandler
import ca.zenvazo.lib.vidi.analytics.ga.GoogleAnalytics
import ca.zenvazo.lib.vidi.analytics.ga.GoogleAnalyticsComponent
import com.comscore.streaming.StreamingAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The player's comScore handlers and Google Analytics component, fed the player's events.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerAnalyticsComponentsTest {

    private fun event(name: String, fill: Bundle.() -> Unit = {}) = AnalyticsEvent(name, Bundle().apply(fill))

    @Test
    fun comscoreReportsTheContentAndEndsABufferingOnlyAfterOneStarted() {
        val client = StreamingAnalytics()
        val content = ContentHandler(client)
        content.onPlayerCreated(event("video_player_created") {
            putString("video_id", "1234"); putString("title", "Highlights"); putLong("duration", 30)
        })
        content.onPlayerPlaying(event("video_player_state_playing") { putLong("elapsed_time", 0) })
        content.onBuffering(event("video_player_state_buffering") { putLong("elapsed_time", 5) })
        content.onPlayerPlaying(event("video_player_state_playing") { putLong("elapsed_time", 6) })
        AdHandler(client).onAdStarted(event("ad_started") { putString("ad_id", "ad-1") })

        assertEquals(listOf("play@0", "buffering@5000", "play@6000", "play@6000", "play@6000"), client.notifications)
        assertEquals("ad-1", client.metadata.labels["ns_st_ami"])
    }

    @Test
    fun googleAnalyticsSendsEachWatchMilestoneOnceFromWherePlaybackStarted() {
        val tracker = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).newTracker("UA-1")
        val component = GoogleAnalyticsComponent(tracker, "UA-1")
        fun post(name: String, elapsed: Long, firstPlay: Boolean = false) = component.onEventPosted(event(name) {
            putLong("elapsed_time", elapsed); putLong("duration", 100); putBoolean("is_first_play", firstPlay)
        })
        post("video_player_state_playing", 40, firstPlay = true)
        post("video_player_heartbeat", 55)
        post("video_player_heartbeat", 75)
        post("video_player_heartbeat", 80)
        component.onEventPosted(event("control_pause_click"))

        assertEquals(
            listOf("Play/Unique", "Watch/50%", "Watch/70%", "Pause/Click"),
            tracker.hits.map { it["&ea"] + "/" + it["&el"] }
        )
    }
}
