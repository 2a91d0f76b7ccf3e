/*
 * Starts and keeps running a script engine for the current user, feeding it the script, fetched
 * events, stored query states, third-party data, lookalike data and segment state. run waits,
 * creates the engine and gathers all inputs once through engineTransformer. It then calls
 * updateScript on the engine's own scheduler, and engineCompletable runs the long-lived sync
 * streams in parallel until disposal closes the engine. Query states emitted by the engine go two
 * ways: into queryStatesSubject for outside observers and into repository for the next start. The
 * stored entry is tagged with a user id, and stored states are reused only when that id matches
 * the current user.
 */
package com.welredor.android.engine

import arrow.core.None
import arrow.core.Some
import arrow.core.Tuple4
import arrow.core.Tuple7
import arrow.core.Tuple9
import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.printDeveloperMessageOnError
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState
import com.welredor.android.engine.model.segments
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.EventFetcher
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.LatestEventTimeRepository
import com.welredor.android.event.SegmentEventProcessor
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.mapToEvent
import com.welredor.android.identify.AliasPublisher
import com.welredor.android.logging.Logger
import com.welredor.android.lookalike.LookalikeDataProvider
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.rhinoengine.RhinoEventSyncEngine
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessor
import com.welredor.android.thirdparty.ThirdPartyDataProcessor
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.functions.Function6
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.collections.emptyList
import kotlin.collections.emptyMap
import kotlin.collections.emptySet
import kotlin.collections.toMutableList

/**
 * Implements EngineManager by wiring many providers to one engine, which is handed to the helpers
 * below under several interface roles: query-state provider, state tracker and scheduler.
 */
