/*
 * Turns live player state into mParticle live-event analytics: per-segment attributes are
 * published to a shared subject, and a callback fires at minute milestones of watching. track
 * subscribes to the player stream and passes each change to the segment start, update or
 * completion handler, then starts or pauses timing. Timing chains single-shot timers, and each
 * pulse reports its minute mark and schedules the next one. Time watched before a pause is kept in
 * atomics, so after a resume the tracker waits only for what is left of the interval.
 */
package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.api.config.models.JasperMParticleAnalyticsLiveEventMilestoneConfiguration
import ca.zenvazo.jasper.extension.safeParse
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLiveSegment

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue

import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

/**
 * onLiveEvent receives the minute mark of each milestone reached, and destroy clears it;
 * timerFactory creates the single-shot pulse timers.
 */
internal class MParticleLiveEventTracker(
    private val playerState: Publisher<JasperPlayerState>,
    private val milestoneConfiguration: JasperMParticleAnalyticsLiveEventMilestoneConfiguration,
    private val analyticsAttributes: BehaviorSubject<JasperMParticleLiveEventAnalyticsAttributes?>,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
    private var onLiveEvent: ((Int) -> Unit)?,
) {
    companion object {
        // Length of the schedule in milliseconds, or null when either time is missing or unparsable.
        private fun durationMillis(startTime: String?, endTime: String?): String? {
            // Either timestamp being absent or unparsable returns null before any subtraction; for
            // example, a start of 10:00Z and an end of 11:00Z give "3600000".
            val end = endTime?.let { Instant.safeParse(it) } ?: return null
            val start = startTime?.let { Instant.safeParse(it) } ?: return null
            return (end - start).inWholeMilliseconds.toString()
        }
    }

    /**
     * A non-null value means a pulse is pending, and scheduleNextPulse relies on this to avoid
     * starting a second timer.
     */
    private val pulseTimer = atomic<Timer?>(null)
    /**
     * Pulses fired in the current segment; it indexes the initial intervals first and then counts
     * recurring pulses.
     */
    private val pulseIndex = atomic(0)
    /**
     * Counts distinct segments started and is published as tmsCount; reset leaves it alone, so it
     * grows across segments until destroy.
     */
    private val segmentCount = atomic(0)
    private val currentSegment = atomic<JasperLiveSegment?>(null)

    /**
     * pulseStartedAt and elapsedDuration track progress toward the next pulse across pauses, while
     * totalDuration and liveStartedAt track the total watch time of the segment.
     */
    private val pulseStartedAt = atomic<Instant?>(null)
    private val elapsedDuration = atomic<Duration?>(null)

    private val totalDuration = atomic<Duration?>(null)
    private val liveStartedAt = atomic<Instant?>(null)

    private fun cancelTimer() {
        pulseTimer.value?.cancel()
        pulseTimer.value = null
    }

    // Accumulates elapsed pulse duration and watch duration, clears the start timestamps and cancels the timer.
    private fun accumulateElapsed() {
        val startedAt = pulseStartedAt.value
        if (startedAt != null) {
            val sessionElapsed = Clock.System.now() - startedAt
            // Adds the running stretch to time banked by earlier pauses, so a 3-minute watch, a
            // pause and a 2-minute watch leave 5 minutes.
            elapsedDuration.value = sessionElapsed + (elapsedDuration.value ?: Duration.ZERO)
            pulseStartedAt.value = null
        }
        val liveStart = liveStartedAt.value
        // With no watch running this adds zero, but it still turns a null total into ZERO before
        // publishing.
        val sessionTotal = if (liveStart != null) (Clock.System.now() - liveStart) else Duration.ZERO
        totalDuration.value = sessionTotal + (totalDuration.value ?: Duration.ZERO)
        liveStartedAt.value = null
        updateAttributeDurations()
        // The timer is cancelled last, so the next scheduleNextPulse passes its guard and rebuilds
        // the timer from the banked time.
        cancelTimer()
    }

    // Resets only per-segment state (duration, pulse index). segmentCount and onLiveEvent survive segment changes.
    private fun reset() {
        currentSegment.value = null
        pulseIndex.value = 0
        pulseStartedAt.value = null
        elapsedDuration.value = null
        totalDuration.value = null
        liveStartedAt.value = null
        cancelTimer()
    }

    fun destroy() {
        reset()
        segmentCount.value = 0
        isActive.value = false
        onLiveEvent = null
    }

    private val isActive = atomic(false)

    /**
     * Initial milestones in ascending order without duplicates; [10, 1, 5, 5] becomes [1, 5, 10].
     */
    private val intervalsInMinutes = milestoneConfiguration.initialIntervalsInMinutes
        .orEmpty()
        .distinct()
        .sorted()

    /**
     * The base for recurring milestones, or 0 when there are no initial intervals.
     */
    private val lastInitialInterval = intervalsInMinutes.lastOrNull() ?: 0

    private fun scheduleNextPulse() {
        if (pulseTimer.value != null) return
        pulseStartedAt.value = Clock.System.now()
        // Waits for the gap from the previous initial milestone, or for the recurring interval
        // once the initial list is used up. With [1, 5, 10] and 15, the waits are 1, 4, 5, 15, 15.
        val scheduledDeltaInMinutes = intervalsInMinutes.getOrNull(pulseIndex.value)
            ?.let { intervalsInMinutes.getOrNull(pulseIndex.value - 1)?.let { previous -> it - previous } ?: it }
            ?: milestoneConfiguration.recurringIntervalInMinutes

        val scheduledInterval = scheduledDeltaInMinutes?.minutes
        // Subtracts time already watched toward this pulse, never going below zero; a 4-minute gap
        // with 3 minutes banked waits 1 minute.
        val timeRemaining = scheduledInterval?.let { (it - (elapsedDuration.value ?: Duration.ZERO)).coerceAtLeast(Duration.ZERO) }
        // When the initial intervals are used up and there is no recurring interval, no timer is
        // created and milestones stop.
        if (timeRemaining != null) {
            pulseTimer.value = timerFactory.single(timeRemaining, ::doOnPulse)
        }
    }

    private fun doOnPulse() {
        // Uses the initial mark if one is left; otherwise n counts recurring pulses. With [1, 5,
        // 10] and 15, index 3 gives 1*15+10=25 and index 4 gives 40.
        val elapsedInMinutes = intervalsInMinutes.getOrNull(pulseIndex.value)
            ?: milestoneConfiguration.recurringIntervalInMinutes
                ?.let { interval ->
                    val n = pulseIndex.value - intervalsInMinutes.size + 1
                    n * interval + lastInitialInterval
                }

        if (elapsedInMinutes != null) {
            pulseIndex.value++
            onLiveEvent?.invoke(elapsedInMinutes)
            // The timer has to be cleared before scheduleNextPulse, or its guard would see the
            // fired timer and schedule nothing; the banked time is cleared too, so each interval
            // starts from zero.
            cancelTimer()
            pulseStartedAt.value = null
            elapsedDuration.value = null
            scheduleNextPulse()
        } else {
            cancelTimer()
        }
    }

    fun onLiveSegmentCompleted() {
        if (milestoneConfiguration.enabled != true) return
        // The replacement attributes keep only tmsCount, which is null while no segment has been
        // counted.
        reset()
        analyticsAttributes.value = JasperMParticleLiveEventAnalyticsAttributes(
            tmsCount = segmentCount.value.takeIf { it > 0 },
        )
    }

    fun onLiveSegmentStarted(segment: JasperLiveSegment) {
        // The `!= true` check also treats a null `enabled` as disabled, and segments without an id
        // are ignored.
        if (milestoneConfiguration.enabled != true || segment.tmsId.isNullOrEmpty()) return
        if (segment.tmsId == currentSegment.value?.tmsId) {
            onLiveSegmentUpdated(segment)
            return
        }
        reset()
        currentSegment.value = segment
        val schedule = segment.schedule
        segmentCount.value++
        analyticsAttributes.value = JasperMParticleLiveEventAnalyticsAttributes(
            id = segment.tmsId,
            title = schedule.name.orEmpty(),
            subtitle = schedule.title.orEmpty(),
            startTime = schedule.startTime,
            endTime = schedule.endTime,
            duration = durationMillis(schedule.startTime, schedule.endTime),
            tmsCount = segmentCount.value.takeIf { it > 0 },
        )
        // When called from the player subscription, isActive still holds the value from the
        // previous emission, because the subscription updates it only after this handler returns.
        if (isActive.value) {
            if (liveStartedAt.value == null) {
                liveStartedAt.value = Clock.System.now()
                updateAttributeDurations()
            }
            scheduleNextPulse()
        } else {
            // With the state just reset, this publishes a zero watch time and leaves no pulse
            // pending.
            accumulateElapsed()
        }
    }

    fun onLiveSegmentUpdated(segment: JasperLiveSegment) {
        // Ignored until a segment has been started; the copy keeps the watch-time fields and
        // tmsCount, and stays null if no attributes were published.
        if (currentSegment.value == null) return
        currentSegment.value = segment
        val schedule = segment.schedule
        analyticsAttributes.value = analyticsAttributes.value?.copy(
            id = segment.tmsId,
            title = schedule.name.orEmpty(),
            subtitle = schedule.title.orEmpty(),
            startTime = schedule.startTime,
            endTime = schedule.endTime,
            duration = durationMillis(schedule.startTime, schedule.endTime),
        )
    }

    private fun updateAttributeDurations() {
        // Publishes banked watch time plus the start of the running watch, which is null while
        // paused.
        analyticsAttributes.value = analyticsAttributes.value?.copy(
            tmsAccumulatedWatchTime = totalDuration.value,
            tmsWatchStartTimestamp = liveStartedAt.value,
        )
    }

    fun track(initialSchedule: JasperLiveSegment?, cancellableManager: CancellableManager) {
        if (milestoneConfiguration.enabled != true) return

        reset()
        // isActive is false on the first call, so an initial schedule only sets up attributes and
        // starts no timer.
        initialSchedule?.let { onLiveSegmentStarted(it) }

        playerState
            .withPreviousValue()
            .map { (previous, current) ->
                val wasContent = previous?.isPlayingLiveContent == true
                val isContent = current.isPlayingLiveContent
                Triple(wasContent, isContent, current.liveSchedule)
            }
            .distinctUntilChanged()
            .subscribe(cancellableManager) { change ->
                if (change == null) return@subscribe

                val (wasContent, isContent, schedule) = change
                val contentKey = schedule?.tmsId
                // Live content that resumes with the id of the still-current segment is handled as
                // an update, not a new segment. The timing block below then only starts a watch
                // that has not started yet.
                val isSpinning = currentSegment.value != null &&
                    !wasContent &&
                    isContent &&
                    contentKey == currentSegment.value?.tmsId

                when {
                    // The non-null assertion holds because currentSegment always has a non-empty
                    // tmsId, so a matching contentKey means schedule is not null.
                    isSpinning -> onLiveSegmentUpdated(schedule!!)
                    !wasContent && isContent && schedule != null -> onLiveSegmentStarted(schedule)
                    // A schedule change while live content keeps playing matches no branch, and
                    // only the timing block below runs.
                    wasContent && !isContent -> onLiveSegmentCompleted()
                }

                isActive.value = isSpinning || isContent
                if (!isSpinning || liveStartedAt.value == null) {
                    if (isActive.value) {
                        if (liveStartedAt.value == null) {
                            liveStartedAt.value = Clock.System.now()
                            updateAttributeDurations()
                        }
                        scheduleNextPulse()
                    } else {
                        // Every non-live emission banks elapsed time and cancels the pending
                        // pulse, so the next live emission resumes from what remains.
                        accumulateElapsed()
                    }
                }
            }
    }
}
