/*
 * Implements the configuration use case by handing the call to an injected ConfigurationRepository
 * and adapting what it returns into a coroutine Flow.
 */
package ca.talveno.mobile.android.domain.config.interactor

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

@Instrumented
class ConfigurationUseCaseImpl @Inject constructor(
    private val configurationRepository: ConfigurationRepository): ConfigurationUseCase {
    override fun getConfiguration(): Flow<DataState<Configuration, Throwable>> {
        // asFlow from kotlinx.coroutines.reactive turns the Publisher from fetchConfiguration into
        // a Flow, which subscribes to it when collected.
        return configurationRepository.fetchConfiguration().asFlow()
    }
}
