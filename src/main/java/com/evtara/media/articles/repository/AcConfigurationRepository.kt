/*
 * Declares a holder for the current AcConfiguration, exposed as a StateFlow so readers always have
 * a latest value, plus a setter to replace it.
 */
package com.evtara.media.articles.repository

import com.evtara.media.articles.configuration.AcConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

@Instrumented
interface AcConfigurationRepository {
    val configuration: StateFlow<AcConfiguration>
    fun setConfiguration(value: AcConfiguration)
}
