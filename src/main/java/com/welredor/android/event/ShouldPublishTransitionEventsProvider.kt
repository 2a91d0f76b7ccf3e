/*
 * Exposes whether transition events should be published, driven by which tracker types callers
 * register as active.
 */
package com.welredor.android.event

import kotlinx.coroutines.flow.Flow

internal interface ShouldPublishTransitionEventsProvider {
    val shouldPublishTransitionEvents: Flow<TransitionEventPublishingState>
    fun addActiveTracker(tracker: TrackerType)
    fun removeActiveTracker(tracker: TrackerType)
}
