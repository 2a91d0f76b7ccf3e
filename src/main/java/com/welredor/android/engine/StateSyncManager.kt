package com.welredor.android.engine

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.cohorts
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.IdAndSessionId
import com.welredor.android.event.SegmentEventProcessor
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.event.db.model.mapToEvent
import com.welredor.android.identify.AliasPublisher
import com.welredor.android.logging.Logger
import com.welredor.android.lookalike.LookalikeDataProvider
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.state.LegacyStateSynchroniser
import com.welredor.android.state.StateSynchroniser
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessor
import com.welredor.android.thirdparty.ThirdPartyDataProcessor
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Runs the state sync engine: for each script and user it creates the engine, starts it from the
 * user's stored states (else empty, replaying the user's processed events) and the external states
 * kept for them, then feeds it the user's events, sessions, third-party audiences, lookalike
 * models and segments, publishes and stores its states, turns segment changes into events and
 * keeps the server's copy of the states in step. A new script or user starts it again.
 */
@Singleton
internal class StateSyncManager @Inject constructor(
    private val stateSubject: BehaviorSubject<Pair<String, QueryStates>>,
    private val sessionIdProvider: SessionIdProvider,
    @Named("default") private val scriptProvider: ScriptProvider,
    private val configProvider: ConfigProvider,
    private val stateSynchroniser: StateSynchroniser,
    private val legacyStateSynchroniser: LegacyStateSynchroniser,
    private val eventProcessor: EventProcessor,
    private val segmentEventProcessor: SegmentEventProcessor,
    private val lookalikeDataProvider: LookalikeDataProvider,
    private val thirdPartyDataProcessor: ThirdPartyDataProcessor,
    @Suppress("unused") private val thirdPartyDataEventProcessor: ThirdPartyDataEventProcessor,
    private val eventDao: EventDao,
    private val aliasPublisher: AliasPublisher,
    @Named("internalQueryStatesRepository") private val stateRepositoryAdapter: NamedRepositoryAdapter<Pair<String, QueryStates>>,
    @Named("externalStateRepository") private val userIdRepositoryAdapter: NamedRepositoryAdapter<Pair<String, String>>,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val metricTracker: MetricTracker,
    private val logger: Logger,
    @Named("default") private val scheduler: Scheduler,
    private val stateSyncEngine: StateSyncEngine,
) : EngineManager {

    override val queryStatesObservable: Observable<Pair<String, QueryStates>> = stateSubject.hide()

    override fun run(): Completable =
        Completable.mergeArray(
            aliasPublisher.publishAliases(),
            thirdPartyDataProcessor.process(),
            Observables.combineLatest(
                scriptProvider.script.distinctUntilChanged(),
                sessionIdProvider.sessionIdObservable().map { it.userId }.distinctUntilChanged(),
            ).switchMapCompletable { (script, userId) -> runEngine(script, userId) },
        )
            .doOnDispose { stateSyncEngine.close() }
            .subscribeOn(Schedulers.io())

    private class Start(
        val ids: IdAndSessionId,
        val cachedEvents: List<EventEntity>,
        val thirdParty: Map<String, List<String>>,
        val lookalike: LookalikeData,
        val isOnline: Boolean,
        val eventsCacheSize: Int,
        val syncIntervalSeconds: Long,
    )

    private fun runEngine(script: String, userId: String): Completable =
        Single.zip(
            sessionIdProvider.sessionIdObservable().filter { it.userId == userId }.firstOrError(),
            eventDao.processedEventsForUser(userId),
            thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
            lookalikeDataProvider.lookalikeData().firstOrError(),
            networkConnectivityProvider.observable.firstOrError().map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED },
            configProvider.configuration.firstOrError(),
        ) { ids, cached, thirdParty, lookalike, isOnline, config ->
            Start(ids, cached, thirdParty, lookalike, isOnline, config.eventsCacheSizeLimit, config.eventsPublishIntervalInSeconds)
        }
            .observeOn(stateSyncEngine.engineScheduler())
            .doOnSuccess { start ->
                metricTracker.trackTime({ startEngine(script, start) }) { Metric.initialisationTime(it) }
                metricTracker.trackMetric(Metric.initialisation(start.isOnline))
                metricTracker.trackMemory()
            }
            .flatMapCompletable { start ->
                Completable.mergeArray(
                    publishStates(userId),
                    eventProcessor.process { events -> stateSyncEngine.processEvents(events.map { it.mapToEvent() }) },
                    segmentEventProcessor.process(stateSyncEngine.querySegmentsObservable()),
                    updateSessions(userId),
                    updateData(userId),
                    fetchExternalState(userId),
                    syncStates(userId, start.syncIntervalSeconds),
                )
            }

    private fun startEngine(script: String, start: Start) {
        val userId = start.ids.userId
        logger.d { "ENGINE: starting for $userId" }
        stateSyncEngine.create(script)
        val stored = stateRepositoryAdapter.get()?.takeIf { it.first == userId }?.second
        val segments = stored?.let { cohorts(it).toSet() } ?: emptySet()
        stateSyncEngine.updateInternalState(stored ?: QueryStates.create(emptyMap()))
        // Queries without a stored state (new or changed ones) start from these events.
        stateSyncEngine.setEventsCache(start.cachedEvents.takeLast(start.eventsCacheSize).map { it.mapToEvent() })
        segmentEventProcessor.initialiseWithUser(userId, segments)
        stateSyncEngine.start(
            userId,
            start.ids.sessionId,
            start.thirdParty,
            segments,
            start.lookalike,
            userIdRepositoryAdapter.get()?.takeIf { it.first == userId }?.second ?: "{}",
        )
    }

    private fun publishStates(userId: String): Completable =
        stateSyncEngine.queryStatesObservable
            .filter { it.first == userId }
            .observeOn(Schedulers.io())
            .doOnNext {
                stateSubject.onNext(it)
                stateRepositoryAdapter.store(it)
                metricTracker.trackMetric(Metric.queryStateSizeTotalInBytes(stateRepositoryAdapter.getRaw()?.length ?: 0))
            }
            .ignoreElements()

    private fun updateSessions(userId: String): Completable =
        sessionIdProvider.sessionIdObservable()
            .filter { it.userId == userId }
            .map { it.sessionId }
            .distinctUntilChanged()
            .skip(1)
            .observeOn(stateSyncEngine.engineScheduler())
            .doOnNext { stateSyncEngine.updateSession(userId, it) }
            .ignoreElements()

    /** The engine skips an update that changes nothing. */
    private fun updateData(userId: String): Completable =
        Observables.combineLatest(
            thirdPartyDataProcessor.thirdPartyDataObservable(),
            lookalikeDataProvider.lookalikeData(),
            segmentEventProcessor.segmentStateObservable().filter { it.first == userId },
        )
            .observeOn(stateSyncEngine.engineScheduler())
            .doOnNext { (thirdParty, lookalike, segments) ->
                stateSyncEngine.updateData(userId, thirdParty, lookalike, segments.second)
            }
            .ignoreElements()

    /** The server's states for the user, then the device's earlier ones the first time. */
    private fun fetchExternalState(userId: String): Completable =
        stateSynchroniser.externalState(userId).toObservable()
            .concatWith(legacyStateSynchroniser.legacyState(userId).toObservable())
            .observeOn(stateSyncEngine.engineScheduler())
            .doOnNext { stateSyncEngine.updateExternalState(it, true, userId) }
            .ignoreElements()

    private fun syncStates(userId: String, intervalSeconds: Long): Completable =
        stateSyncEngine.queryStatesObservable
            .filter { it.first == userId }
            .throttleLatest(intervalSeconds, TimeUnit.SECONDS, scheduler, true)
            .concatMapMaybe { (_, states) ->
                stateSynchroniser.sync(userId, states) { current, lastSent -> stateSyncEngine.calculateDelta(current, lastSent) }
            }
            .observeOn(stateSyncEngine.engineScheduler())
            .doOnNext { stateSyncEngine.updateExternalState(it, true, userId) }
            .ignoreElements()
}
