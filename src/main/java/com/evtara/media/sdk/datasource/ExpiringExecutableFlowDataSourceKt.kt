/*
 * Unwraps expiring values in a data-state flow, so collectors get the plain value and the expiry
 * timestamp is dropped.
 */
@file:JvmName("ExpiringExecutableFlowDataSourceKt")

package com.evtara.media.sdk.datasource

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow

fun <T> Flow<DataState<FlowDataSourceExpiringValue<T>, Throwable>>.mapToValue(): Flow<DataState<T, Throwable>> = mapValue { it.value }
