package com.welredor.android.event

import com.welredor.android.event.db.model.EventEntity
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

internal interface EventAggregator {

    val events: Observable<List<EventEntity>>
    /**
     * Each emission is a whole batch, and consumers fold its events in list order.
     */
    val eventsFlow: Flow<List<EventEntity>>

    /**
     * @param eventEntity The event being tracked
     */
    fun trackEdgeOnlyEvent(eventEntity: EventEntity)

    /**
     * @param eventEntities The list of events being tracked
     */
    fun trackEdgeOnlyEvents(eventEntities: List<EventEntity>)
}
