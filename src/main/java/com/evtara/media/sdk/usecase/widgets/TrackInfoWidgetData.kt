/*
 * Carries a venue name, a track image URL and optional rich-text statistics for a track-info
 * widget; any statistic left out stays null.
 */
package com.evtara.media.sdk.usecase.widgets

import com.dralanor.trikot.viewmodels.text.RichText

data class TrackInfoWidgetData(
    val venue: String,
    val trackImageUrl: String,
    val circuitLength: RichText? = null,
    val totalLaps: RichText? = null,
    val raceDistance: RichText? = null,
    val topSpeed: RichText? = null
)
