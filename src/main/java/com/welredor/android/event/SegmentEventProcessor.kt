package com.welredor.android.event

import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Follows the segments the user is in, and tracks each entry and exit as a SegmentEntry or
 * SegmentExit event (its segment_number the segment's id).
 */
internal interface SegmentEventProcessor {
    /** The segments the user is in, paired with the user id, as last seen. */
    fun segmentStateObservable(): Observable<Pair<String, Set<String>>>

    /** The segments [userId] was last known to be in, before the engine runs for them. */
    fun initialiseWithUser(userId: String, segments: Set<String>)

    /** Turns each change of the user's [segments] into entry and exit events. */
    fun process(segments: Observable<Pair<String, List<String>>>): Completable
}

/**
 * Entries and exits are stored as events to publish; while transition events are not to be
 * published (entry/exit aggregation with a page tracker open) they are only processed, as edge-only
 * events, and the page's aggregations count them. The first segments seen for a user are where
 * they stand, not transitions.
 */
@Singleton
internal class SegmentEventProcessorImpl @Inject constructor(
    private val eventDao: EventDao,
    private val sessionIdProvider: SessionIdProvider,
    private val clientContextProvider: ClientContextProvider,
    @Suppress("unused") private val configProvider: ConfigProvider,
    private val shouldPublishTransitionEventsProvider: ShouldPublishTransitionEventsProvider,
    private val eventAggregator: EventAggregator,
    private val logger: Logger,
    @Named("segmentEventScheduler") private val scheduler: Scheduler,
) : SegmentEventProcessor {

    private val subject: BehaviorSubject<Pair<String, Set<String>>> = BehaviorSubject.create()

    override fun segmentStateObservable(): Observable<Pair<String, Set<String>>> = subject.hide()

    override fun initialiseWithUser(userId: String, segments: Set<String>) = subject.onNext(userId to segments)

    override fun process(segments: Observable<Pair<String, List<String>>>): Completable =
        segments
            .observeOn(scheduler)
            .map { (userId, ids) -> userId to ids.toSet() }
            .distinctUntilChanged()
            .doOnNext { current ->
                val previous = subject.value
                subject.onNext(current)
                if (previous != null && previous.first == current.first) track(current.first, previous.second, current.second)
            }
            .ignoreElements()

    private fun track(userId: String, previous: Set<String>, current: Set<String>) {
        val events = (current - previous).map { event(userId, SEGMENT_ENTRY, it) } +
            (previous - current).map { event(userId, SEGMENT_EXIT, it) }
        if (events.isEmpty()) return
        logger.d { "SEGMENTS: ${events.joinToString { "${it.name} ${it.propertiesJson}" }}" }
        if (shouldPublish()) eventDao.insertEvents(events) else eventAggregator.trackEdgeOnlyEvents(events)
    }

    private fun shouldPublish(): Boolean = runBlocking {
        withTimeoutOrNull(CONFIG_WAIT_MILLIS) {
            shouldPublishTransitionEventsProvider.shouldPublishTransitionEvents.first()
        } != TransitionEventPublishingState.DISABLED
    }

    private fun event(userId: String, name: String, segment: String) = EventEntity(
        userId = userId,
        sessionId = sessionIdProvider.sessionId(),
        visitId = clientContextProvider.viewId(),
        name = name,
        time = Date(),
        propertiesJson = JsonObject(
            mapOf("segment_number" to (segment.toIntOrNull()?.let(::JsonPrimitive) ?: JsonPrimitive(segment)))
        ).toString(),
    )

    private companion object {
        const val SEGMENT_ENTRY = "SegmentEntry"
        const val SEGMENT_EXIT = "SegmentExit"
        const val CONFIG_WAIT_MILLIS = 1000L
    }
}
