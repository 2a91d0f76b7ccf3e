package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Declared as fun interface so a lambda can implement onLog.
 */
@JasperInternalAPI
interface JasperPlayerTelemetryListener {

    /**
     * Receives a log event for the given telemetry platform.
     */
    fun onLog(
        telemetryPlatform: String,
        event: String,
        additionalProperties: Map<String, String> = emptyMap()
    )
}
