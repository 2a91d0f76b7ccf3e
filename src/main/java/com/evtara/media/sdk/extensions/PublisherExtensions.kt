package com.evtara.media.sdk.extensions

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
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
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.merge
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.FilterProcessor
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModel
import kotlin.time.Duration
import org.reactivestreams.Publisher

/**
 * Returns true when all the values in the list match the [value] parameter.
 */
fun <T> List<Publisher<T>>.allMatch(value: T): Publisher<Boolean> {
    // all() on an empty list is true, so publishers whose latest value is null never make this
    // false.
    return safeCombineList().map { list -> list.all { it == value } }
}

/**
 * Combines the hidden state of each view model parameter to validate if they are all true.
 */
internal fun combineHidden(
    vararg viewModels: ViewModel
) = viewModels.map { it.hidden }.allMatch(true)

/**
 * Combines the receiver publisher with the publishers of [list] and returns a
 * Publisher<Pair<T, List<R>>> where the first component is the latest value
 * from this receiver publisher and the second component is the latest List<R> values emitted
 * by the publishers of [list].
 */
@Suppress("UNCHECKED_CAST")
internal fun <T, R> Publisher<T>.combineList(list: List<Publisher<R>>): Publisher<Pair<T, List<R>>> =
    combine(list).map { Pair(it[0] as T, it.subList(1, it.size) as List<R>) }

/**
 * Emits the first value of the receiver publisher without delay, then debounces the following values.
 */
fun <T> Publisher<T>.debounceAfterFirst(
    timeout: Duration,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) = with(shared()) { merge(first(), skip(1).debounce(timeout, timerFactory)) }

/**
 * Remaps the Publisher<S> into a Publisher<R> and filters all values that is not a sub type of the
 * reified type R. Also cast the S type into a R type on the first operator.
 */
inline fun <reified R> Publisher<*>.filterIs() =
    filter { it is R }.map { it as R }

/**
 * Logs each emitted value at debug level, prefixed with [context] when it is not blank.
 */
fun <T> Publisher<T>.log(context: String = ""): Publisher<T> {
    return FilterProcessor(this) {
        Logger.withTag("Publisher").d { if (context.isBlank()) "Publisher emitted $it" else "$context, value = $it" }
        // Returning true keeps every value. The processor only logs and never filters.
        true
    }
}

/**
 * Subscribes to the Publisher<T> and returns the latest value emitted.
 */
fun <T> Publisher<T>.getOrNull(): T? {
    val cancellableManager = CancellableManager()
    var result: T? = null

    // Only a value emitted synchronously during subscribe is captured. Cancelling right after
    // means a publisher that has not emitted yet yields null, and later emissions are never seen.
    subscribe(cancellableManager) {
        result = it
    }
    // Cancelling here ends the subscription before returning, so nothing stays subscribed after
    // the call.
    cancellableManager.cancel()

    return result
}

/**
 * A wrapper for [combine] that returns a Publisher<List<T>>. This is a safe combine because
 * it filters any null objects emitted by any of the publishers.
 *
 * @return A Publisher<List<T>> wrapping the list of all emitted values.
 */
fun <T> List<Publisher<T>>.safeCombineList(): Publisher<List<T>> {
    // Null values are dropped, so the list can be shorter than the publisher list and indexes no
    // longer line up with publishers. If every value is null, the result is empty.
    return combine().map { it.filterNotNull() }
}

/**
 * Subscribes to a publisher and does nothing with its return value.
 *
 * @param cancellableManager - The CancellableManager to tie the subscription to.
 */
fun <T> Publisher<T>.subscribe(cancellableManager: CancellableManager) {
    // The upstream keeps running until cancellableManager is cancelled, even though values are
    // ignored.
    subscribe(cancellableManager) {
        // Left blank intentionally.
    }
}

/**
 * Gives pending and error states that have no value the value of the previous state.
 */
fun <T> Publisher<DataState<T, Throwable>>.withPreviousDataStateValue(): Publisher<DataState<T, Throwable>> {
    return withPreviousValue()
        .map {
            // previousDataState is null on the first emission, so a first pending or error without
            // a value stays without one. The fallback is taken from the previous upstream state,
            // not from a state already filled in here.
            val (previousDataState, dataState) = it
            when (dataState) {
                is DataState.Data -> dataState
                is DataState.Error -> if (dataState.value == null) DataState.error(dataState.error, previousDataState?.value()) else dataState
                is DataState.Pending -> if (dataState.value == null) DataState.pending(previousDataState?.value()) else dataState
            }
        }
}

/**
 * Emits the values of the receiver publisher only once [timeout] has elapsed since subscription.
 */
internal fun <T> Publisher<T>.minimumDelay(
    timeout: Duration,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory
): Publisher<T> =
    safeCombine(just(Unit).delay(timeout, timerFactory))
        .map { (value, _) -> value }

fun <T, R, E : Throwable> Publisher<DataState<T, E>>.mapDataStateValue(block: (T) -> R): Publisher<DataState<R, E>> =
    map {
        it.mapData(block)
    }

fun <T> Publisher<T>.wrapApiException(apiIdentifier: String, metadata: String? = null) = onErrorResumeNext {
    // Only HttpResponseException is wrapped with the api identifier. Any other error is passed on
    // unchanged.
    if (it is HttpResponseException) {
        Publishers.error(
            HttpApiException(
                apiIdentifier = apiIdentifier,
                callIdentifier = metadata,
                cause = it
            )
        )
    } else {
        Publishers.error(it)
    }
}
