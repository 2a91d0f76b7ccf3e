/*
 * Publisher operators that thin or gate a stream. distinctDate forwards an Instant only when its
 * whole-second value differs from the previous one. throttle delegates to ThrottleProcessor.
 * updateOnlyIf combines the source with a boolean stream into pairs, keeps pairs whose boolean is
 * true and unpacks the value. updateOnlyIfAll first merges several boolean streams into one with
 * allTrue.
 */
package ca.zenvazo.jasper.extension

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import kotlin.time.Duration
import kotlin.time.Instant
import org.reactivestreams.Publisher

internal fun Publisher<Instant>.distinctDate(): Publisher<Instant> =
    withPreviousValue()
        .filter(::isDateChanged)
        .map(::selectSecond)
        .distinctUntilChanged()

private fun isDateChanged(pair: Pair<Instant?, Instant>): Boolean =
    if (pair.first != null) {
        // Compares second-truncated string forms, so 10:00:00.1 followed by 10:00:00.9 is dropped.
        pair.first!!.stripNanosecond().toString() != pair.second.stripNanosecond().toString()
    } else {
        true
    }

private fun <T> selectSecond(pair: Pair<T, Instant>) = pair.second

private fun selectPredicate(pair: Pair<*, Boolean>): Boolean = pair.second

private fun <T> selectFirst(pair: Pair<T, *>): T = pair.first

private fun allTrue(predicates: List<Boolean>): Boolean =
    predicates.isEmpty() || predicates.all { it }

internal fun <T> Publisher<T>.throttle(
    timeout: Duration,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory
): Publisher<T> =
    ThrottleProcessor(
        this,
        timeout = timeout,
        timerFactory = timerFactory
    )

internal fun <T> Publisher<T>.updateOnlyIf(predicatePublisher: Publisher<Boolean>): Publisher<T> =
    safeCombine(predicatePublisher)
        .filter(::selectPredicate)
        .map(::selectFirst)

internal fun <T> Publisher<T>.updateOnlyIfAll(vararg predicatePublishers: Publisher<Boolean>): Publisher<T> =
    updateOnlyIf(
        predicatePublishers.toList()
            .combine()
            .map(::allTrue)
    )
