/*
 * Gives access to app configuration: a fetch reporting its data state, a stream of configuration
 * values, and the latest value read synchronously.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.configuration.GPConfiguration
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPConfigurationUseCase {
    fun fetchConfiguration(): Flow<DataState<GPConfiguration, Throwable>>

    val configuration: Flow<GPConfiguration>
    val currentConfiguration: GPConfiguration?
}
