package com.welredor.android.event

import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.MetricTracker
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Hands each batch of tracked events of the current user to the query engine, then announces the
 * batch as processed. Events of an earlier user are announced without being run.
 */
@Singleton
internal class EventProcessor @Inject constructor(
    private val sessionIdProvider: SessionIdProvider,
    @Suppress("unused") private val metricTracker: MetricTracker,
    @Named("eventSource") private val eventEntitiesObservable: Observable<List<EventEntity>>,
    @Suppress("unused") private val contextualInformationProvider: ContextualInformationProvider,
    private val logger: Logger,
) {
    private val processedSubject: PublishSubject<List<EventEntity>> = PublishSubject.create()

    val processedEvents: Observable<List<EventEntity>> = processedSubject.hide()

    fun process(engine: (List<EventEntity>) -> Unit): Completable =
        eventEntitiesObservable
            .withLatestFrom(sessionIdProvider.sessionIdObservable()) { events, ids -> events to ids.userId }
            .doOnNext { (events, userId) ->
                val current = events.filter { it.userId == userId }
                logger.d { "EVENTS: processing ${current.size} of ${events.size}" }
                if (current.isNotEmpty()) engine(current)
                processedSubject.onNext(events)
            }
            .ignoreElements()
}
