/*
 * Turns video player analytics events into chapter_start and chapter_end events and posts them
 * back through the shared analytics manager. initialize registers the plugin as an analytics
 * component and release removes it, so onEventPosted receives events only between those two calls.
 * With no chapters, a start is posted on the first play and an end when a heartbeat reaches the
 * video's last position. With chapters, each heartbeat's elapsed time is checked against every
 * chapter's range. chapterInProgress records the last chapter started, so each chapter gets a
 * single start until playback ends.
 */
package ca.zenvazo.lib.vidi.plugin

import android.os.Bundle
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.model.Chapter

/**
 * This component is responsible for generating the chapter start and end events.
 */
class ChaptersVidiPlugin(private val chapters: List<Chapter> = emptyList()) : VidiPlugin, AnalyticsComponent {
    /**
     * A value of -1 means no chapter has started; the ended event sets it back to this value.
     */
    private var chapterInProgress: Int = -1

    override fun initialize() {
        AnalyticsManagerProvider.getInstance().addAnalyticsComponent(this)
    }

    override fun release() {
        AnalyticsManagerProvider.getInstance().removeAnalyticsComponent(this)
    }

    override fun setCallback(callback: VidiPlugin.Callback?) {
        // not used
    }

    override fun refresh(bundle: Bundle) {
        // not used
    }

    override fun getSupportedEvents(): List<String> {
        return listOf<String>(
            "video_player_state_playing",
            "video_player_heartbeat",
            "video_player_state_ended"
        )
    }

    override fun onEventPosted(event: AnalyticsEvent) {
        // An event with a null name returns early and is ignored.
        when (event.name ?: return) {
            "video_player_state_ended" -> {
                // Resetting the chapter here lets a replay of the video post chapter starts again.
                chapterInProgress = -1
            }
            "video_player_state_playing" -> {
                // When chapters exist, starts come only from heartbeats, so no start is posted on
                // first play.
                if (event.bundle.getBoolean("is_first_play", false) && chapters.isEmpty()) {
                    postChapterEvent("chapter_start", event.bundle)
                }
            }
            "video_player_heartbeat" -> {
                val bundle = event.bundle
                if (chapters.isEmpty()) {
                    checkVideoEnd(bundle)
                } else {
                    checkChapterSegment(bundle)
                }
            }
        }
    }

    private fun checkChapterSegment(bundle: Bundle) {
        val currentPosition = bundle.getLong("elapsed_time")
        for(chapter in chapters) {

            // This is the last position inside the chapter; for example, position 0 with duration
            // 10 gives 9, so positions 0 to 8 count as inside and 9 is the end.
            val chapterEnd = chapter.position + chapter.duration - 1
            val isChapterStart = chapter.position <= currentPosition
            val isChapterEnd = chapterEnd <= currentPosition

            if (isChapterStart && !isChapterEnd) {
                if (chapterInProgress != chapter.chapterNumber) {
                    // The chapter fields are written into the incoming event's bundle, and that
                    // same bundle becomes the new event's bundle.
                    bundle.putInt("chapter_number", chapter.chapterNumber)
                    bundle.putInt("chapter_duration", chapter.duration)
                    postChapterEvent("chapter_start", bundle)
                    chapterInProgress = chapter.chapterNumber
                }
            } else if (currentPosition == chapterEnd.toLong() && chapterInProgress == chapter.chapterNumber){
                bundle.putInt("chapter_number", chapter.chapterNumber)
                bundle.putInt("chapter_duration", chapter.duration)
                postChapterEvent("chapter_end", bundle)
            }
        }
    }

    private fun checkVideoEnd(bundle: Bundle) {
        // For example, a duration of 120 posts the end only on a heartbeat whose elapsed_time is
        // exactly 119.
        if (bundle.getLong("elapsed_time") == (bundle.getLong("duration") - 1)) {
            postChapterEvent("chapter_end", bundle)
        }
    }

    private fun postChapterEvent(event: String, bundle: Bundle) {
        AnalyticsManagerProvider.getInstance().pushEvent(
            AnalyticsEvent(event, bundle)
        )
    }
}
