package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperAdvertisingTelemetryEvent(
    override val type: JasperAdEventType,
    override val properties: JasperAdvertisingTelemetryEventProperties
) : JasperTelemetryEvent
