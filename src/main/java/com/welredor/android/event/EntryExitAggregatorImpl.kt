/*
 * Folds every event batch into one running set of segment entry and exit aggregations, emitted as
 * event properties; state carries across batches for the flow's whole lifetime.
 */
package com.welredor.android.event

import com.welredor.android.EventProperties
import com.welredor.android.event.db.model.EventEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold

internal object EntryExitAggregatorImpl : EntryExitAggregator {

    /**
     * Only SegmentEntry and SegmentExit events with an Int segment_number change state; otherwise,
     * or when the with-call returns null, the current aggregations are kept.
     */
    private fun aggregateEvent(
        event: EventEntity,
        currentAggregations: EntryExitAggregations,
    ): EntryExitAggregations = when (event.name) {
        "SegmentEntry" -> (event.properties["segment_number"] as? Int)
            ?.let { currentAggregations.withSegmentEntry(segmentNumber = it.toString()) ?: currentAggregations }
            ?: currentAggregations

        "SegmentExit" -> (event.properties["segment_number"] as? Int)
            ?.let { currentAggregations.withSegmentExit(segmentNumber = it.toString()) ?: currentAggregations }
            ?: currentAggregations

        else -> currentAggregations
    }

    /**
     * runningFold emits the empty initial aggregations before any batch arrives.
     */
    override fun entryExitAggregationsPropertyFlow(eventAggregator: EventAggregator): Flow<EventProperties> =
        eventAggregator.eventsFlow
            .runningFold(EntryExitAggregations()) { aggregations, events ->
                events.fold(aggregations) { state, event -> aggregateEvent(event, state) }
            }
            .map { it.toEventProperties() }
}
