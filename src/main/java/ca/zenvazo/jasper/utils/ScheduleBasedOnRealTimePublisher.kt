package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.extension.safeParse
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration
import kotlin.time.Instant

@Instrumented
internal class ScheduleBasedOnRealTimePublisher(
    private val schedules: List<JasperChannelAffiliateSchedule>,
    private val liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
    private val timeProvider: TimeProvider = TimeProviderImpl()
) : BehaviorSubjectImpl<JasperOptional<JasperLiveSchedule>>() {
    private var timer: Timer? = null
    private val cancelProvider = CancellableManagerProvider()

    override fun onFirstSubscription() {
        super.onFirstSubscription()
        val cancelTimer = cancelProvider.cancelPreviousAndCreate()
        // Emits the active schedule at once, then waits for the next transition instead of
        // polling.
        value = computeCurrentSchedule()
        scheduleNextUpdate()
        // The lambda reads the field when cancellation runs, so it cancels whichever chained timer
        // is pending then.
        cancelTimer.add { timer?.cancel() }
    }

    override fun onNoSubscription() {
        super.onNoSubscription()
        cancelProvider.cancelPreviousAndCreate()
    }

    private fun computeCurrentSchedule(): JasperOptional<JasperLiveSchedule> {
        val currentTime = timeProvider.now()
        return schedules.firstOrNull { schedule ->
            isScheduleActive(schedule, currentTime)
        }?.let { channelAffiliateSchedule ->
            JasperOptional(JasperLiveSchedule(channelAffiliateSchedule, liveScheduleConfiguration))
        } ?: JasperOptional()
    }

    /**
     * Schedule the next update based on the earlier of:
     * 1. The end time of the active schedule
     * 2. The start time of the next upcoming schedule, or the end time of the last schedule if no
     * upcoming schedule exists
     */
    private fun scheduleNextUpdate() {
        // No timer is armed when none is active, nothing starts later and the last schedule has no
        // parsable end, or has ended. The value then holds until the next first subscription.
        val nextTransitionTime = findNextTransitionTime(schedules) ?: return
        // For example, a transition 30 seconds from now gives a 30 s delay.
        val delay = nextTransitionTime - timeProvider.now()

        // Create a timer to update at the next transition time
        scheduleUpdateAfter(delay)
    }

    /**
     * Find the end time of the active schedule, or the start time of the next upcoming schedule
     * (else the end time of the last schedule while it lies ahead), whichever comes first
     */
    private fun findNextTransitionTime(schedules: List<JasperChannelAffiliateSchedule>): Instant? {
        val activeEnd = schedules.firstOrNull { isScheduleActive(it, timeProvider.now()) }
            ?.endTime?.let { Instant.safeParse(it) }
        // Relies on list order: it takes the first entry that starts after now, else the last
        // entry's end.
        return listOfNotNull(activeEnd, findUpcomingSchedule(schedules)?.let { nextSchedule ->
            nextSchedule.startTime?.let { Instant.safeParse(it) }
        } ?: schedules.lastOrNull()?.let { lastSchedule ->
            lastSchedule.endTime?.let { Instant.safeParse(it) }?.takeIf { it > timeProvider.now() }
        }).minOrNull()
    }

    private fun isScheduleActive(
        schedule: JasperChannelAffiliateSchedule,
        currentTime: Instant
    ): Boolean {
        // A window includes its start and excludes its end. Missing or unparsable bounds mean
        // inactive.
        if (schedule.startTime == null || schedule.endTime == null) return false

        val startTime = Instant.safeParse(schedule.startTime) ?: return false
        val endTime = Instant.safeParse(schedule.endTime) ?: return false

        return currentTime >= startTime && currentTime < endTime
    }

    private fun findUpcomingSchedule(schedules: List<JasperChannelAffiliateSchedule>): JasperChannelAffiliateSchedule? {
        val currentTime = timeProvider.now()
        return schedules.firstOrNull { schedule ->
            val startTime = schedule.startTime?.let { Instant.safeParse(it) } ?: return@firstOrNull false
            // Strictly after now, so a schedule starting exactly now counts as active, not
            // upcoming.
            startTime > currentTime
        }
    }

    private fun scheduleUpdateAfter(delay: Duration) {
        // Cancel existing timer if any
        timer?.cancel()
        // Each firing recomputes the value and re-arms, chaining one timer per transition.
        timer = timerFactory.single(delay) {
            value = computeCurrentSchedule()
            scheduleNextUpdate()
        }
    }
}
