/*
 * Contract for the app configuration, offered as a view-model flow, as a flow of data or error
 * states, as a snapshot that may be null, and with a suspend call that clears its cache.
 */
package com.zenvazo.grandpool.repository

import com.zenvazo.grandpool.configuration.GPConfiguration
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPConfigurationRepository {
    fun getConfiguration(): VMDFlow<GPConfiguration?>
    fun fetchConfiguration(): Flow<DataState<GPConfiguration, Throwable>>
    fun getCurrentConfiguration(): GPConfiguration?
    suspend fun invalidateCache()
}
