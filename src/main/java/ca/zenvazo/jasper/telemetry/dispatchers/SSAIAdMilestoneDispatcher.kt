/*
 * Emits SSAI ad milestone events as playback progresses through each ad. For every new ad content,
 * the per-instance list of pending milestones is reset. For SSAI ads with a non-blank id, the
 * deduplicated current time is combined with the ad duration and turned into a progress
 * percentage. Milestones whose thresholds are reached are reported together in one event and
 * removed from the pending list, so each is reported at most once per ad.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEventType

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Instrumented
class SSAIAdMilestoneDispatcher {
    private val allMilestones = listOf(
        JasperMilestone(JasperMilestoneThreshold.FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.TEN_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.FIFTEEN_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.TWENTY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.TWENTY_FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.THIRTY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.THIRTY_FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.FOURTY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.FOURTY_FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.FIFTY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.FIFTY_FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.SIXTY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.SIXTY_FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.SEVENTY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.EIGHTY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.EIGHTY_FIVE_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.NINETY_PERCENT),
        JasperMilestone(JasperMilestoneThreshold.NINETY_FIVE_PERCENT),
    )
    /**
     * Replaced, never mutated in place: milestoneEventsForAd resets it to allMilestones, and
     * reachedMilestoneEvent shrinks it to the unreached part.
     */
    private var pendingMilestones = allMilestones

    // Values are compared as durations in seconds
    private fun isDurationChanged(durationPair: Pair<Long?, Long>) =
        durationPair.first?.toDuration(DurationUnit.SECONDS) != durationPair.second.toDuration(DurationUnit.SECONDS)

    /**
     * Keeps the current value of a (previous, current) pair once isDurationChanged has let it
     * through.
     */
    private fun extractDuration(durationPair: Pair<Long?, Long>) =
        durationPair.second

    private fun reachedMilestoneEvent(
        adContent: JasperAdContent,
        currentTimeAndDuration: Pair<Long, Long>
    ): Publisher<JasperAdMilestoneTelemetryEvent> {
        val (currentTime, duration) = currentTimeAndDuration

        // Progress is a percentage of the ad's duration, and a zero duration yields 0.0 instead of
        // dividing by zero. Example: time 15 of duration 60 gives 25.0.
        val progress = if (duration != 0L) {
            (currentTime.toDouble() / duration) * 100
        } else {
            0.0
        }

        // Partitions the pending list rather than all milestones, so milestones already reported
        // are not counted again. A jump from 0 to 60 percent reports every pending threshold up to
        // 60 in one event.
        val (reachedMilestones, unreachedMilestones) = pendingMilestones.partition {
            progress >= it.threshold.percentageValue
        }

        if (reachedMilestones.isEmpty()) {
            // Nothing new was reached, so this tick emits nothing and the pending list stays as it
            // is.
            return Publishers.never()
        }

        val event = JasperAdMilestoneTelemetryEvent(
            type = JasperAdMilestoneTelemetryEventType.AD_MILESTONE_REACHED,
            properties = JasperAdMilestoneTelemetryEventProperties(
                adContent = adContent,
                debugMessage = "SSAI ad milestones reached",
                milestones = reachedMilestones
            )
        )
        // Removing the reported milestones keeps later ticks, including ones after a backward
        // seek, from reporting them again within this ad.
        pendingMilestones = unreachedMilestones
        return just(event)
    }

    private fun milestoneEventsForAd(
        adCurrentTime: Publisher<Long>,
        adDuration: Publisher<Long>,
        adContent: JasperAdContent
    ): Publisher<JasperAdMilestoneTelemetryEvent> {
        // Runs each time a new ad arrives through milestoneEvents, before the SSAI check, so even
        // a non-SSAI ad restarts the list.
        pendingMilestones = allMilestones

        return if (adContent.id.isNotBlank() && adContent.insertionType == JasperAdInsertionType.SSAI) {
            // withPreviousValue together with isDurationChanged lets a time through only when it
            // is the first or differs from the one before it, and distinctUntilChanged drops any
            // repeat that remains.
            adCurrentTime.withPreviousValue()
                .filter(::isDurationChanged)
                .map(::extractDuration)
                .distinctUntilChanged()
                .safeCombine(adDuration)
                .switchMap { currentTimeAndDuration ->
                    reachedMilestoneEvent(adContent, currentTimeAndDuration)
                }
        } else {
            Publishers.never()
        }
    }

    fun milestoneEvents(
        adContent: Publisher<JasperAdContent>,
        adCurrentTime: Publisher<Long>,
        adDuration: Publisher<Long>
    ): Publisher<JasperAdMilestoneTelemetryEvent> = adContent.switchMap { adContent ->
        milestoneEventsForAd(adCurrentTime, adDuration, adContent)
    }
}
