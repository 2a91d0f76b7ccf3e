/*
 * Holds a serializable start and end value for the up-next window, with an internal default that
 * sets both to 0.0.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
@Instrumented
data class JasperUpNextWindow(
    val start: Double,
    val end: Double
) {
    companion object {
        internal val default: JasperUpNextWindow = JasperUpNextWindow(start = 0.0, end = 0.0)
    }
}
