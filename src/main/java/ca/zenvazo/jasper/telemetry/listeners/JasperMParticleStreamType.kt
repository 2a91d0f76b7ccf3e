/*
 * Distinguishes live from on-demand streams with two constants, marked as internal API.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
enum class JasperMParticleStreamType {
    LIVE,
    ON_DEMAND
}
