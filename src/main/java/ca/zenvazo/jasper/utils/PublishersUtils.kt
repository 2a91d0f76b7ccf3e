package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.atomicfu.AtomicRef
import org.reactivestreams.Publisher

/**
 * Extension to safely listen for the combination of two publishers [DataState] with NullPointerException handling.
 * The publisher will emit Pending when no data is available.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T1, T2, E : Throwable> safeCombineDataState(publisher1: Publisher<DataState<T1, E>>, publisher2: Publisher<DataState<T2, E>>): Publisher<DataState<Pair<T1, T2>, E>> {
    // The combined list holds null for a publisher that has not emitted yet, so the filter holds
    // back emissions until both have emitted once. The casts only restore the element types erased
    // by mixing T1 and T2 in one list.
    return (listOf(publisher1, publisher2) as List<Publisher<DataState<*, E>>>).combine()
        .filter { list -> list.all { state -> state != null }}
        .map { list ->
            listOf(list[0] as DataState<T1, E>, list[1] as DataState<T2, E>).mapDataStateList()
        }
        .mapData { list -> Pair(list[0] as T1, list[1] as T2)}
}

/**
 * Extension to safely listen for the combination of three publishers [DataState] with NullPointerException handling.
 * The publisher will emit Pending when no data is available.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T1, T2, T3, E : Throwable> safeCombineDataState(
    publisher1: Publisher<DataState<T1, E>>,
    publisher2: Publisher<DataState<T2, E>>,
    publisher3: Publisher<DataState<T3, E>>
): Publisher<DataState<Triple<T1, T2, T3>, E>> {
    // Same gating as the two-publisher version. No output appears until all three publishers have
    // emitted.
    return (listOf(publisher1, publisher2, publisher3) as List<Publisher<DataState<*, E>>>).combine()
        .filter { list -> list.all { state -> state != null }}
        .map { list ->
            listOf(
                list[0] as DataState<T1, E>,
                list[1] as DataState<T2, E>,
                list[2] as DataState<T3, E>
            ).mapDataStateList()
        }
        .mapData { list -> Triple(list[0] as T1, list[1] as T2, list[2] as T3)}
}

/**
 * Extension to safely listen for the combination of four publishers [DataState] with NullPointerException handling.
 * The publisher will emit Pending when no data is available.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T1, T2, T3, T4, E : Throwable> safeCombineDataState(
    publisher1: Publisher<DataState<T1, E>>,
    publisher2: Publisher<DataState<T2, E>>,
    publisher3: Publisher<DataState<T3, E>>,
    publisher4: Publisher<DataState<T4, E>>
): Publisher<DataState<NTuple4<T1, T2, T3, T4>, E>> {
    // Same gating as the two-publisher version. No output appears until all four publishers have
    // emitted.
    return (listOf(publisher1, publisher2, publisher3, publisher4) as List<Publisher<DataState<*, E>>>).combine()
        .filter { list -> list.all { state -> state != null } }
        .map { list ->
            listOf(
                list[0] as DataState<T1, E>,
                list[1] as DataState<T2, E>,
                list[2] as DataState<T3, E>,
                list[3] as DataState<T4, E>
            ).mapDataStateList()
        }
        .mapData { list -> NTuple4(list[0] as T1, list[1] as T2, list[2] as T3, list[3] as T4) }
}

/**
 * Map a [List] with [DataState] into a single [DataState] containing a [List] as data.
 */
internal fun <E: Throwable> List<DataState<*, E>>.mapDataStateList(): DataState<List<*>, E> {
    // Pending outranks Error, which outranks Data. For example, [Pending, Error] gives Pending and
    // [Data, Error] gives Error.
    return when {
        anyPending() -> DataState.pending()
        // Only the first error is reported when several states failed.
        anyError() -> DataState.error(mergeErrors().first())
        // An empty list passes allSuccess and becomes Data holding an empty list.
        allSuccess() -> DataState.data(mergeData())
        else -> throw RuntimeException("Unknown DataState state")
    }
}

/**
 * Collects the values of every [DataState] of the list that has one
 */
fun <E: Throwable> List<DataState<*, E>>.mergeData(): List<*> {
    return mapNotNull { it.value() }
}

/**
 * Collects the errors of every [DataState] of the list that has one
 */
fun <E: Throwable> List<DataState<*, E>>.mergeErrors(): List<E> {
    return mapNotNull { it.error() }
}

/**
 * Extension to find a [DataState.Error] anywhere in a List<DataState>
 */
fun <E: Throwable> List<DataState<*, E>>.anyError(errorIfDataIsAvailable: Boolean = false): Boolean {
    return any { it.isError() && (errorIfDataIsAvailable || !it.hasData()) }
}

/**
 * Extension to find a [DataState.Pending] anywhere in a List<DataState>
 */
fun <E: Throwable> List<DataState<*, E>>.anyPending(pendingIfDataIsAvailable: Boolean = false): Boolean {
    return any { it.isPending() && (pendingIfDataIsAvailable || !it.hasData()) }
}