@Suppress("RedundantLambdaArrow")
internal class EventSyncManager(
    private val moshi: Moshi,
    private val queryStatesSubject: BehaviorSubject<Pair<String, Map<String, QueryState>>>,
    private val sessionIdProvider: SessionIdProvider,
    private val scriptProvider: ScriptProvider,
    private val configProvider: ConfigProvider,
    private val eventFetcher: EventFetcher,
    private val eventProcessor: EventProcessor,
    private val segmentEventProcessor: SegmentEventProcessor,
    private val lookalikeProvider: LookalikeDataProvider,
    private val thirdPartyDataProcessor: ThirdPartyDataProcessor,
    private val thirdPartyDataEventProcessor: ThirdPartyDataEventProcessor,
    private val eventDao: EventDao,
    private val aliasPublisher: AliasPublisher,
    private val repository: NamedRepositoryAdapter<Pair<String, Map<String, QueryState.EventSyncQueryState>>>,
    private val latestFetchedEventTimeRepository: LatestEventTimeRepository,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val metricTracker: MetricTracker,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val engineFactory: EngineImplementationFactory
) : EngineManager {

    /**
     * hide() exposes the subject as a plain Observable so callers cannot cast it back and push
     * values; as a BehaviorSubject it replays the latest user id and query states to each new
     * subscriber.
     */
    override val queryStatesObservable: Observable<Pair<String, Map<String, QueryState>>> = queryStatesSubject.hide()

    @Suppress("DuplicatedCode")
    override fun run(): Completable {
        // Observable.timer emits once, so the body runs a single time; with the inner 1 s timer,
        // the engine is created about 2 s after subscription.
        return Observable.timer(1, TimeUnit.SECONDS)
            .flatMapCompletable {
                // The merged stream is composed with a transformer whose input is EventSyncEngine,
                // so the created engine is what reaches engineTransformer;
                // thirdPartyDataProcessor.process() is a Completable turned into an Observable, so
                // it adds no items, only completion or an error that ends run.
                return@flatMapCompletable Observable.merge(
                    aliasPublisher.publishAliases().toObservable(),
                    Single
                        .timer(1, TimeUnit.SECONDS)
                        .flatMap { createEngine() }
                        .toObservable(),
                    Single
                        .timer(1, TimeUnit.SECONDS)
                        .flatMapCompletable { thirdPartyDataProcessor.process() }
                        .toObservable()
                )
                    .doOnNext { logger.v { "Created engine..." } }
                    .compose(engineTransformer())
                    .doOnNext { logger.v { "Initialized engine..." } }
                    .flatMapCompletable { (engine, tpd, lookalikes, segments) ->
                        Completable.defer {
                            // The merged engine streams are built only when subscribed;
                            // doOnDispose then closes the engine and shuts down its scheduler, and
                            // unsubscribeOn moves that disposal onto the engine factory's
                            // scheduler.
                            return@defer engineCompletable(
                                engine,
                                tpd,
                                lookalikes,
                                segments
                            )
                        }
                            .doOnDispose { closeEngine(engine) }
                            .unsubscribeOn(engineFactory.scheduler())
                    }
            }
            .subscribeOn(Schedulers.io()) // The engine creation flow happens on I/O scheduler
        // Engine operations happen on engine specific threads
    }

    /**
     * fromCallable turns a constructor exception into an error of the Single instead of a throw
     * during assembly.
     */
    private fun createEngine(): Single<RhinoEventSyncEngine> {
        return Single.fromCallable {
            RhinoEventSyncEngine(moshi, engineFactory, errorReporter, logger)
        }
    }

    /**
     * Chooses which stored query states to start from and fetches the user's events to match; the
     * result pairs those states with the fetched UserEvents.
     */
    private fun fetchEventsAndQueryStates(
        currentUserId: String
    ): Single<Pair<Map<String, QueryState>, EventFetcher.UserEvents>> {
        // get() may return null; toOption plus filter yields None both when nothing is stored and
        // when the stored states belong to another user id.
        val maybeExistingQueryStates = repository
            .get()
            .toOption()
            .filter { it.first == currentUserId }

        // Example: with ("u1", states) stored, currentUserId "u1" takes the existing-user fetch
        // and keeps states, while "u2" falls to None.
        return when (maybeExistingQueryStates) {
            is Some -> {
                eventFetcher
                    .fetchEventsForExistingUser(
                        currentUserId,
                        forceSync = false
                    )
                    .map { maybeExistingQueryStates.t.second to it }
            }
            is None -> {
                // Replaces the previous user's entry with an empty map under the new id before
                // fetching, so the next read for this user matches and takes the existing-user
                // branch.
                repository.store(currentUserId to emptyMap())
                eventFetcher
                    .fetchEventsForNewUser(
                        currentUserId,
                        forceSync = false
                    )
                    .map { emptyMap<String, QueryState>() to it }
            }
        }
    }

    /**
     * For each engine, it reads the first session id and zips six one-shot inputs. It then runs
     * the first updateScript on the engine scheduler, persists the fetched events and returns the
     * engine with the data used, which observeDataChanges takes as its baseline.
     */
    private fun engineTransformer(): ObservableTransformer<EventSyncEngine, Tuple4<EventSyncEngine, Map<String, String>, LookalikeData, Pair<String, Set<String>>>> =
        ObservableTransformer { engine ->
            engine.flatMapSingle { engine ->
                sessionIdProvider.sessionIdObservable().firstOrError()
                    .flatMap { idAndSessionId ->
                        val fetchScript = scriptProvider
                            .script
                            .firstOrError()
                            .printDeveloperMessageOnError(
                                logger,
                                "fetching script"
                            )
                            .printDeveloperMessageOnSuccess(
                                logger
                            ) { "Fetched segment information" }
                        // Before the zip can complete, the segment processor is seeded for this
                        // user with the first element of the pair and all events. The first
                        // segment state is read only after that call.
                        val fetchEvents = fetchEventsAndQueryStates(idAndSessionId.userId)
                            .doOnSuccess { (tpd, df) ->
                                segmentEventProcessor.initialiseWithUser(idAndSessionId.userId, tpd)
                                // cached and unprocessed go into a new mutable list, cached first,
                                // so neither source list is modified.
                                segmentEventProcessor.processEvents(
                                    idAndSessionId.userId,
                                    df.cached.toMutableList().apply { addAll(df.unprocessed) }.asSequence()
                                )
                            }
                            .flatMap { (queryStates, userEvents) ->
                                segmentEventProcessor
                                    .segmentStateObservable()
                                    .firstOrError()
                                    .map {
                                        // Carries the segment state with the states and events so
                                        // Function6 can spread the Triple into the Tuple9.
                                        Triple(queryStates, userEvents, it)
                                    }
                            }

                        // zip subscribes to all six sources and waits for a value from each; if
                        // any one errors, the engine is not initialised. isOnline is true for
                        // every status except NOT_CONNECTED, and only eventsCacheSizeLimit is
                        // taken from the configuration.
                        Single
                            .zip(
                                fetchScript,
                                fetchEvents,
                                thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                                lookalikeProvider.lookalikeData().firstOrError(),
                                networkConnectivityProvider
                                    .observable
                                    .firstOrError()
                                    .map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED },
                                configProvider
                                    .configuration
                                    .firstOrError()
                                    .map { it.eventsCacheSizeLimit },
                                Function6 { script,
                                    (tpdQueryState, itemFetch, segments),
                                    tpd,
                                    lookalike,
                                    isOnline,
                                    maxCacheSize ->
                                    Tuple9(
                                        script,
                                        idAndSessionId,
                                        tpdQueryState,
                                        itemFetch,
                                        tpd,
                                        lookalike,
                                        segments,
                                        isOnline,
                                        maxCacheSize
                                    )
                                }
                            )
                            .observeOn(engine.engineScheduler())
                            .doOnSuccess { (script, idAndSessionId, queryStates, userEvents, tpd, lookalike, segments, isOnline, maxCacheSize) ->

                                metricTracker.trackTime({
                                    // Runs on the engine scheduler because of observeOn above; it
                                    // passes only the segment set (segments.second), not its user
                                    // id, and converts stored event rows with mapToEvent.
                                    engine.updateScript(
                                        idAndSessionId.userId,
                                        idAndSessionId.sessionId,
                                        script,
                                        queryStates,
                                        userEvents.cached.map { it.mapToEvent() },
                                        userEvents.unprocessed.map { it.mapToEvent() },
                                        tpd,
                                        segments.second,
                                        lookalike,
                                        maxCacheSize
                                    )
                                }) {
                                    // The time measured around updateScript is reported as the
                                    // initialisation time metric.
                                    Metric.initialisationTime(
                                        it
                                    )
                                }
                                // Memory, an initialisation metric flagged with the online state,
                                // and the stored query-state size are recorded after the script
                                // update.
                                metricTracker.trackMemory()
                                metricTracker
                                    .trackMetric(Metric.initialisation(isOnline))
                                trackQueryStateSize()

                                // Cached events are written back only when persistCachedEvents is
                                // set, while unprocessed events are always inserted; both calls
                                // pass maxCacheSize and run on the engine scheduler, before
                                // observeOn(io) below.
                                if (userEvents.persistCachedEvents) {
                                    eventDao.insertEvents(maxCacheSize, *userEvents.cached.toTypedArray())
                                }
                                eventDao.insertEvents(maxCacheSize, *userEvents.unprocessed.toTypedArray())
                                // The latest fetched event time is stored per user after the
                                // inserts.
                                latestFetchedEventTimeRepository.setLatestEventTime(
                                    idAndSessionId.userId,
                                    userEvents.latestFetchedEventTime
                                )
                            }
                    }
                    .observeOn(Schedulers.io())
                    .map { (_, _, _, _, tpd, lookalikes, segments, _, _) ->
                        Tuple4(engine, tpd, lookalikes, segments)
                    }
            }
        }

    /**
     * Closes the engine first, then shuts down the factory scheduler that run's unsubscribeOn uses
     * for this disposal.
     */
    private fun closeEngine(it: EventSyncEngine) {
        it.close()
        engineFactory.scheduler().shutdown()
    }

    /**
     * mergeArray subscribes to all streams at once and completes only when all complete; on the
     * first error it disposes the others and fails. The same engine object fills every role its
     * helpers need.
     */
    private fun engineCompletable(
        engine: EventSyncEngine,
        tpd: Map<String, String>,
        lookalikeData: LookalikeData,
        segments: Pair<String, Set<String>>
    ) = Completable.mergeArray(
        syncQueryStates(engine),
        syncScript(engine, engine),
        storeQueryStates(engine),
        eventFetcher.monitor(engine, engine),
        eventProcessor.process(engine, engine, engine),
        segmentEventProcessor.process(
            object : QueryStateProvider {
                // Adapts the engine to QueryStateProvider by upcasting each map of
                // EventSyncQueryState to a map of QueryState, keeping the user id and keys.
                override val queryStatesObservable: Observable<Pair<String, Map<String, QueryState>>>
                    get() = engine.queryStatesObservable.map { it.first to it.second as Map<String, QueryState> }
            }
        ),
        thirdPartyDataEventProcessor.process(
            repository
                .get()
                .toOption()
                .map {
                    // Read once when engineCompletable runs, not on later stores; with nothing
                    // stored, the processor gets an empty string paired with an empty list.
                    it.first to segments(it.second)
                }
                .getOrElse { "" to emptyList() },
            engine
        ),
        observeDataChanges(engine, engine, tpd, lookalikeData, segments)
    )

    /**
     * Republishes every engine query-state emission through queryStatesSubject, moved onto an I/O
     * thread so subscribers of queryStatesObservable do not run on the engine thread.
     */
    private fun syncQueryStates(queryStateProvider: EventSyncQueryStateProvider) =
        queryStateProvider
            .queryStatesObservable
            .observeOn(Schedulers.io())
            .doOnNext {
                queryStatesSubject.onNext(it)
            }
            .ignoreElements()

    /**
     * Persists every emission to repository, which fetchEventsAndQueryStates, syncScript and
     * engineCompletable read, and then records the new stored size.
     */
    private fun storeQueryStates(engine: EventSyncQueryStateProvider) =
        engine
            .queryStatesObservable
            .observeOn(Schedulers.io())
            .doOnNext {
                repository
                    .store(it)
                trackQueryStateSize()
            }
            .ignoreElements()

    private fun trackQueryStateSize() {
        // Reports the length of the raw stored value, or 0 when getRaw returns null.
        metricTracker.trackMetric(Metric.queryStateSizeTotalInBytes(repository.getRaw()?.length ?: 0))
    }

    /**
     * Re-runs updateScript for each later script, using the current user's processed events from
     * the DAO as the cache and no unprocessed events. switchMapSingle drops the gathering for an
     * older script when a newer one arrives.
     */
    private fun syncScript(engine: EventSyncEngineStateTracker, engineScheduler: EngineScheduler) =
        scriptProvider
            .script
            .skip(1) // First update emitted immediately
            .switchMapSingle { script ->
                Singles.zip(
                    sessionIdProvider
                        .sessionIdObservable()
                        .firstOrError()
                        .flatMap { idAndSessionId ->
                            eventDao.processedEventsForUser(idAndSessionId.userId).map { it.map { item -> item.mapToEvent() } }
                                .map { idAndSessionId to it }
                        },
                    thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                    lookalikeProvider.lookalikeData().firstOrError(),
                    networkConnectivityProvider.observable.map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED }
                        .firstOrError(),
                    configProvider.configuration.map { it.eventsCacheSizeLimit }.firstOrError()
                ) { (idAndSessionId, cachedEvents), thirdPartyData, lookalikeData, isOnline, eventCacheSize ->
                    Tuple7(
                        script,
                        idAndSessionId,
                        cachedEvents,
                        thirdPartyData,
                        lookalikeData,
                        isOnline,
                        eventCacheSize
                    )
                }
            }
            .observeOn(engineScheduler.engineScheduler())
            .doOnNext {
                // The destructuring order must match the Tuple7 built above, since the positions
                // decide which value reaches each updateScript parameter.
                val (script, idAndSessionId, cachedEvents, thirdPartyData, lookalikeData, isOnline, eventCacheSize) = it
                metricTracker.trackTime({
                    // Stored states are used only if they belong to the current user; otherwise
                    // the engine gets an empty map.
                    val queryStates = repository
                        .get()
                        .toOption()
                        .filter { state -> state.first == idAndSessionId.userId }
                        .map { state -> state.second }
                        .getOrElse { emptyMap() }

                    // blockingFirst waits on the engine thread for a segment state; if that state
                    // belongs to another user, an empty set is passed.
                    val segments = segmentEventProcessor
                        .segmentStateObservable()
                        .blockingFirst()
                        .toOption()
                        .filter { segmentState -> segmentState.first == idAndSessionId.userId }
                        .map { segmentState -> segmentState.second }
                        .getOrElse { emptySet() }

                    // Unlike the first initialisation, the cached events come from the DAO's
                    // processed events and the unprocessed list is empty.
                    engine.updateScript(
                        idAndSessionId.userId,
                        idAndSessionId.sessionId,
                        script,
                        queryStates,
                        cachedEvents,
                        emptyList(),
                        thirdPartyData,
                        segments,
                        lookalikeData,
                        eventCacheSize
                    )
                }) { elapsed -> Metric.initialisationTime(elapsed) }
                // Each script reload records the same initialisation and memory metrics as
                // engineTransformer.
                metricTracker.trackMetric(Metric.initialisation(isOnline))
                metricTracker.trackMemory()
            }
            .ignoreElements()

    /**
     * Pushes later changes of third-party data, lookalike data and segment state to the engine
     * through updateData. combineLatest emits only after all three sources have a value, and the
     * startWith seed is the triple used at initialisation. distinctUntilChanged then drops a
     * combined value equal to the one before it, and skip(1) drops the seed itself. Example: if
     * the sources first emit exactly the seed values, nothing reaches the engine; a new
     * third-party map then calls updateData with the segment user id and set.
     */
    @Suppress("UnsafeRxJava2Observer")
    private fun observeDataChanges(
        engine: EventSyncEngineStateTracker,
        engineScheduler: EngineScheduler,
        tpd: Map<String, String>,
        lookalikeData: LookalikeData,
        segmentState: Pair<String, Set<String>>
    ) = Observables.combineLatest(
        thirdPartyDataProcessor.thirdPartyDataObservable(),
        lookalikeProvider.lookalikeData(),
        segmentEventProcessor.segmentStateObservable()
    )
        .startWith(Triple(tpd, lookalikeData, segmentState))
        .distinctUntilChanged()
        .skip(1) // Skip first update as emitted immediately
        .observeOn(engineScheduler.engineScheduler())
        .doOnNext { (tpdData, lookalike, segmentData) ->
            engine.updateData(segmentData.first, tpdData, lookalike, segmentData.second)
        }
        .ignoreElements()

    companion object
}
