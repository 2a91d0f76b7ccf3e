/*
 * Declares how callers obtain the configuration: a Flow of DataState values, each holding either a
 * Configuration or a Throwable.
 */
package ca.talveno.mobile.android.domain.config.interactor

import com.evtara.media.sdk.model.configuration.Configuration
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface ConfigurationUseCase {
    fun getConfiguration(): Flow<DataState<Configuration,Throwable>>
}
