/*
 * mapToValue strips the ExpiringValue wrapper from a DataState stream through mapData, leaving
 * only each value field.
 */
package com.evtara.media.sdk.datasource

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import org.reactivestreams.Publisher

internal fun <T> Publisher<DataState<ExpiringValue<T>, Throwable>>.mapToValue(): Publisher<DataState<T, Throwable>> {
    return this.mapData { it.value }
}
