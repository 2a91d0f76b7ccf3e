package com.welredor.android.event

import com.welredor.android.config.ConfigProvider
import com.welredor.android.debug.DebugActionRecorder
import com.welredor.android.debug.Error
import com.welredor.android.debug.EventPublished
import com.welredor.android.debug.Okay
import com.welredor.android.debug.ServerResponse
import com.welredor.android.event.api.EventApi
import com.welredor.android.event.api.model.PublishEventsBody
import com.welredor.android.event.api.model.PublishedEvent
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Sends the stored events to the event API in batches, at the configured interval, and marks
 * each batch that the server took.
 */
internal class EventPublisher @Inject constructor(
    private val eventApi: EventApi,
    private val eventDao: EventDao,
    @Named("default") private val networkErrorHandler: NetworkErrorHandler,
    @Suppress("unused") private val metricTracker: MetricTracker,
    private val logger: Logger,
    private val configProvider: ConfigProvider,
    private val debugActionRecorder: DebugActionRecorder,
    @Named("childScope") private val coroutineScope: CoroutineScope,
) {
    fun run(): Completable =
        configProvider.configuration
            .switchMap { config ->
                Observable.interval(0, config.eventsPublishIntervalInSeconds, TimeUnit.SECONDS, Schedulers.io())
                    .map { config.eventsPublishBatchSize }
            }
            .concatMapCompletable { publishBatch(it).onErrorComplete() }

    internal fun publishBatch(batchSize: Int): Completable =
        eventDao.unpublishedEvents(batchSize)
            .flatMapCompletable { events ->
                if (events.isEmpty()) {
                    Completable.complete()
                } else {
                    eventApi.publishEvents(PublishEventsBody(events.map { it.toPublished() }))
                        .toSingleDefault(true)
                        .compose(networkErrorHandler.retryWhenConnected())
                        .ignoreElement()
                        .doOnComplete {
                            eventDao.setPublished(events.map { it.id })
                            logger.d { "EVENTS: published ${events.size}" }
                            record(events, Okay)
                        }
                        .doOnError { throwable ->
                            record(events, Error((throwable as? HttpException)?.code(), throwable.message ?: "Failed"))
                        }
                }
            }

    private fun record(events: List<EventEntity>, response: ServerResponse) {
        coroutineScope.launch { debugActionRecorder.onEventsPublished(events.map { EventPublished.from(it, response) }) }
    }

    private fun EventEntity.toPublished() = PublishedEvent(
        name = name,
        time = time.time,
        userId = userId,
        sessionId = sessionId,
        viewId = visitId,
        type = eventType,
        url = url,
        properties = properties,
    )
}
