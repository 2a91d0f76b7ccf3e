/*
 * Exposes a nullable ArcxpConfiguration as an observable StateFlow, plus a setter that replaces
 * the current value.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

@Instrumented
interface ArcxpConfigurationRepository {
    val configuration: StateFlow<ArcxpConfiguration?>
    fun setConfiguration(value: ArcxpConfiguration)
}
