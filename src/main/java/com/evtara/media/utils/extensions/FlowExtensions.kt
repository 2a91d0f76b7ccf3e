package com.evtara.media.utils.extensions

import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.combine
import kotlin.time.Duration

/**
 * Apply the flow transformer then it convert it to a stateFlow eagerly.
 *
 * @param T the type of the value emitted by this Flow.
 * @param R the type of the value returned after applying the given transformation.
 * @param coroutineScope is the coroutine scope use by the transform method.
 * @param initialValue is the value use by the state flow until the given transformation is applied.
 * @param transform is the transformation that will be apply on the flow.
 * @return a state flow eagerly.
 */
public fun <T, R> Flow<T>.mapToStateFlowEagerly(
    coroutineScope: CoroutineScope,
    initialValue: T,
    transform: (T) -> R
): StateFlow<R> {
    // When the receiver is already a StateFlow, initialValue is ignored and the flow's current
    // value seeds the result instead.
    return if (this is StateFlow<T>) mapToStateFlowEagerly(
        coroutineScope,
        transform
    ) else map { transform(it) }
        .eagerlyStateIn(coroutineScope, transform(initialValue))
}

/**
 * Apply the flow transformer then it convert it to a stateFlow lazily.
 *
 * @param T the type of the value emitted by this Flow.
 * @param R the type of the value returned after applying the given transformation.
 * @param coroutineScope is the coroutine scope use by the transform method.
 * @param initialValue is the value use by the state flow until the given transformation is applied.
 * @param transform is the transformation that will be apply on the flow.
 * @return a state flow lazily.
 */
public fun <T, R> Flow<T>.mapToStateFlowLazily(
    coroutineScope: CoroutineScope,
    initialValue: T,
    transform: (T) -> R
): StateFlow<R> {
    return if (this is StateFlow<T>) mapToStateFlowLazily(
        coroutineScope,
        transform
    ) else map { transform(it) }
        .lazilyStateIn(coroutineScope, transform(initialValue))
}

/**
 * Apply the flow transformer then it convert it to a stateFlow eagerly.
 *
 * @param T the type of the value emitted by this Flow.
 * @param R the type of the value returned after applying the given transformation.
 * @param coroutineScope is the coroutine scope use by the transform method.
 * @param transform is the transformation that will be apply on the flow.
 * @return a state flow eagerly.
 */
public fun <T, R> StateFlow<T>.mapToStateFlowEagerly(
    coroutineScope: CoroutineScope,
    transform: (T) -> R
): StateFlow<R> {
    // The seed transform(value) runs on the caller's thread at call time. The StateFlow also
    // replays that same value, so transform runs on it a second time on the default dispatcher.
    return map { transform(it) }
        .eagerlyStateIn(coroutineScope, transform(value))
}

/**
 * Apply the flow transformer then it convert it to a stateFlow lazily.
 *
 * @param T the type of the value emitted by this Flow.
 * @param R the type of the value returned after applying the given transformation.
 * @param coroutineScope is the coroutine scope use by the transform method.
 * @param transform is the transformation that will be apply on the flow.
 * @return a state flow lazily.
 */
public fun <T, R> StateFlow<T>.mapToStateFlowLazily(
    coroutineScope: CoroutineScope,
    transform: (T) -> R
): StateFlow<R> {
    return map { transform(it) }
        .lazilyStateIn(coroutineScope, transform(value))
}

// Two states with data are equal when their wrapped values are equal.
private fun areStatesEqual(old: DataState<*, *>, new: DataState<*, *>): Boolean {
    // When both states carry data, only the wrapped values are compared, so a change between two
    // states holding equal data is not treated as a change.
    return if (old.hasData() && new.hasData()) {
        old.value() == new.value()
    } else {
        old == new
    }
}

/**
 * Returns a Flow whose values are generated with transform function by combining
 * the most recently received values from the given collection of flows.
 *
 * If the collection is empty, the returned flow emits the result of transform applied to an empty array once.
 *
 * @param flows collection of flows to combine.
 * @param transform suspending function to invoke for combining the latest flow values when all flows have a value to combine.
 * @return a Flow whose values are generated with transform function by combining the most recently
 * received values from the given collection of flows.
 */
public inline fun <reified T, R> combineEmpty(
    flows: Collection<Flow<T>>,
    crossinline transform: suspend (Array<T>) -> R
): Flow<R> {
    // combine over an empty collection completes without ever calling transform, so this branch
    // guarantees exactly one emission.
    if (flows.isEmpty()) {
        return flow { emit(transform(arrayOf())) }
    }

    return combine(flows, transform)
}

