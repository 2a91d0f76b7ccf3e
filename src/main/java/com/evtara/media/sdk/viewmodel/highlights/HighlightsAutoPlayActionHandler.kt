/*
 * Bridges an auto-play action's ready callback to the highlight listener, passing the video's id
 * as a string and its live flag.
 */
package com.evtara.media.sdk.viewmodel.highlights

import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener

class HighlightsAutoPlayActionHandler(
    private val eventVideoInfo: EventVideoInfo.Value?,
    private val highlightListener: HighlightListener?
) {
    fun onReadyToPlayRegularVideo() {
        // Nothing happens when either the video info or the listener is null.
        eventVideoInfo?.let { eventVideoInfo ->
            highlightListener?.playRegularVideoHighlight(
                eventVideoInfo.videoId.toString(),
                eventVideoInfo.live
            )
        }
    }
}
