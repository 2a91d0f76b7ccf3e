package ca.zenvazo.jasper.utils

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

/**
 * Helper functions to generate, translate and map [DataState]
 * to simpler types or different data states. Helpful when having to
 * deal with and convert between data states and other types.
 */
internal object JasperDataStateUtils {
    /**
     * Generates a [DataState] containing the provided
     * [value].
     *
     * @param value Value to wrap into a data state
     *
     * @see pending
     */
    fun <V> data(value: V): DataState<V, Throwable> {
        return DataState.data(value)
    }

    /**
     * Generates a [DataState] containing the provided
     * [error].
     *
     * @param error Error to wrap into a data state
     *
     * @see data
     * @see pending
     */
    fun <V> error(error: Throwable): DataState<V, Throwable> {
        return DataState.error(error)
    }

    /**
     * Generates a [DataState] containing the provided
     * [value].
     *
     * @param value Value to wrap into a data state
     *
     * @see data
     */
    fun <V> pending(value: V? = null): DataState<V, Throwable> {
        // With no argument, the pending state carries a null value.
        return DataState.pending(value)
    }

    /**
     * Handle a [DataState] and convert it to type [T]
     * based on its state ([DataState.Pending], [DataState.Data]
     * or [DataState.Error]).
     *
     * @param pending Block to execute for a [DataState.Pending]
     * @param data Block to execute for a [DataState.Data]
     * @param error Block to execute for a [DataState.Error]
     *
     * @see mapDataState
     * @see switchMapDataState
     */
    @Suppress("UNCHECKED_CAST")
    fun <V, T> DataState<V, Throwable>.handleDataState(
        pending: (V) -> T,
        data: (V) -> T,
        error: (V, Throwable) -> T,
    ): T {
        // The when has no else branch, so it compiles only while these three states cover every
        // DataState; a new state makes this a compile error.
        return when (this) {
            is DataState.Pending -> {
                pending(value as V)
            }

            is DataState.Data -> {
                data(value)
            }

            is DataState.Error -> {
                // Uses this.error because the error lambda parameter shadows the property; plain
                // error would pass the lambda itself.
                error(value as V, this.error)
            }
        }
    }

    /**
     * Map a [DataState] [Publisher] and convert it to type [T]
     * based on its state ([DataState.Pending], [DataState.Data]
     * or [DataState.Error]).
     *
     * @param pending Block to execute for a [DataState.Pending]
     * @param data Block to execute for a [DataState.Data]
     * @param error Block to execute for a [DataState.Error]
     *
     * @see handleDataState
     * @see switchMapDataState
     */
    fun <V, T> Publisher<DataState<V, Throwable>>.mapDataState(
        pending: (V) -> T,
        data: (V) -> T,
        error: (V, Throwable) -> T,
    ): Publisher<T> {
        // Runs the matching block on every emitted state, including repeated identical ones.
        return map {
            it.handleDataState(pending, data, error)
        }
    }

    /**
     * Map a [DataState] [Publisher] and convert it to
     * a [Publisher] of type [T] based on its state
     * ([DataState.Pending], [DataState.Data] or [DataState.Error]).
     *
     * @param pending Block to execute for a [DataState.Pending]
     * @param data Block to execute for a [DataState.Data]
     * @param error Block to execute for a [DataState.Error]
     *
     * @see handleDataState
     * @see mapDataState
     */
    fun <V, T> Publisher<DataState<V, Throwable>>.switchMapDataState(
        pending: (V) -> Publisher<T>,
        data: (V) -> Publisher<T>,
        error: (V, Throwable) -> Publisher<T>,
    ): Publisher<T> {
        // switchMap drops the publisher built for the previous state when a new state arrives, so
        // only the latest state's publisher reaches subscribers.
        return switchMap {
            it.handleDataState(pending, data, error)
        }
    }
}
