/*
 * Maps each play method to the lowercase string sent as its analytics value.
 */
package com.evtara.media.sdk.model.domain.analytics

enum class PlayMethod(val analyticsValue: String) {
    TIME_SLICE("timeslice"),
    MULTI_VIEW("multiview")
}
