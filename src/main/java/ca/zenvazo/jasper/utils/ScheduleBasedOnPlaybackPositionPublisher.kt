/*
 * Publishes the schedule that covers the current livestream position, listening to the time
 * publisher only while there are subscribers. Each time tick first checks whether the schedule
 * already published still covers that time. Only when it does not does it search the list again,
 * and it publishes the result only if that result differs from the current value. The value starts
 * as null, so the first tick always searches. A search that finds nothing publishes an empty
 * JasperOptional.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.extension.safeParse
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Instant
import org.reactivestreams.Publisher

@Instrumented
internal class ScheduleBasedOnPlaybackPositionPublisher(
    private val schedules: List<JasperChannelAffiliateSchedule>,
    private val liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
    private val currentLivestreamTime: Publisher<Instant>,
) : BehaviorSubjectImpl<JasperOptional<JasperLiveSchedule>>() {
    private val cancelProvider = CancellableManagerProvider()

    override fun onFirstSubscription() {
        super.onFirstSubscription()
        // Each first subscription cancels any earlier time subscription before starting a new one,
        // so two time subscriptions never run at once.
        subscribeToTime(cancelProvider.cancelPreviousAndCreate())
    }

    override fun onNoSubscription() {
        super.onNoSubscription()
        cancelProvider.cancelPreviousAndCreate()
    }

    private fun subscribeToTime(cancellableManager: CancellableManager) {
        currentLivestreamTime.subscribe(cancellableManager) { livestreamTime ->
            if (!isCurrentScheduleActive(livestreamTime)) {
                val nextSchedule = findCurrentSchedule(schedules, livestreamTime)

                // Skips publishing when the result equals the current value, so repeated ticks in
                // an uncovered gap do not emit again.
                if (nextSchedule != value) {
                    value = nextSchedule
                }
            }
        }
    }

    /**
     * A schedule is active when start <= time < end. Any of these makes it false: no current
     * schedule, a start or end that is missing or cannot be parsed, or a time before the start.
     * For example, with start 10:00 and end 11:00, the time 10:30 keeps the schedule and the time
     * 11:00 triggers a new search.
     */
    private fun isCurrentScheduleActive(livestreamTime: Instant): Boolean {
        val currentSchedule = value?.value
        return currentSchedule?.startTime?.let { Instant.safeParse(it) }?.let { startTime ->
            if (livestreamTime < startTime) {
                // This return is non-local, so it exits isCurrentScheduleActive directly with
                // false.
                return false
            }

            val endTime = currentSchedule.endTime?.let { Instant.safeParse(it) } ?: return@let false

            livestreamTime < endTime
        } ?: false
    }

    private fun findCurrentSchedule(
        schedules: List<JasperChannelAffiliateSchedule>,
        currentTime: Instant,
    ): JasperOptional<JasperLiveSchedule> {
        // Takes the first schedule in list order whose half-open range contains the time. Entries
        // that are missing a time or whose times cannot be parsed are skipped.
        return schedules.find { schedule ->
            val startTime = schedule.startTime?.let { Instant.safeParse(it) } ?: return@find false
            val endTime = schedule.endTime?.let { Instant.safeParse(it) } ?: return@find false

            currentTime >= startTime && currentTime < endTime
        }?.let { channelAffiliateSchedule ->
            JasperOptional(JasperLiveSchedule(channelAffiliateSchedule, liveScheduleConfiguration))
        } ?: JasperOptional()
    }
}
