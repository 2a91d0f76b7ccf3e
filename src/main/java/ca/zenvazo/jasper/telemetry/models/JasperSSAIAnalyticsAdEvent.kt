/*
 * Holds one SSAI analytics ad event: a type plus optional playback, creative and rendition
 * details.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType

/**
 * Only type lacks a default, so every construction must pass it, even as null.
 */
@JasperInternalAPI
data class JasperSSAIAnalyticsAdEvent(
    val type: JasperSSAIAnalyticsAdEventType?,
    val playhead: Double? = null,
    val durationInMs: Double? = null,
    val title: String? = null,
    val creativeId: String? = null,
    val resource: String? = null,
    val position: JasperAdBreakType? = null,
    val bitrate: Int? = null,
    val renditionWidth: Int? = null,
    val renditionHeight: Int? = null,
)
