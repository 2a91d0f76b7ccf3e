/*
 * Keeps the provider's record of active trackers in step with tracker lifecycles. Creation adds
 * this implementer's trackerType to the provider, and closing removes it again.
 */
package com.welredor.android.internal

import com.welredor.android.event.ShouldPublishTransitionEventsProvider
import com.welredor.android.event.TrackerType

internal interface TransitionEventPublishingSyntax {

    val shouldPublishTransitionEventsProvider: ShouldPublishTransitionEventsProvider
    val trackerType: TrackerType

    fun onTrackerClose() = shouldPublishTransitionEventsProvider.removeActiveTracker(trackerType)

    fun onTrackerCreate() = shouldPublishTransitionEventsProvider.addActiveTracker(trackerType)
}
