package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformAdErrorTelemetryEventProperties(
    val errorMessage: String,
    val code: String?,
    val context: String?
) : JasperTelemetryEventProperties {
    override val debugMessage: String
        get() = errorMessage
}