/**
 * Returns a Flow containing only flows whose object wrapped inside the DataState changed.
 *
 * @return a Flow containing only flows whose object wrapped inside the DataState changed.
 */
public fun <T> Flow<DataState<T, Throwable>>.distinctUntilValueChanged(): Flow<DataState<T, Throwable>> {
    return distinctUntilChanged { old, new -> areStatesEqual(old, new) }
}

/**
 * Convert a flow to a stateFlow eagerly.
 *
 * @param scope is the coroutine scope use by the conversion.
 * @return a state flow eagerly.
 */
public fun <T> Flow<T>.eagerlyStateIn(scope: CoroutineScope, initialValue: T): StateFlow<T> {
    // flowOn moves upstream work, including any map transform, onto the default dispatcher.
    // SharingStarted.Eagerly starts collecting now and keeps collecting until scope is cancelled.
    return this
        .flowOn(CommonDispatchers.default)
        .stateIn(scope, SharingStarted.Eagerly, initialValue)
}

/**
 * [eagerlyStateIn] called with the flow as its first argument.
 */
@JvmName("eagerlyStateInFlow")
public fun <T> eagerlyStateIn(flow: Flow<T>, scope: CoroutineScope, initialValue: T): StateFlow<T> =
    flow.eagerlyStateIn(scope, initialValue)

/**
 * Convert a flow to a stateFlow lazily.
 *
 * @param scope is the coroutine scope use by the conversion.
 * @return a state flow lazily.
 */
public fun <T> Flow<T>.lazilyStateIn(scope: CoroutineScope, initialValue: T): StateFlow<T> {
    // Collection starts at the first subscriber and then never stops until scope is cancelled.
    return this
        .flowOn(CommonDispatchers.default)
        .stateIn(scope, SharingStarted.Lazily, initialValue)
}

/**
 * [lazilyStateIn] called with the flow as its first argument.
 */
@JvmName("lazilyStateInFlow")
public fun <T> lazilyStateIn(flow: Flow<T>, scope: CoroutineScope, initialValue: T): StateFlow<T> =
    flow.lazilyStateIn(scope, initialValue)

/**
 * Shares a flow and optimize for multiple observers.
 *
 * @see Flow.shareIn
 * @param scope is the coroutine scope that will be use for the sharing.
 * @return a new flow shares the source.
 */
public fun <T> Flow<T>.shared(scope: CoroutineScope): Flow<T> {
    // A replay of 1 gives late subscribers the latest value. WhileSubscribed stops the upstream
    // once the last subscriber leaves. distinctUntilChanged applies to each collector separately.
    return this
        .shareIn(scope, SharingStarted.WhileSubscribed(), 1)
        .distinctUntilChanged()
}

@Suppress("FunctionNaming")
public fun <T> stateFlowOf(value: T): StateFlow<T> {
    return MutableStateFlow(value)
}

@JvmName("stateFlowOfValue")
public fun <T> T.stateFlowOf(): StateFlow<T> = MutableStateFlow(this)

/**
 * Represents a Flow that emits most recent value when given period elapsed.
 *
 * @param period the period to wait after each emitted value.
 */
public fun <T> Flow<T>.throttleLatest(period: Duration): Flow<T> {
    // conflate keeps only the newest pending value while the collector is delayed. For example,
    // with a 1s period, if a, b and c arrive within 1s, a is emitted at once and c after 1s.
    val upstream = conflate()

    return flow {
        upstream.collect { value ->
            emit(value)
            // The delay suspends the collector, and that suspension is what lets conflate drop the
            // intermediate values.
            delay(period)
        }
    }
}

/**
 * Converts the given type [T] to a [Flow]. The flow will be immediately cold.
 */
public fun <T> T.toFlow(): Flow<T> {
    // Emits the single value, then completes.
    return flowOf(this)
}

/**
 * Converts the given type [T] to a [MutableStateFlow]. The flow will be immediately hot.
 */
public fun <T> T.toMutableStateFlow(): MutableStateFlow<T> {
    // Each call creates a new, independent state holder.
    return MutableStateFlow(this)
}

/**
 * Converts the given type [T] to a [StateFlow]. The flow will be immediately hot.
 */
public fun <T> T.toStateFlow(): StateFlow<T> {
    return stateFlowOf(this)
}
