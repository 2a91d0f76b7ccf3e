package com.welredor.android.metrics

/**
 * The tracker and ad targeting calls whose use is counted.
 */
enum class ApiFunction {
    ADD_CONTEXTUAL_COHORTS,
    ADD_REACTION_SEGMENTS,
    TRACK_AD_VIEW_MEDIA_TRACKER,
    TRACK_EVENT_AD_TRACKER,
    TRACK_EVENT_AD_PROPERTIES_AD_TRACKER,
    CLICKED_AD_TRACKER,
    PLAY_AD_TRACKER,
    PAUSE_AD_TRACKER,
    COMPLETION_AD_TRACKER,
}
