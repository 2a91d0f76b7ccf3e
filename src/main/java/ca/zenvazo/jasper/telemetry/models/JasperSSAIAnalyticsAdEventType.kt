/*
 * Lists SSAI ad lifecycle and progress events; unlike the other event type enums here, it does not
 * implement JasperTelemetryEventType.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
enum class JasperSSAIAnalyticsAdEventType {
    AD_BREAK_STARTED,
    AD_BREAK_ENDED,
    AD_STARTED,
    AD_COMPLETED,
    AD_PROGRESS,
    AD_RESUMED,
    AD_PAUSED,
    AD_SKIPPED,
    AD_CLICKED,
    AD_FIRST_QUARTILE,
    AD_MID_POINT,
    AD_THIRD_QUARTILE,
}
