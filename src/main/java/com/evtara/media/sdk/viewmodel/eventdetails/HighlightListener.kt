/*
 * Callbacks for playing a video highlight and requesting location permission.
 */
package com.evtara.media.sdk.viewmodel.eventdetails

interface HighlightListener {
    fun playRegularVideoHighlight(
        contentId: String,
        isLive: Boolean,
        providedContentIds: List<String> = emptyList(),
    )

    fun requestLocationPermission()
}
