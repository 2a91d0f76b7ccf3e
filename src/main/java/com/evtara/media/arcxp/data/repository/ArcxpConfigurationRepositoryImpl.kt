/*
 * Keeps the configuration in one MutableStateFlow, which collectors observe and setConfiguration
 * overwrites.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Single

@Instrumented
@Single
class ArcxpConfigurationRepositoryImpl : ArcxpConfigurationRepository {
    /**
     * Starts as null, so collectors see null until setConfiguration is first called.
     */
    private val configurationState = MutableStateFlow<ArcxpConfiguration?>(null)

    override val configuration: MutableStateFlow<ArcxpConfiguration?>
        get() = configurationState

    override fun setConfiguration(value: ArcxpConfiguration) {
        // StateFlow skips the emission if the new value equals the current one.
        configuration.value = value
    }
}
