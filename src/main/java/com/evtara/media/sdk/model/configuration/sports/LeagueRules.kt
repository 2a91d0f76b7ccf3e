/*
 * Describes a league's game timing for preseason, regular season and playoffs, each as a Season of
 * period counts and lengths in seconds, plus whether the clock counts up or down. Each Season
 * derives whole-minute lengths from its seconds when it is built.
 */
package com.evtara.media.sdk.model.configuration.sports

import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.minutes
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Instrumented
@Serializable
data class LeagueRules(
    val regularSeason: Season,
    val playoffs: Season,
    val preSeason: Season,
    val clockCountFormat: ClockCountFormat = ClockCountFormat.COUNT_UP
) : java.io.Serializable {
    /**
     * Serialized as "CountUp" or "CountDown"; clockCountFormat falls back to COUNT_UP when the
     * input omits it.
     */
    @Serializable
    @Instrumented
    enum class ClockCountFormat {
        @SerialName("CountUp")
        COUNT_UP,
        @SerialName("CountDown")
        COUNT_DOWN
    }

    @Serializable
    @Instrumented
    data class Season(
        val regularTimePeriods: Int,
        val periodLengthSeconds: Int,
        val overtimePeriodLengthSeconds: Int,
        val hasShootOuts: Boolean = false,
        val shootOutPeriod: Int? = null,
        val shootOutPeriodLengthSeconds: Int? = null,
        val overtimePeriodOffsetLengthSeconds: Int? = null,
        val overtimePeriods: Int = 0
    ) : java.io.Serializable {
        /**
         * Left out of kotlinx.serialization output and recomputed on construction; toInt drops
         * partial minutes, so 90 seconds gives 1.
         */
        @Transient
        val periodLengthMinutes: Int =
            periodLengthSeconds.toDouble().toDuration(DurationUnit.SECONDS).minutes.toInt()
        val overtimePeriodLengthMinutes: Int =
            overtimePeriodLengthSeconds.toDouble().toDuration(DurationUnit.SECONDS).minutes.toInt()
        val regularTimeLengthMinutes: Int =
            regularTimePeriods * periodLengthSeconds.toDouble().toDuration(DurationUnit.SECONDS).minutes.toInt()
        /**
         * For example, 3 periods of 1200 seconds plus 1 overtime period of 300 seconds give 60 + 5
         * = 65.
         */
        val regularAndOvertimeLengthMinutes: Int =
            regularTimeLengthMinutes + (overtimePeriods * overtimePeriodLengthMinutes)
    }
}
