/*
 * Carries ad event data and its type to the New Relic ad tracker. Every field defaults to null, so
 * callers set only what an event carries, and the tracker's getters return null for the rest.
 */
package ca.zenvazo.jasper.common.analytics.newrelic

import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType

internal data class AndroidNewRelicAdEvent(
    val type: AndroidNewRelicAdEventType? = null,
    val adPosition: String? = null,
    val creativeId: String? = null,
    val title: String? = null,
    val bitrate: Int? = null,
    val renditionHeight: Int? = null,
    val renditionWidth: Int? = null,
    val duration: Double? = null,
    val insertionType: JasperAdInsertionType? = null
)

/**
 * The ad events the NewRelic ad tracker reports.
 */
internal enum class AndroidNewRelicAdEventType {
    AD_BREAK_STARTED,
    AD_BREAK_ENDED,
    STARTED,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETED,
    CLICKED,
    PAUSED,
    RESUMED,
}
