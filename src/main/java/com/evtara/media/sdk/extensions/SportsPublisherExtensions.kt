/*
 * Extension helpers for reactive Publishers: they map DataState values, combine lists of
 * publishers, rewrap HTTP errors, carry a previous value into Pending and Error states, debounce
 * after the first emission, and read a value synchronously. Several build on each other: allMatch
 * uses safeCombineList, and combineHidden uses allMatch.
 */
package com.evtara.media.sdk.extensions

import com.evtara.media.sdk.http.exceptions.HttpApiException
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.merge
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.viewmodels.ViewModel
import kotlin.time.Duration
import org.reactivestreams.Publisher

fun <T, R, E : Throwable> Publisher<DataState<T, E>>.mapDataStateValue(
    block: (T) -> R
): Publisher<DataState<R, E>> {
    // Only the carried value is transformed by block, and the error type E stays the same in the
    // result.
    return map { dataState ->
        dataState.mapData(block)
    }
}

/**
 * Combines a list of Publishers and filters the null values out of the combined list.
 */
fun <T> safeCombineList(publishers: List<Publisher<T>>): Publisher<List<T>> {
    // Null entries are dropped, so the result can be shorter than publishers; for example,
    // combined values [1, null, 3] give [1, 3].
    return publishers.combine().map { list -> list.filterNotNull() }
}

fun <T> Publisher<T>.wrapApiException(
    apiIdentifier: String,
    callIdentifier: String? = null
): Publisher<T> {
    // Only an HttpResponseException is wrapped with apiIdentifier and callIdentifier; any other
    // error passes through unchanged.
    return onErrorResumeNext { error ->
        if (error is HttpResponseException) {
            Publishers.error(
                HttpApiException(
                    apiIdentifier,
                    callIdentifier,
                    error
                )
            )
        } else {
            Publishers.error(error)
        }
    }
}

fun <T> Publisher<DataState<T, Throwable>>.withPreviousDataStateValue(): Publisher<DataState<T, Throwable>> {
    return withPreviousValue().map { pair ->
        val newDataState = pair.second
        val oldDataState = pair.first
        // Error and Pending states without their own value borrow the previous state's value, so
        // Data(5) followed by a valueless Pending emits Pending(5). On the first emission
        // oldDataState is null, so nothing is borrowed.
        when (newDataState) {
            is DataState.Data -> newDataState
            is DataState.Error -> if (newDataState.value != null) newDataState else DataState.error(
                newDataState.error,
                oldDataState?.value()
            )
            is DataState.Pending -> if (newDataState.value != null) newDataState else DataState.pending(
                oldDataState?.value()
            )
        }
    }
}

fun <T> Publisher<T>.subscribe(cancellableManager: CancellableManager) {
    // The empty handler ignores every value, so the call is made only for the subscription itself,
    // which is registered with cancellableManager.
    subscribe(cancellableManager) {}
}

fun <T> Publisher<T>.debounceAfterFirst(
    timeout: Duration,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory
): Publisher<T> {
    val shared = shared()
    // The first value is emitted at once, and later values are debounced by timeout; both branches
    // read the one shared source.
    return shared.first().merge(shared.skip(1L).debounce(timeout, timerFactory))
}

fun <T> List<Publisher<T>>.allMatch(value: T): Publisher<Boolean> {
    // Because nulls are filtered out first, the result is true when every remaining value equals
    // value, including when none remain.
    return safeCombineList(this).map { publishersValue -> publishersValue.all { it == value } }
}

fun combineHidden(vararg viewModels: ViewModel): Publisher<Boolean> {
    return viewModels
        .map { it.hidden }
        .allMatch(true)
}

inline fun <reified R> Publisher<*>.filterIs(): Publisher<R> {
    // Values that are not R are dropped, so the cast after the filter cannot fail.
    return filter { it is R }.map { it as R }
}

@Suppress("UNCHECKED_CAST")
fun <T, R> Publisher<T>.combineList(list: List<Publisher<R>>): Publisher<Pair<T, List<R>>> =
    combine(list).map { list ->
        val first = list[0] as T
        // The receiver's value sits at index 0 and the list's values follow in order, so rest has
        // list.size minus one entries.
        val rest = list.subList(1, list.size) as List<R>
        Pair(first, rest)
    }

@Suppress("NAME_SHADOWING")
fun <T> Publisher<T>.getOrNull(): T? {
    var value: T? = null
    val cm = CancellableManager()
    subscribe(cm) {
        value = it
    }
    // Cancelling right after subscribing means only values delivered during subscribe are seen,
    // and the last of them wins; otherwise the result is null.
    cm.cancel()

    return value
}
