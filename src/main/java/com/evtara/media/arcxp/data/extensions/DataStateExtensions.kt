/*
 * Converts between DataState and ArcxpResult in both directions. A single state or a flow of
 * states becomes a result, and a suspend block that returns a result becomes a flow of states.
 */
package com.evtara.media.arcxp.data.extensions

import com.evtara.media.arcxp.data.model.ArcxpError
import com.evtara.media.arcxp.data.model.ArcxpResult
import com.evtara.media.arcxp.data.model.ArcxpSuccess
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Pending has no value to map, so calling this on it throws IllegalStateException.
 */
fun <T, E : Throwable> DataState<T, E>.asArcxpResult(): ArcxpResult<T, E> {
    return when (this) {
        is DataState.Data -> ArcxpResult.success(value)
        is DataState.Error -> ArcxpResult.error(error)
        is DataState.Pending -> throw IllegalStateException()
    }
}

/**
 * Suspends until the first non-pending state. first() throws NoSuchElementException if the flow
 * ends having emitted only pending states.
 */
suspend fun <T, E : Throwable> Flow<DataState<T, E>>.asArcxpResult(): ArcxpResult<T, E> {
    return this.filter { !it.isPending() }
        .first()
        .asArcxpResult()
}

fun <T, E : Throwable> dataStateFlow(block: suspend () -> ArcxpResult<T, E>): Flow<DataState<T, E>> {
    return flow {
        // Pending is emitted before block runs, followed by exactly one data or error state.
        emit(DataState.pending())

        when (val result = block()) {
            is ArcxpSuccess -> emit(DataState.data(result.success))
            is ArcxpError -> emit(DataState.error(result.failure))
        }
    }
}
