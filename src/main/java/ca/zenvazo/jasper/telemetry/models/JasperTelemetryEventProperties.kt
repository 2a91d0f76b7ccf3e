/*
 * Common contract for event properties: each must supply a debug message.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperTelemetryEventProperties {
    val debugMessage: String
}
