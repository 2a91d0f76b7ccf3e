/*
 * Internal platform event kinds for a non-critical error and its resolution.
 */
package ca.zenvazo.jasper.telemetry.models

internal enum class JasperPlatformTelemetryEventType : JasperTelemetryEventType {
    NON_CRITICAL_FAIRPLAY_ERROR,
    NON_CRITICAL_FAIRPLAY_ERROR_RESOLVED,
}
