package com.welredor.android.internal

import com.squareup.moshi.Moshi
import com.welredor.android.EventTrackerImpl
import com.welredor.android.activations.ActivationSegmentsMapper
import com.welredor.android.classificationmodels.NoOpClmProvider
import com.welredor.android.common.Repository
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.ClientContextRecorder
import com.welredor.android.debug.DebugActionRecorder
import com.welredor.android.engine.EngineManager
import com.welredor.android.engine.FetchingScriptProvider
import com.welredor.android.engine.model.cohorts
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.ContextualInformationProvider
import com.welredor.android.event.EventAggregator
import com.welredor.android.event.EventPublisher
import com.welredor.android.event.EventPurger
import com.welredor.android.event.ProcessedEventHandler
import com.welredor.android.event.SessionIdProviderImpl
import com.welredor.android.identify.AliasExpiryHandler
import com.welredor.android.identify.UserIdStorage
import com.welredor.android.internal.errorreporting.ErrorPublisher
import com.welredor.android.logging.Logger
import com.welredor.android.lookalike.LookalikeDataProviderImpl
import com.welredor.android.metrics.MetricPublisher
import com.welredor.android.metrics.MetricTrackerImpl
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.thirdparty.ThirdPartyDataUsagePublisher
import com.welredor.android.thirdparty.ThirdPartyDataUsageRecorder
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/**
 * What the SDK runs once the configuration enables it, and what the calls queued on it are given.
 * [start] runs every continuous task (script, lookalike models, the engine, publishing of events,
 * metrics, errors and third-party usage, alias expiry, event purging); a task that fails is
 * reported and the others go on.
 */
class RunningDependencies @Inject internal constructor(
    @Named("default") internal val retrofit: Retrofit,
    internal val moshi: Moshi,
    internal val configProvider: ConfigProvider,
    @Named("configRepository") internal val repository: Repository,
    internal val db: WelredorDb,
    internal val logger: Logger,
    @Named("default") internal val networkErrorHandler: NetworkErrorHandler,
    internal val clientContextProvider: ClientContextProvider,
    internal val clientContextRecorder: ClientContextRecorder,
    internal val debugActionRecorder: DebugActionRecorder,
    @Named("childScope") internal val scope: CoroutineScope,
    internal val noOpClmProvider: NoOpClmProvider,
    private val thirdPartyDataUsageRecorder: ThirdPartyDataUsageRecorder,
    private val thirdPartyDataUsagePublisher: ThirdPartyDataUsagePublisher,
    internal val sessionIdProvider: SessionIdProviderImpl,
    internal val metricTrackerImpl: MetricTrackerImpl,
    private val processedEventHandler: ProcessedEventHandler,
    internal val engineManager: EngineManager,
    internal val errorReporter: ErrorReporter,
    internal val eventTrackerImpl: EventTrackerImpl,
    private val eventPublisher: EventPublisher,
    private val metricPublisher: MetricPublisher,
    private val aliasExpiryHandler: AliasExpiryHandler,
    private val eventPurger: EventPurger,
    private val fetchingScriptProvider: FetchingScriptProvider,
    private val lookalikeDataProvider: LookalikeDataProviderImpl,
    private val errorPublisher: ErrorPublisher,
    internal val userIdStorage: UserIdStorage,
    internal val eventAggregator: EventAggregator,
    internal val contextualInformationProvider: ContextualInformationProvider,
    private val activationSegmentsMapper: ActivationSegmentsMapper,
) {
    /** The engine's latest states, paired with their user id. */
    @Volatile
    private var queryStates: Pair<String, QueryStates>? = null

    internal fun start(): Disposable {
        val running = CompositeDisposable()
        running.add(
            engineManager.queryStatesObservable.subscribe({ states ->
                queryStates = states
                scope.launch { debugActionRecorder.onCohortsUpdated(cohorts(states.second)) }
            }, { report("query states", it) })
        )
        running.add(processedEventHandler.start())
        mapOf(
            "script" to fetchingScriptProvider.run(),
            "lookalike models" to lookalikeDataProvider.run(),
            "engine" to engineManager.run(),
            "event publishing" to eventPublisher.run(),
            "metric publishing" to metricPublisher.run(),
            "third-party usage" to thirdPartyDataUsageRecorder.run(),
            "third-party usage publishing" to thirdPartyDataUsagePublisher.run(),
            "alias expiry" to aliasExpiryHandler.run(),
            "event purging" to eventPurger.run(),
        ).forEach { (name, task: Completable) -> running.add(task.subscribe({}, { report(name, it) })) }
        val errors = scope.launch { errorPublisher.run() }
        running.add(Disposables.fromAction { errors.cancel() })
        return running
    }

    private fun report(task: String, error: Throwable) {
        logger.e(error) { "Stopped: $task" }
        errorReporter.report("SDK task failed: $task", error)
    }

    /** The current user's states, if the engine has given them yet. */
    private fun currentStates(): QueryStates? =
        queryStates?.takeIf { it.first == userIdStorage.userId() }?.second

    internal fun currentSegments(): List<String> = currentStates()?.let(::cohorts) ?: emptyList()

    internal fun currentActivations(): Map<String, List<String>> =
        currentStates()?.let(activationSegmentsMapper) ?: emptyMap()
}
