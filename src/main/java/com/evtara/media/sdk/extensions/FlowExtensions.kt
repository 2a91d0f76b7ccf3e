/*
 * Helpers for converting reactive publishers to flows, throttling, periodic ticking, wrapping
 * values and logging emissions.
 */
package com.evtara.media.sdk.extensions

import co.touchlab.kermit.Logger
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.reactivestreams.Publisher

/**
 * Each published item is mapped through getDataStateValue before the publisher is adapted to a
 * Flow.
 */
fun <T> Publisher<T>.asDataStateFlow(): Flow<DataState<T, Throwable>> = this.map { getDataStateValue(it) }.asFlow()

// Emits the latest value, then waits delayDuration before emitting the next one.
fun <T> Flow<T>.throttleLatest(delayDuration: Duration): Flow<T> =
    conflate().let { conflatedFlow ->
        flow {
            conflatedFlow.collect {
                emit(it)
                // While this delay suspends collection, conflate keeps only the newest upstream
                // value; values a, b, c arriving during the wait yield a, then c.
                delay(delayDuration)
            }
        }
    }

/**
 * Runs actionBlock on every tick and never completes by itself, so collection must be cancelled to
 * stop it.
 */
fun <T> tickerFlow(period: Duration, initialDelay: Duration = Duration.ZERO, actionBlock: () -> T) = flow {
    delay(initialDelay)
    while (true) {
        emit(actionBlock())
        // The period starts after emit returns, so a slow collector lengthens the interval.
        delay(period)
    }
}

fun <T> T.toFlow(): Flow<T> = flowOf(this)
fun <T> T.toMutableStateFlow(): MutableStateFlow<T> = MutableStateFlow(this)

/**
 * Logs each value under the "Flow" tag, prefixed by tag, and passes it on unchanged.
 */
fun <T> Flow<T>.printValue(tag: String? = ""): Flow<T> = map {
    Logger.withTag("Flow").d("$tag $it")
    it
}
