/*
 * Declares where the widget configuration lives: a nullable state flow of it, plus calls that fill
 * it from stored settings or from a JSON string.
 */
package com.evtara.media.widgets.repository

import com.evtara.media.widgets.model.NWConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

@Instrumented
interface NWConfigurationRepository {
    val configuration: StateFlow<NWConfiguration?>

    fun readAndSetConfiguration()

    fun setConfiguration(configurationJson: String?)
}
