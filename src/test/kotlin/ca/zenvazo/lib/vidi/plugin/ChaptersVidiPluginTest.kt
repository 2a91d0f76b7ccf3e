package ca.zenvazo.lib.vidi.plugin

import android.os.Bundle
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.model.Chapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chapters plugin turns the player's heartbeats into one chapter_start per chapter entered and a
 * chapter_end on the chapter's last second, through the shared analytics manager.
 */
@RunWith(RobolectricTestRunner::class)
class ChaptersVidiPluginTest {

    private val posted = mutableListOf<Pair<String, Long>>()
    private val recorder = object : AnalyticsComponent {
        override fun getSupportedEvents() = listOf("chapter_start", "chapter_end")
        override fun onEventPosted(event: AnalyticsEvent) {
            posted += event.name to event.bundle.getLong("elapsed_time")
        }
    }
    private val plugin = ChaptersVidiPlugin(listOf(Chapter(1, 0, 10), Chapter(2, 10, 5)))

    @After
    fun release() {
        plugin.release()
        AnalyticsManagerProvider.getInstance().removeAnalyticsComponent(recorder)
    }

    @Test
    fun heartbeatsGiveOneStartPerChapterAndAnEndOnItsLastSecond() {
        AnalyticsManagerProvider.getInstance().addAnalyticsComponent(recorder)
        plugin.initialize()

        for (second in 0L..14L) {
            AnalyticsManagerProvider.getInstance().pushEvent(
                AnalyticsEvent("video_player_heartbeat", Bundle().apply { putLong("elapsed_time", second) })
            )
        }

        assertEquals(
            listOf("chapter_start" to 0L, "chapter_end" to 9L, "chapter_start" to 10L, "chapter_end" to 14L),
            posted
        )
    }
}
