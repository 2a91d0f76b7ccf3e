/*
 * Turns video player events into Braze milestone reports. Each heartbeat's elapsed time and
 * duration give a percentage, and a first-played check followed by a milestone lookup decides
 * whether BrazeEventHandler logs an event, BrazeAttributeHandler records an attribute, or both.
 * milestoneMap holds what the current playback has reported and is cleared by the created event.
 * Scrub start and stop toggle a flag that suppresses reporting while the user seeks.
 */
package ca.zenvazo.lib.vidi.analytics.braze

import android.content.Context
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.util.log.Log
import com.appboy.Appboy

class BrazeAnalyticsComponent(
    context: Context,
    private val isEnabledForLive: Boolean
) : AnalyticsComponent {

    private val log = Log.getInstance(BrazeAnalyticsComponent::class.simpleName)

    private val brazeInstance = Appboy.getInstance(context)
    /**
     * Both handlers stay null when no Braze instance is returned, and every report is then
     * skipped.
     */
    private val attributeHandler: BrazeAttributeHandler? = brazeInstance?.let {
        BrazeAttributeHandler(it)
    }
    private val eventHandler: BrazeEventHandler? = brazeInstance?.let {
        BrazeEventHandler(it)
    }

    private var isUserScrubbing = false

    /**
     * Maps each milestone percentage to whether it has been reported; 0 stands for the
     * first-played event.
     */
    private val milestoneMap = mutableMapOf(
        75 to false,
        50 to false,
        25 to false,
        0 to false
    )

    override fun getSupportedEvents(): List<String> {
        return listOf(
            "video_player_heartbeat",
            "video_player_created",
            "video_player_start_scrub",
            "video_player_stop_scrub"
        )
    }

    override fun onEventPosted(event: AnalyticsEvent?) {
        // When live content is excluded, every live event is dropped, including scrub and created
        // events.
        if ((event?.bundle?.isContentLive() == true) && !isEnabledForLive) {
            return
        }

        when (event?.name) {
            "video_player_created" -> {
                milestoneMap.reset()
            }
            "video_player_heartbeat" -> {
                event.bundle?.let { bundle ->
                    val elapsed = bundle.getLong("elapsed_time", -1)
                    val duration = bundle.getLong("duration", -1)
                    // Missing values default to -1, so a bundle lacking both gives 100 percent,
                    // which matches no milestone; a zero duration gives infinity or NaN in the
                    // double division rather than an exception.
                    val percentage = ((elapsed.toDouble() / duration) * 100).toInt()

                    // Checked before the milestone lookup so one heartbeat can report both:
                    // duration 200 and elapsed 60 give 30 percent, first played is marked, and
                    // getMilestone then accepts 25.
                    if (!isUserScrubbing && !isReported(MILESTONE_PLAYED_START) && (percentage < MILESTONE_WATCHED)) {
                        if ((duration > FIRST_PLAYED_THRESHOLD) && (elapsed >= FIRST_PLAYED_THRESHOLD)) {
                            log.d("first played event")
                            milestoneMap.update(0)
                            eventHandler?.onMilestone(0, bundle)
                        }
                    }

                    percentage.getMilestone()?.let { milestone ->
                        log.d("milestone: $milestone")
                        milestoneMap.update(milestone)
                        if (milestone == MILESTONE_WATCHED) {
                            eventHandler?.onMilestone(milestone, bundle)
                            attributeHandler?.onMilestone(milestone, bundle)
                        } else {
                            attributeHandler?.onMilestone(milestone, bundle)
                        }
                    }
                }
            }
            "video_player_stop_scrub" -> {
                isUserScrubbing = false
            }
            "video_player_start_scrub" -> {
                isUserScrubbing = true
            }
        }
    }

    private fun isReported(broadcast: Int): Boolean {
        return milestoneMap[broadcast] ?: false
    }

    /**
     * Maps 75-99, 50-74 and 25-49 to 75, 50 and 25, and anything else to null, then rejects the
     * result while scrubbing, once it is reported, or, below 75, before first played has been
     * reported.
     */
    private fun Int.getMilestone(): Int? {
        return when (this) {
            in MILESTONE_WATCHED..99 -> MILESTONE_WATCHED
            in MILESTONE_PLAYED_50..74 -> MILESTONE_PLAYED_50
            in MILESTONE_PLAYED_25..49 -> MILESTONE_PLAYED_25
            else -> null
        }?.takeIf { milestone ->
            !isUserScrubbing && !isReported(milestone) &&
                (milestone >= MILESTONE_WATCHED || isReported(MILESTONE_PLAYED_START))
        }
    }

    private fun MutableMap<Int, Boolean>.reset() {
        keys.forEach { key -> put(key, false) }
    }

    private fun MutableMap<Int, Boolean>.update(broadcast: Int) {
        // Marks every milestone at or below the given one, so jumping straight to 80 percent also
        // marks 50, 25 and 0, which are then never sent.
        filter { it.key <= broadcast && it.value.not() }.forEach { (key, _) -> put(key, true) }
    }

    override fun equals(other: Any?): Boolean {
        // Equality follows the Braze instance's hash, so components sharing an instance compare
        // equal, as do all components without one, since each hashes to -1.
        return (other is BrazeAnalyticsComponent) && hashCode() == other.hashCode()
    }

    override fun hashCode(): Int {
        return brazeInstance?.hashCode() ?: -1
    }

    companion object {
        // Minimum elapsed time and duration before the first played event is sent
        private const val FIRST_PLAYED_THRESHOLD = 60L

        private const val MILESTONE_WATCHED = 75
        private const val MILESTONE_PLAYED_50 = 50
        private const val MILESTONE_PLAYED_25 = 25
        private const val MILESTONE_PLAYED_START = 0
    }
}
