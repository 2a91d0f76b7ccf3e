/*
 * Sealed, serializable root shared by the playback and lifecycle event type enums.
 */
package ca.zenvazo.jasper.telemetry.models

import kotlinx.serialization.Serializable

@Serializable
sealed interface JasperTelemetryEventType
