package com.welredor.android.internal

import android.content.Context
import com.welredor.android.ResetSdkStateReducer
import com.welredor.android.StopWithErrorReducer
import com.welredor.android.common.Repository
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.config.ConfigProviderImpl
import com.welredor.android.config.FetchingConfigProvider
import com.welredor.android.config.SdkEnabledProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.debug.DebugAction
import com.welredor.android.debug.DebugActionProvider
import com.welredor.android.debug.DebugActionRecorder
import com.welredor.android.di.DependencyInjector
import com.welredor.android.engine.EngineTracker
import com.welredor.android.identify.FetchingUserIdProviderImpl
import com.welredor.android.jitter.JitterEndTimeProducer
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.metrics.MetricType
import com.welredor.android.metrics.MetricUpdater
import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The SDK's core behind com.welredor.android.Welredor. It builds the workspace's graph and is
 * injected from it; [start] then, off the caller's thread, fetches the configuration, stops if it
 * disables this device, app or SDK version, and otherwise starts the running dependencies and the
 * calls queued until then.
 */
class Sdk internal constructor(
    context: Context,
    internal val workspaceId: String,
    apiKey: String,
    baseUrl: String,
    cdnBaseUrl: String,
    debugActionCollector: FlowCollector<List<DebugAction>>? = null,
    engineTracker: EngineTracker? = null,
) : FunctionQueueSyntax {
    @Inject @Named("sdkScope") internal lateinit var sdkScope: CoroutineScope
    @Inject internal lateinit var debugActionRecorder: DebugActionRecorder
    @Inject @Named("default") internal lateinit var networkErrorHandler: NetworkErrorHandler
    @Inject internal lateinit var configProvider: ConfigProviderImpl
    @Inject internal lateinit var jitterEndTimeProducer: JitterEndTimeProducer
    @Inject internal lateinit var debugActionProvider: DebugActionProvider
    @Inject internal lateinit var sdkEnabledProvider: SdkEnabledProvider
    @Inject @Named("configRepository") internal lateinit var repository: Repository
    @Inject internal lateinit var database: WelredorDb
    @Inject internal lateinit var logger: Logger
    @Inject internal lateinit var clientContextProvider: ClientContextProvider
    @Inject internal lateinit var metricUpdater: MetricUpdater
    @Inject internal lateinit var runningDependencies: dagger.Lazy<RunningDependencies>
    @Inject internal lateinit var fetchingConfigProvider: FetchingConfigProvider
    @Inject internal lateinit var fetchingUserIdProviderImpl: FetchingUserIdProviderImpl

    /** Set once the running dependencies started; null before and after a stop. */
    @Volatile
    internal var running: RunningDependencies? = null
        private set

    private val tasks = CompositeDisposable()

    /** Raised by every stop, so a start that began before it does not go on. */
    @Volatile
    private var generation = 0

    override val functionQueue: FunctionQueue = SerialFunctionQueue({ runningDependencies.get() }) { logger }

    init {
        checkNotNull(
            DependencyInjector.buildComponent(
                context = context,
                baseUrl = baseUrl,
                cdnBaseUrl = cdnBaseUrl,
                apiKey = apiKey,
                debugActionCollector = debugActionCollector,
                workspaceId = workspaceId,
                engineTracker = engineTracker,
                enableMetricDateTime = false,
            )
        ).inject(this)
    }

    /** Counts the public calls once the SDK runs; before that they only run. */
    internal val metricTracker: MetricTracker
        get() = running?.metricTrackerImpl ?: UncountedCalls

    internal fun start() {
        val startGeneration = generation
        sdkScope.launch(Dispatchers.IO) {
            try {
                synchronized(this@Sdk) {
                    if (generation != startGeneration) return@launch
                    tasks.add(fetchingConfigProvider.run().subscribe({}, { stop(it) }))
                }
                jitterEndTimeProducer.initialise()
                val configuration = configProvider.configurationFlow.first()
                if (!sdkEnabledProvider.isSdkEnabled(configuration)) {
                    logger.i { "The configuration disables the SDK here" }
                    stop(null)
                    return@launch
                }
                val dependencies = runningDependencies.get()
                synchronized(this@Sdk) {
                    if (generation != startGeneration) return@launch
                    tasks.add(dependencies.start())
                    running = dependencies
                    functionQueue.start()
                }
                logger.i { "Started for workspace $workspaceId" }
            } catch (e: Exception) {
                stop(e)
            }
        }
    }

    /** Stops every task and keeps later calls queued; [error] is why, null when nothing failed. */
    internal fun stop(error: Throwable?) {
        synchronized(this) {
            generation++
            functionQueue.stop()
            running = null
            tasks.clear()
        }
        if (error != null) logger.e(error) { "Stopped" }
        val reducer: (SdkMetrics) -> SdkMetrics = error?.let(::StopWithErrorReducer) ?: ResetSdkStateReducer
        metricUpdater.updateMetrics(reducer)
    }

    /** Stops the SDK and deletes what it kept: events, aliases, states, configuration; the user gets a new id. */
    internal fun clearPersistentData(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        sdkScope.launch(Dispatchers.IO) {
            try {
                stop(null)
                database.clearAllTables()
                repository.clear()
                fetchingConfigProvider.clearConfig()
                fetchingUserIdProviderImpl.newUserId()
                onSuccess()
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private object UncountedCalls : MetricTracker {
        override fun <T> trackMetric(type: MetricType, block: () -> T): T = block()
        override fun <T> trackApiCall(function: ApiFunction, block: () -> T): T = block()
        override fun trackMetric(metric: Metric) = Unit
        override fun <T> trackTime(block: () -> T, toMetric: (Long) -> Metric): T = block()
        override fun trackMemory() = Unit
    }
}

/**
 * Keeps the functions handed to it until it starts, then runs them and every later one in order, on
 * one thread, with the running dependencies. Stopped, it keeps new ones again; a function that
 * fails is logged and the next runs.
 */
internal class SerialFunctionQueue(
    private val dependencies: () -> RunningDependencies,
    private val logger: () -> Logger,
) : FunctionQueue {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "WelredorCalls").apply { isDaemon = true } }
    private val pending = ArrayDeque<(RunningDependencies) -> Unit>()
    private var started = false

    @Synchronized
    override fun queueFunction(func: (RunningDependencies) -> Unit) {
        if (started) submit(func) else pending.addLast(func)
    }

    /** Completes once every function submitted so far has run. */
    override fun runPending(): CompletableFuture<Unit> = CompletableFuture.supplyAsync({ }, executor)

    @Synchronized
    override fun start() {
        started = true
        while (pending.isNotEmpty()) submit(pending.removeFirst())
    }

    @Synchronized
    override fun stop() {
        started = false
    }

    private fun submit(func: (RunningDependencies) -> Unit) = executor.execute {
        try {
            func(dependencies())
        } catch (e: Exception) {
            logger().e(e) { "A queued call failed" }
        }
    }
}
