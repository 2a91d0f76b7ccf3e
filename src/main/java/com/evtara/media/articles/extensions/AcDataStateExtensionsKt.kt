/*
 * Maps the value inside a DataState with a suspending transform while keeping its Pending, Data or
 * Error kind. Errors also pass through mapException, which receives the old, untransformed value.
 */
package com.evtara.media.articles.extensions

import com.dralanor.trikot.datasources.DataState

suspend inline fun <T, R, E : Throwable> DataState<T, E>.mapDataSuspend(
    transformData: suspend (T) -> R,
    mapException: suspend (E, T?) -> E
): DataState<R, E> {
    // Pending and Error may carry no value; a null value stays null and transformData is not
    // called for it.
    return when (this) {
        is DataState.Pending -> DataState.Pending(value?.let {
            transformData(
                it
            )
        })

        is DataState.Data -> DataState.Data(transformData(value))
        is DataState.Error -> DataState.Error(
            mapException(error, value),
            value?.let { transformData(it) })
    }
}
