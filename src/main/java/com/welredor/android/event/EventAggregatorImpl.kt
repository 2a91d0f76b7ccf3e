package com.welredor.android.event

import com.welredor.android.debug.DebugActionRecorder
import com.welredor.android.debug.EventTracked
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

/**
 * The events to process: those stored and not yet processed, and edge-only events, which are
 * processed but never stored or published.
 */
@Singleton
internal class EventAggregatorImpl @Inject constructor(
    dao: EventDao,
    private val recorder: DebugActionRecorder,
    @Named("parentJob") job: Job,
) : EventAggregator {

    private val scope = CoroutineScope(Dispatchers.IO + Job(job))

    private val edgeOnlyEvents: PublishSubject<List<EventEntity>> = PublishSubject.create()

    /** Ids handed on and not yet marked processed: the table is read again at each change, before they are. */
    private val handedIds = mutableSetOf<Long>()

    override val events: Observable<List<EventEntity>> =
        Observable.merge(dao.unprocessedEvents().toObservable().map(::notHandedYet).filter { it.isNotEmpty() }, edgeOnlyEvents)
            .doOnNext { batch -> scope.launch { recorder.onEventsTracked(batch.map(EventTracked::from)) } }
            .share()

    override val eventsFlow: Flow<List<EventEntity>> = events.asFlow()

    private fun notHandedYet(unprocessed: List<EventEntity>): List<EventEntity> = synchronized(handedIds) {
        handedIds.retainAll(unprocessed.map { it.id }.toSet())
        unprocessed.filter { handedIds.add(it.id) }
    }

    override fun trackEdgeOnlyEvent(eventEntity: EventEntity) = trackEdgeOnlyEvents(listOf(eventEntity))

    override fun trackEdgeOnlyEvents(eventEntities: List<EventEntity>) {
        if (eventEntities.isNotEmpty()) edgeOnlyEvents.onNext(eventEntities)
    }
}
