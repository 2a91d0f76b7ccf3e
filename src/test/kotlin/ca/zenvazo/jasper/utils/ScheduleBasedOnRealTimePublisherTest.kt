package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The live schedule in force now, updated by a timer at the active schedule's end, the next start
 * or the last end, whichever comes first.
 */
class ScheduleBasedOnRealTimePublisherTest {
    private val delays = mutableListOf<Duration>()
    private val timerFactory = object : TimerFactory {
        override fun single(delay: Duration, block: () -> Unit): Timer = object : Timer {
            override fun cancel() {}
        }.also { delays += delay }
        override fun repeatable(delay: Duration, block: () -> Unit): Timer = single(delay, block)
    }
    private val noon = object : TimeProvider {
        override fun now() = Instant.parse("2026-01-01T12:00:00Z")
    }

    @Test
    fun noTimerIsArmedOnceEveryScheduleHasEnded() {
        val news = JasperChannelAffiliateSchedule(startTime = "2026-01-01T10:00:00Z", endTime = "2026-01-01T11:00:00Z")
        ScheduleBasedOnRealTimePublisher(listOf(news), JasperBrandPlayerLiveScheduleConfiguration.DEFAULT, timerFactory, noon)
            .subscribe(CancellableManager()) {}

        assertEquals(emptyList<Duration>(), delays)
    }

    @Test
    fun aTimerIsArmedAtTheActiveSchedulesEndWhenTheNextStartsAfterAGap() {
        val news = JasperChannelAffiliateSchedule(startTime = "2026-01-01T11:00:00Z", endTime = "2026-01-01T12:30:00Z")
        val game = JasperChannelAffiliateSchedule(startTime = "2026-01-01T13:00:00Z", endTime = "2026-01-01T15:00:00Z")
        ScheduleBasedOnRealTimePublisher(listOf(news, game), JasperBrandPlayerLiveScheduleConfiguration.DEFAULT, timerFactory, noon)
            .subscribe(CancellableManager()) {}

        assertEquals(listOf(30.minutes), delays)
    }
}