/**
 * Checks that every [DataState] in a List<DataState> has data
 */
fun <E: Throwable> List<DataState<*, E>>.allSuccess(): Boolean {
    return all { it.hasData() }
}

/**
 * Returns the value currently emitted by the publisher, or [fallbackValue] when it has none.
 */
fun <T : Any> Publisher<T>.getCurrentOr(fallbackValue: T): T {
    // The fallback is also returned when the publisher has not emitted anything yet.
    return getCurrentOrNull() ?: fallbackValue
}

/**
 * Returns the value the publisher emits synchronously on subscription, or null when it has none.
 */
fun <T : Any> Publisher<T>.getCurrentOrNull(): T? {
    // Only a value delivered synchronously during subscribe is captured. A publisher that emits
    // later leaves this null.
    var current: T? = null
    val cancellableManager = CancellableManager()
    subscribe(cancellableManager) { current = it }
    // Cancelling right away keeps the subscription from outliving the call, so later emissions
    // never write to current.
    cancellableManager.cancel()
    return current
}

/**
 * Maps the value of every emitted [DataState] with [block], keeping its state.
 */
@JasperInternalAPI
internal fun <T : Any, R> Publisher<DataState<T, Throwable>>.mapDataState(block: T.() -> R): Publisher<DataState<R, Throwable>> {
    // For Error and Pending, block runs only when a previous value is present. Otherwise the
    // mapped state has no value.
    return map { state ->
        when (state) {
            is DataState.Data -> DataState.data(state.value.block())
            is DataState.Error -> DataState.error(state.error, state.value?.block())
            is DataState.Pending -> DataState.pending(state.value?.block())
        }
    }
}

/**
 * Wrap the data inside a [DataState] to its normal state
 */
@JasperInternalAPI
internal fun <T> Publisher<T>.mapToDataState(): Publisher<DataState<T, Throwable>> {
    // Subscribers see Pending first. A stream error ends the stream as an Error state instead of
    // propagating.
    return map { DataState.data<T, Throwable>(it) }
        .onErrorReturn<DataState<T, Throwable>, Throwable> { DataState.error(it) }
        .startWith(DataState.pending())
}

/**
 * Map a value from a [Publisher] that requires a [DataState] wrapped value to
 * where the data, pending or error are the same as the other publisher.
 */
internal infix fun <T, R> Publisher<DataState<T, Throwable>>.switchMapDataState(
    getSuccessContinuationPublisher: (T) -> Publisher<DataState<R, Throwable>>
): Publisher<DataState<R, Throwable>> {
    // switchMap drops the previous continuation publisher whenever a new state arrives, so only
    // the latest Data value drives the output.
    return this.switchMap { state ->
        when (state) {
            is DataState.Data -> {
                getSuccessContinuationPublisher(state.value)
            }
            is DataState.Pending -> {
                // Any value carried by the incoming Pending state is not passed on.
                just<DataState<R, Throwable>>(DataState.Pending())
            }
            is DataState.Error -> {
                // Any value carried by the incoming Error state is not passed on, only the error.
                just<DataState<R, Throwable>>(DataState.Error(state.error))
            }
        }
    }
}

/**
 * Combines the publishers and only emits once every one of them has a value.
 */
fun <T> safeCombine(publishers: List<Publisher<T>>): Publisher<List<T>> {
    // The `!!` in the map cannot throw, because the filter drops every list that still contains a
    // null.
    return publishers.combine()
        .filter { list -> list.filter { it == null }.isEmpty() }
        .map { list -> list.map { it!! } }
}

/**
 * Delegate to set a new value of type T in an [AtomicRef]
 * for a map that contains a mapping of key [String] and values of type [T]
 */
internal fun <T> AtomicRef<Map<String, T>>.mutable(block: MutableMap<String, T>.() -> Unit) {
    // The block edits a copy, so the map held by the AtomicRef is never mutated in place.
    do {
        val current = value
        val mutable = current.toMutableMap()
        mutable.apply(block)
    } while (!compareAndSet(current, mutable))
}

/**
 * Converts [Publisher] to a [Promise] that emits the first non-pending state.
 * If a promise with pending only state should be allowed, use [Promise.from]
 */
fun <T> Publisher<DataState<T, Throwable>>.toPromise(
    cancellableManager: CancellableManager = CancellableManager(),
): Promise<T> =
    Promise.create<T> { resolve, reject ->
        this.filter { it !is DataState.Pending }
            .first()
            .subscribe(cancellableManager) { state ->
                when (state) {
                    is DataState.Error -> reject(state.error)
                    is DataState.Data -> resolve(state.value)
                    // Ignore the pending state since it'll be filtered out
                    is DataState.Pending -> Unit
                }
            }
    }

/**
 * Converts [Publisher] to a [Promise] resolved with its first value.
 */
fun <T> Publisher<T>.toPromise(): Promise<T> = Promise.from(this)
