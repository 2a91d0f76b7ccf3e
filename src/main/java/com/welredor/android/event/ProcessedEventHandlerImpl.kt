package com.welredor.android.event

import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.logging.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named

/**
 * Marks each processed event so that it is not run again after a restart. Edge-only events were
 * never stored and are skipped.
 */
internal class ProcessedEventHandlerImpl @Inject constructor(
    private val logger: Logger,
    @Named("processedEvents") private val eventEntitiesObservable: Observable<List<EventEntity>>,
    private val eventDao: EventDao,
) : ProcessedEventHandler {
    override fun start(): Disposable =
        eventEntitiesObservable
            .observeOn(Schedulers.io())
            .map { events -> events.map { it.id }.filter { it != 0L } }
            .filter { it.isNotEmpty() }
            .subscribe(
                { ids -> eventDao.setProcessed(ids) },
                { logger.e(it) { "Could not mark events processed" } }
            )
}
