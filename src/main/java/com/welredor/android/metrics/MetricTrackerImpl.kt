package com.welredor.android.metrics

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.device.DeviceArchitecture
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.db.EventDao
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.metrics.db.MetricDao
import com.welredor.android.metrics.db.model.MetricContextEntity
import com.welredor.android.metrics.db.model.MetricEntity
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.json.JSONObject

/**
 * Records the SDK's metrics for a sample of the users: each user draws a number from 1 to 100
 * once, and is measured while it is within the configured percentage. Metrics are written off the
 * caller's thread; what they measure runs as it would without them.
 */
class MetricTrackerImpl(
    queryStatesObservable: Observable<QueryStates>,
    configProvider: ConfigProvider,
    private val userIdProvider: UserIdProvider,
    private val metricChanceRepository: NamedRepositoryAdapter<Pair<String, Int>>,
    private val eventDao: EventDao,
    private val metricDao: MetricDao,
    private val clientContext: ClientContextProvider,
    private val errorReporter: ErrorReporter,
    @Suppress("unused") private val metricUpdater: MetricUpdater,
    private val randomNumberFrom1To100GeneratorFunc: () -> Int,
    private val currentDateFunc: () -> Date,
    private val architecture: DeviceArchitecture,
) : MetricTracker {

    @Volatile
    private var percentage: Int = 0

    private val subscriptions = listOf(
        configProvider.configuration.subscribe({ percentage = it.metricsPercentage }, { errorReporter.report("No metrics percentage", it) }),
        queryStatesObservable.subscribe({ trackMetric(Metric("query_states", it.queries.size.toLong())) }, { errorReporter.report("No query states", it) }),
    )

    init {
        write { metricDao.insertContext(listOf(MetricContextEntity("architecture", architecture.value))) }
    }

    /**
     * The user's draw, made once per user and kept.
     */
    @Synchronized
    private fun chance(userId: String): Int =
        metricChanceRepository.get()?.takeIf { it.first == userId }?.second
            ?: randomNumberFrom1To100GeneratorFunc().also { metricChanceRepository.store(userId to it) }

    private fun sampled(): Boolean = chance(userIdProvider.userId()) <= percentage

    override fun <T> trackMetric(type: MetricType, block: () -> T): T =
        trackTime(block) { Metric.call(type.name.lowercase(), it) }

    override fun <T> trackApiCall(function: ApiFunction, block: () -> T): T =
        trackTime(block) { Metric.call(function.name.lowercase(), it) }

    override fun <T> trackTime(block: () -> T, toMetric: (Long) -> Metric): T {
        val start = System.nanoTime()
        return block().also { trackMetric(toMetric((System.nanoTime() - start) / 1_000_000)) }
    }

    override fun trackMetric(metric: Metric) {
        val userId = userIdProvider.userId()
        val time = currentDateFunc()
        val details = metric.details + ("view_id" to (clientContext.viewId() ?: ""))
        write {
            if (sampled()) {
                metricDao.insertMetric(MetricEntity(name = metric.name, value = metric.value, details = JSONObject(details).toString(), userId = userId, time = time))
            }
        }
    }

    override fun trackMemory() {
        val runtime = Runtime.getRuntime()
        val used = runtime.totalMemory() - runtime.freeMemory()
        write {
            trackMetric(Metric("memory", used, mapOf("cached_events" to eventDao.countEvents().toString())))
        }
    }

    private fun write(block: () -> Unit) {
        Schedulers.io().scheduleDirect {
            try {
                block()
            } catch (e: RuntimeException) {
                errorReporter.report("Could not record metric", e)
            }
        }
    }
}
