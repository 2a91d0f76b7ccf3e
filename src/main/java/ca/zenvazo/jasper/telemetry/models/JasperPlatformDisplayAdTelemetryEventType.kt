/*
 * Lists pause-ad and banner-ad event kinds, each with error, loaded and requested variants.
 */
package ca.zenvazo.jasper.telemetry.models

enum class JasperPlatformDisplayAdTelemetryEventType : JasperTelemetryEventType {
    PAUSE_AD_ERROR,
    PAUSE_AD_LOADED,
    PAUSE_AD_REQUESTED,
    BANNER_AD_ERROR,
    BANNER_AD_LOADED,
    BANNER_AD_REQUESTED
}
