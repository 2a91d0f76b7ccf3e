/*
 * Derives the transition-event publishing state from the configuration's entry/exit aggregation
 * flag and the active trackers. Adding or removing a tracker launches a coroutine on the sdk scope
 * that updates a state flow, and the combined flow reacts to it; the result is shared lazily,
 * replaying the latest value.
 */
package com.welredor.android.event

import com.welredor.android.config.ConfigProvider
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

internal class ShouldPublishTransitionEventsProviderImpl @Inject constructor(
    configProvider: ConfigProvider,
    @Named("sdkScope")
    private val scope: CoroutineScope,
) : ShouldPublishTransitionEventsProvider {

    /**
     * A list, not a set: adding the same type twice keeps both copies, and minus removes only the
     * first.
     */
    private val activeTrackers = MutableStateFlow(emptyList<TrackerType>())

    override val shouldPublishTransitionEvents: Flow<TransitionEventPublishingState> =
        configProvider.configurationFlow
            .map { it.isEntryExitAggregationEnabled }
            .combine(activeTrackers) { isAggregationEnabled, activeTrackers ->
                if (isAggregationEnabled) {
                    // Publishing is disabled only when aggregation is on and a PAGE tracker is
                    // active.
                    if (activeTrackers.contains(TrackerType.PAGE)) {
                        TransitionEventPublishingState.DISABLED
                    } else {
                        TransitionEventPublishingState.ENABLED
                    }
                } else {
                    TransitionEventPublishingState.ENABLED
                }
            }.shareIn(
                scope = scope,
                started = SharingStarted.Lazily,
                replay = 1,
            )

    override fun addActiveTracker(tracker: TrackerType) {
        // The read-modify-write runs inside the launched coroutine, so the change lands
        // asynchronously after this call returns.
        scope.launch {
            activeTrackers.emit(activeTrackers.value + tracker)
        }
    }

    override fun removeActiveTracker(tracker: TrackerType) {
        scope.launch {
            activeTrackers.emit(activeTrackers.value - tracker)
        }
    }
}
