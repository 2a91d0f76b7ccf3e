/*
 * Extension helpers move values between Flows, Publishers, Apollo responses and the three
 * DataState cases (Pending, Data, Error). Most of them keep a value that a Pending or Error state
 * carries, passing it through the mappers instead of dropping it. The Flow and Publisher
 * converters emit a pending state first and turn failures into Error states, so collectors receive
 * states instead of exceptions.
 */
package com.evtara.media.sdk.extensions

import co.touchlab.kermit.Logger
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import org.reactivestreams.Publisher

fun <T> Flow<DataState<T, Throwable>>.catchErrors(logger: Logger = co.touchlab.kermit.Logger): Flow<DataState<T, Throwable>> {
    // catch only sees exceptions from upstream; after logging it emits one Error state and the
    // flow then completes.
    return catch { exception ->
        logger.e(exception) { "Unhandled flow error" }
        emit(DataState.error(exception))
    }
}

fun <T, R, E : Throwable> Flow<DataState<T, E>>.mapErrorAndData(
    errorMapper: (DataState<T, E>) -> DataState<R, E>,
    dataMapper: (T) -> R,
): Flow<DataState<R, E>> {
    return this.map {
        // Error states go to errorMapper whole, so it must map any carried value itself.
        when (it) {
            is DataState.Pending -> DataState.Pending(it.value?.let { v -> dataMapper(v) })
            is DataState.Data -> DataState.Data(dataMapper(it.value))
            is DataState.Error -> errorMapper(it)
        }
    }
}

/**
 * Unlike mapErrorAndData, an Error keeps its original error and only the value it carries is
 * mapped; block runs at most once, and never for a Pending with no value.
 */
suspend fun <T, R, E : Throwable> DataState<T, E>.mapDataSuspend(block: suspend (T) -> R): DataState<R, E> {
    return when (this) {
        is DataState.Pending -> DataState.Pending(value?.let { block(it) })
        is DataState.Data -> DataState.Data(block(value))
        is DataState.Error -> DataState.Error(error, this.value?.let { block(it) })
    }
}

/**
 * Subscribers first get a pending state, then one Data per item; an upstream error becomes an
 * Error state.
 */
fun <T> Publisher<T>.mapToDataState(): Publisher<DataState<T, Throwable>> {
    return map<T, DataState<T, Throwable>> { DataState.data(it) }
        .onErrorReturn { DataState.error(it) }
        .startWith(DataState.pending())
}

fun <VALUE, SUCCESS : VMDViewModel, PENDING : VMDViewModel, ERROR : VMDViewModel> DataState<VALUE, Throwable>.mapToStateViewModel(
    successState: (VALUE) -> SUCCESS,
    pendingState: () -> PENDING,
    errorState: (Throwable) -> ERROR,
    coroutineScope: CoroutineScope,
): VMDStateViewModelImpl<SUCCESS, PENDING, ERROR> =
    when (this) {
        is DataState.Pending -> {
            val pendingValue = value
            // A Pending that still carries a value is shown as success, so earlier data stays
            // visible during a reload; only Pending(null) shows the pending view model.
            if (pendingValue != null) {
                VMDStateViewModelImpl(
                    success = successState(pendingValue),
                    coroutineScope = coroutineScope
                )
            } else {
                VMDStateViewModelImpl(
                    pending = pendingState(),
                    coroutineScope = coroutineScope
                )
            }
        }
        is DataState.Data -> VMDStateViewModelImpl(
            success = successState(value),
            coroutineScope = coroutineScope
        )
        is DataState.Error -> VMDStateViewModelImpl(
            error = errorState(error),
            coroutineScope = coroutineScope
        )
    }

fun <T : Operation.Data, R> Flow<ApolloResponse<T>>.mapApolloResponse(block: (data: T) -> R?): Flow<DataState<R, Throwable>> {
    // The catch below also covers exceptions thrown by block, and onStart emits pending before the
    // first response is mapped.
    return map { response ->
        val exception = response.exception
        // A transport-level exception takes priority even when data arrived; the mapped data still
        // rides along in the Error.
        val state: DataState<R, Throwable> = if (exception != null) {
            DataState.error(
                exception,
                response.data?.let { data ->
                    block(data)
                }
            )
        } else {
            val value = response.data?.let { data ->
                block(data)
            }
            when {
                // GraphQL errors yield an Error carrying whatever partial value block produced;
                // for example, data plus one error gives Error(exception, mapped value).
                response.hasErrors() -> DataState.error(Exception("The response has errors: ${response.errors}"), value)
                // If block returns null and there are no errors, the state becomes the "did not
                // return any data" Error.
                value != null -> DataState.data(value)
                else -> DataState.error(Exception("The server did not return any data"))
            }
        }
        state
    }.catch { exception ->
        emit(DataState.error(exception))
    }.onStart {
        emit(DataState.pending())
    }
}

fun <T> DataState<T, Throwable>.haveTheSameData(otherDataState: DataState<T, Throwable>): Boolean {
    // With unequal values, the result is plain equality. With equal values, for example Pending(5)
    // and Data(5), the result is true, and two Errors carrying 5 are true whatever their errors.
    // Pending(null) against Error(e, null) is false.
    return if (otherDataState.value() != value()) {
        otherDataState == this
    } else {
        ((otherDataState.isPending() || otherDataState.hasData()) && (isPending() || hasData())) ||
            (otherDataState.isError() && isError())
    }
}

/**
 * Wraps [value] as loaded data.
 */
fun <T> getDataStateValue(value: T): DataState<T, Throwable> = DataState.Data(value)

/**
 * Wraps the receiver as loaded data, like getDataStateValue(value).
 */
@JvmName("toDataStateValue")
fun <T> T.getDataStateValue(): DataState<T, Throwable> = DataState.Data(this)
