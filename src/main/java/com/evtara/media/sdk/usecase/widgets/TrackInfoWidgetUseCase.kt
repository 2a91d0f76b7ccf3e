/*
 * Declares one conversion from a TrackInfoResponse into the TrackInfoWidgetData that the
 * track-info widget shows.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.datacrunch.response.TrackInfoResponse

interface TrackInfoWidgetUseCase {
    fun createTrackInfoWidgetData(
        response: TrackInfoResponse
    ): TrackInfoWidgetData
}
