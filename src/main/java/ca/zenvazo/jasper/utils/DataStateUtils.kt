/*
 * Builds DataState values typed with Throwable errors and lets callers branch on the pending, data
 * or error case, either for one state or for every state a Publisher emits. The map and switchMap
 * variants both send each emission through handleDataState.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

object DataStateUtils {

    fun <V : Any> data(value: V): DataState<V, Throwable> = DataState.data(value)

    /**
     * Calls exactly one callback per state: pending and data get the state's possibly null value,
     * and error also gets the Throwable.
     */
    fun <V : Any, T> DataState<V, Throwable>.handleDataState(
        pending: (V?) -> T,
        data: (V?) -> T,
        error: (V?, Throwable) -> T
    ) = when (this) {
        is DataState.Pending<V, Throwable> -> pending(value)
        is DataState.Data<V, Throwable> -> data(value)
        is DataState.Error<V, Throwable> -> error(value, this.error)
    }

    fun <V : Any, T> Publisher<DataState<V, Throwable>>.mapDataState(
        pending: (V?) -> T,
        data: (V?) -> T,
        error: (V?, Throwable) -> T
    ): Publisher<T> = this.map { dataState ->
        dataState.handleDataState(pending, data, error)
    }

    /**
     * Each new state switches to the publisher its callback returns and drops the previous inner
     * publisher.
     */
    fun <V : Any, T> Publisher<DataState<V, Throwable>>.switchMapDataState(
        pending: (V?) -> Publisher<T>,
        data: (V?) -> Publisher<T>,
        error: (V?, Throwable) -> Publisher<T>
    ): Publisher<T> = this.switchMap { dataState ->
        dataState.handleDataState(pending, data, error)
    }

    fun <V : Any> error(error: Throwable): DataState<V, Throwable> =
        DataState.error(error)

    fun <V : Any> pending(value: V? = null): DataState<V, Throwable> =
        DataState.pending(value)
}
