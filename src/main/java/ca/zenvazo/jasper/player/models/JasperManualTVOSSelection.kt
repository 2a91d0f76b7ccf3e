/*
 * Pairs a value of any type with a flag telling whether that value was chosen manually.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
data class JasperManualTVOSSelection<T>(
    val value: T,
    val isManualSelection: Boolean
)
