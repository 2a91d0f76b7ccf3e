/*
 * Builds a StateFlow of elapsed-time text for an instant, in a visible form and an accessibility
 * form, recomputed on a one-minute timer while the flow is being collected.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.utils.repeatableTimerFlow
import com.evtara.media.utils.formatter.ElapsedTimeFormat
import com.dralanor.trikot.kword.I18N
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

fun createFeedTimeAgo(
    instant: Instant?,
    i18N: I18N,
    coroutineScope: CoroutineScope
): StateFlow<TimestampDisplay>? {
    // A null instant yields a null flow, so callers can skip showing a timestamp.
    val value = instant ?: return null
    val elapsedTimeFormat = ElapsedTimeFormat(i18N)

    // Ticks every minute so the elapsed time text is refreshed
    val timerFlow = repeatableTimerFlow(1.toDuration(DurationUnit.MINUTES))

    return timerFlow
        .map {
            // Each format call reads Clock.System.now() on its own, so the two strings may rest on
            // slightly different times.
            TimestampDisplay(
                elapsedTimeFormat.formatElapsedTime(value, Clock.System.now()),
                elapsedTimeFormat.formatElapsedTimeForAccessibility(value, Clock.System.now())
            )
        }
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = TimestampDisplay(
                elapsedTimeFormat.formatElapsedTime(value, Clock.System.now()),
                elapsedTimeFormat.formatElapsedTimeForAccessibility(value, Clock.System.now())
            )
        )
}
