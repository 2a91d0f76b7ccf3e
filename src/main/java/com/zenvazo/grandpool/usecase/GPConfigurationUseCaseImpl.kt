/*
 * Delegates every configuration call to the repository without caching, so each read of
 * configuration or currentConfiguration asks the repository again.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.configuration.GPConfiguration
import com.zenvazo.grandpool.repository.GPConfigurationRepository
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPConfigurationUseCaseImpl(private val configurationRepository: GPConfigurationRepository) : GPConfigurationUseCase {
    override fun fetchConfiguration(): Flow<DataState<GPConfiguration, Throwable>> {
        return configurationRepository.fetchConfiguration()
    }

    /**
     * Builds a new filtered flow on each access; null values from the repository are dropped, so
     * collectors only see loaded configurations.
     */
    override val configuration: Flow<GPConfiguration>
        get() = configurationRepository.getConfiguration().filterNotNull()

    override val currentConfiguration: GPConfiguration?
        get() = configurationRepository.getCurrentConfiguration()
}
