// Stand-in for the maker's trikot datasources library (helpers on flows of data states), written
// from the project's calls.
package com.dralanor.trikot.datasources.flow.extensions

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/** Maps each state's value; [transform] may suspend (a widget's image download runs in it). */
fun <T, E : Throwable?, R> Flow<DataState<T, E>>.mapValue(transform: suspend (T) -> R): Flow<DataState<R, E>> = map {
    when (it) {
        is DataState.Pending -> DataState.Pending(it.value?.let { value -> transform(value) })
        is DataState.Data -> DataState.Data(transform(it.value))
        is DataState.Error -> DataState.Error(it.error, it.value?.let { value -> transform(value) })
    }
}

/** Values carried by any state. */
fun <T, E : Throwable?> Flow<DataState<T, E>>.filterValue(): Flow<T & Any> = mapNotNull { it.value() }

/** Follows the flow [transform] gives for each data value; pending and error states pass. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T, E : Throwable?, R> Flow<DataState<T, E>>.flatMapLatestDataState(transform: suspend (T) -> Flow<DataState<R, E>>): Flow<DataState<R, E>> =
    flatMapLatest {
        when (it) {
            is DataState.Data -> transform(it.value)
            is DataState.Pending -> flowOf(DataState.Pending())
            is DataState.Error -> flowOf(DataState.Error(it.error))
        }
    }

fun <T> Flow<T>.withPreviousValue(): Flow<Pair<T?, T>> = flow {
    var previous: T? = null
    collect { value ->
        emit(previous to value)
        previous = value
    }
}

/** Gives pending and error states without a value the value of the state before. */
fun <T> Flow<DataState<T, Throwable>>.withPreviousDataStateValue(): Flow<DataState<T, Throwable>> =
    withPreviousValue().map { (previous, current) ->
        val fallback = previous?.value()
        when {
            current is DataState.Pending && current.value == null && fallback != null -> DataState.Pending(fallback)
            current is DataState.Error && current.value == null && fallback != null -> DataState.Error(current.error, fallback)
            else -> current
        }
    }

/** One state from several: the first error, else pending while any is, else data. */
@Suppress("UNCHECKED_CAST")
private fun <E : Throwable?, R> combineStates(states: Array<DataState<*, E>>, transform: (List<Any?>) -> R): DataState<R, E> {
    states.firstOrNull { it is DataState.Error }?.let { return DataState.Error((it as DataState.Error<*, E>).error) }
    if (states.any { it is DataState.Pending }) return DataState.Pending()
    return DataState.Data(transform(states.map { (it as DataState.Data<*, E>).value }))
}

fun <T, E : Throwable?> combineData(vararg flows: Flow<DataState<T, E>>): Flow<DataState<List<T>, E>> = combineData(flows.toList())

@Suppress("UNCHECKED_CAST")
fun <T, E : Throwable?> combineData(flows: List<Flow<DataState<T, E>>>): Flow<DataState<List<T>, E>> =
    if (flows.isEmpty()) flowOf(DataState.Data(emptyList())) else combine(flows) { states -> combineStates(states as Array<DataState<*, E>>) { it as List<T> } }

@Suppress("UNCHECKED_CAST")
fun <A, B, E : Throwable?, R> combineData(a: Flow<DataState<A, E>>, b: Flow<DataState<B, E>>, transform: (A, B) -> R): Flow<DataState<R, E>> =
    combine(a, b) { x, y -> combineStates(arrayOf(x, y)) { transform(it[0] as A, it[1] as B) } }

@Suppress("UNCHECKED_CAST")
fun <A, B, C, E : Throwable?, R> combineData(a: Flow<DataState<A, E>>, b: Flow<DataState<B, E>>, c: Flow<DataState<C, E>>, transform: (A, B, C) -> R): Flow<DataState<R, E>> =
    combine(a, b, c) { x, y, z -> combineStates(arrayOf(x, y, z)) { transform(it[0] as A, it[1] as B, it[2] as C) } }

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E : Throwable?, R> combineData(
    a: Flow<DataState<A, E>>,
    b: Flow<DataState<B, E>>,
    c: Flow<DataState<C, E>>,
    d: Flow<DataState<D, E>>,
    transform: (A, B, C, D) -> R,
): Flow<DataState<R, E>> =
    combine(a, b, c, d) { w, x, y, z -> combineStates(arrayOf(w, x, y, z)) { transform(it[0] as A, it[1] as B, it[2] as C, it[3] as D) } }

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, F, E : Throwable?, R> combineData(
    a: Flow<DataState<A, E>>,
    b: Flow<DataState<B, E>>,
    c: Flow<DataState<C, E>>,
    d: Flow<DataState<D, E>>,
    f: Flow<DataState<F, E>>,
    transform: (A, B, C, D, F) -> R,
): Flow<DataState<R, E>> =
    combine(a, b, c, d, f) { v, w, x, y, z -> combineStates(arrayOf(v, w, x, y, z)) { transform(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as F) } }

@JvmName("combineDataWith")
fun <A, B, E : Throwable?, R> Flow<DataState<A, E>>.combineData(other: Flow<DataState<B, E>>, transform: (A, B) -> R): Flow<DataState<R, E>> =
    combineData(this, other, transform)
