package com.welredor.android.metrics

import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.PlatformProvider
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.api.MetricApi
import com.welredor.android.metrics.api.MetricBody
import com.welredor.android.metrics.api.MetricsBody
import com.welredor.android.metrics.db.MetricDao
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import org.json.JSONObject

/**
 * Sends the recorded metrics with their context at the event publishing interval, and deletes
 * what the server took. Nothing is sent while metrics are disabled.
 */
internal class MetricPublisher @Inject constructor(
    private val metricApi: MetricApi,
    private val metricDao: MetricDao,
    @Named("default") private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger,
    private val configProvider: ConfigProvider,
    @Named("isOverlayBuild") private val disableMetrics: Boolean,
    private val platformProvider: PlatformProvider,
) {
    fun run(): Completable =
        if (disableMetrics) {
            Completable.complete()
        } else {
            configProvider.configuration
                .switchMap { Observable.interval(it.eventsPublishIntervalInSeconds, it.eventsPublishIntervalInSeconds, TimeUnit.SECONDS, Schedulers.io()) }
                .concatMapCompletable { publish().onErrorComplete() }
        }

    internal fun publish(): Completable = Completable.defer {
        val metrics = metricDao.metrics(BATCH_SIZE)
        if (metrics.isEmpty()) {
            Completable.complete()
        } else {
            val body = MetricsBody(
                platform = platformProvider.getPlatform().nameString,
                context = metricDao.context().associate { it.key to it.value },
                metrics = metrics.map { MetricBody(it.name, it.value, it.details.toDetails(), it.time.time) },
            )
            metricApi.publishMetrics(body)
                .toSingleDefault(true)
                .compose(networkErrorHandler.logError { "Error publishing metrics" })
                .ignoreElement()
                .doOnComplete {
                    metricDao.deleteMetrics(metrics.map { it.id })
                    logger.d { "METRICS: published ${metrics.size}" }
                }
        }
    }

    private fun String.toDetails(): Map<String, String> =
        JSONObject(this).let { json -> json.keys().asSequence().associateWith { json.getString(it) } }

    companion object {
        const val BATCH_SIZE = 100
    }
}
