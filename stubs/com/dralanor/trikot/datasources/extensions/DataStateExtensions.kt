// Stand-in for the maker's trikot datasources library (helpers on data states and their
// publishers), written from the project's calls.
package com.dralanor.trikot.datasources.extensions

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

/** The value the state carries, if any. */
fun <T, E : Throwable?> DataState<T, E>.value(): T? = when (this) {
    is DataState.Pending -> value
    is DataState.Data -> value
    is DataState.Error -> value
}

/** The same, called with the state as its argument (the sdk's widget view models read it so). */
@JvmName("valueOf")
fun <T, E : Throwable?> value(dataState: DataState<T, E>): T? = dataState.value()

fun <T, E : Throwable?> DataState<T, E>.error(): E? = (this as? DataState.Error)?.error

/** Maps the carried value, keeping the state. */
fun <T, E : Throwable?, R> DataState<T, E>.mapValue(transform: (T) -> R): DataState<R, E> = when (this) {
    is DataState.Pending -> DataState.Pending(value?.let(transform))
    is DataState.Data -> DataState.Data(transform(value))
    is DataState.Error -> DataState.Error(error, value?.let(transform))
}

/** The same mapping as [mapValue], under the name the sdk's mapDataStateValue calls. */
fun <T, E : Throwable?, R> DataState<T, E>.mapData(transform: (T) -> R): DataState<R, E> = mapValue(transform)

fun isAnyDataStatePending(vararg states: DataState<*, *>): Boolean = states.any { it.isPending() }

fun isAnyDataStateError(vararg states: DataState<*, *>): Boolean = states.any { it.isError() }

fun <E : Throwable?> getFirstError(vararg states: DataState<*, E>): E = states.firstNotNullOf { it.error() }

/** Values carried by any state. */
fun <T, E : Throwable?> Publisher<DataState<T, E>>.filterValue(): Publisher<T & Any> = filterNotNull { it.value() }

/** Data states only (callers read their `value`). */
fun <T, E : Throwable?> Publisher<DataState<T, E>>.filterIsData(): Publisher<DataState.Data<T, E>> =
    filterNotNull { it as? DataState.Data<T, E> }

fun <T, E : Throwable?> Publisher<DataState<T, E>>.filterIsError(): Publisher<DataState.Error<T, E>> =
    filterNotNull { it as? DataState.Error<T, E> }

/** Maps the values of data states; pending and error states pass with their values mapped too. */
fun <T, E : Throwable?, R> Publisher<DataState<T, E>>.mapData(transform: (T) -> R): Publisher<DataState<R, E>> =
    map { it.mapValue(transform) }

/** Maps data states to the state [transform] gives; pending and error states pass without value. */
fun <T, E : Throwable?, R> Publisher<DataState<T, E>>.mapDataState(transform: (T) -> DataState<R, E>): Publisher<DataState<R, E>> = map {
    when (it) {
        is DataState.Data -> transform(it.value)
        is DataState.Pending -> DataState.Pending()
        is DataState.Error -> DataState.Error(it.error)
    }
}

/** Pending first, then each value as data; an error ends it as an error state. */
fun <T> Publisher<T>.mapToDataState(): Publisher<DataState<T, Throwable>> =
    map<T, DataState<T, Throwable>> { DataState.Data(it) }
        .onErrorReturn { DataState.Error(it) }
        .startWith(DataState.Pending())

/** Follows the publisher [transform] gives for each data value; pending and error states pass. */
fun <T, E : Throwable?, R> Publisher<DataState<T, E>>.switchMapDataState(transform: (T) -> Publisher<DataState<R, E>>): Publisher<DataState<R, E>> =
    switchMapDataState(transform) { just(DataState.Error(it)) }

fun <T, E : Throwable?, R> Publisher<DataState<T, E>>.switchMapDataState(
    transform: (T) -> Publisher<DataState<R, E>>,
    onError: (E) -> Publisher<DataState<R, E>>,
): Publisher<DataState<R, E>> = switchMap {
    when (it) {
        is DataState.Data -> transform(it.value)
        is DataState.Pending -> just(DataState.Pending())
        is DataState.Error -> onError(it.error)
    }
}
