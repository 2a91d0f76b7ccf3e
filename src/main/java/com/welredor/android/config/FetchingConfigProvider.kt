/*
 * Keeps loading the workspace's SdkConfiguration from the repository and publishes each changed
 * value to ConfigProviderImpl's subject and state flow. Each loaded configuration feeds its
 * javaScriptRetrievalInSeconds back into fetchIntervals, so the next load waits that many seconds.
 * switchMap drops a pending timer when a new interval arrives. Failed loads are retried by the
 * network error handler, then replaced by the last published value. The returned Completable emits
 * no items and does its work on the io scheduler.
 */
package com.welredor.android.config

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.some
import com.welredor.android.common.ContinuousTask
import com.welredor.android.common.printDeveloperMessageOnError
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
internal class FetchingConfigProvider @Inject constructor(
    private val configProviderImpl: ConfigProviderImpl,
    @Named("workspaceId") private val workspaceId: String,
    private val configRepository: ConfigRepository,
    private val logger: Logger,
    @Named("default") private val networkErrorHandler: NetworkErrorHandler
) : ContinuousTask {

    /**
     * Removes only the stored copy; a running loop keeps its own last value.
     */
    fun clearConfig() {
        configRepository.clear(workspaceId)
    }

    override fun run(): Completable {
        // Fed from the stream's own output, which closes the polling loop.
        val fetchIntervals = PublishSubject.create<Long>()
        // Local to each run call, so every subscription keeps its own fallback; it is set only
        // after a value passes distinctUntilChanged.
        var lastEmitted: Option<SdkConfiguration> = None

        /**
         * Start fetching each configuration after [interval] seconds, where [interval] is set by
         * the [SdkConfiguration] [javaScriptRetrievalInSeconds].
         */
        return fetchIntervals.startWith(0L).switchMap { interval ->

            // First emit a event after [interval].
            Observable.timer(interval, TimeUnit.SECONDS)
                .switchMapSingle {
                    // Deferred so each timer tick queries the repository anew. startWith(0L) makes
                    // the first tick immediate; with an interval of 300, the next load follows 300
                    // seconds later.
                    Single
                        // Load configuration from the repository and add some logging.
                        .defer { configRepository.getConfiguration(workspaceId) }
                        .printDeveloperMessageOnError(logger, "fetching configuration")
                        .printDeveloperMessageOnSuccess(logger) { "Fetched configuration information" }
                        .compose(networkErrorHandler.retryWhenConnected())
                        // If the retries all failed, fall back to the last successful value or throw an error if none has ever loaded.
                        .onErrorResumeNext { lastEmittedOrError(lastEmitted, it) }
                }
        }
            .doOnNext { fetchIntervals.onNext(it.javaScriptRetrievalInSeconds) }
            .distinctUntilChanged()
            .doOnNext {
                // Reached only for a configuration that differs from the previous one; identical
                // reloads still reschedule through the earlier doOnNext but are not republished.
                configProviderImpl.configurationSubject.onNext(it)
                configProviderImpl.configurationStateFlow.tryEmit(it)
                lastEmitted = it.some()
            }
            .subscribeOn(Schedulers.io())
            .ignoreElements()
    }

    /**
     * With no earlier success, the error propagates and ends run's Completable. Otherwise the
     * previous configuration is reused: distinctUntilChanged drops it, while polling continues.
     */
    private fun lastEmittedOrError(
        lastEmitted: Option<SdkConfiguration>,
        throwable: Throwable
    ): Single<SdkConfiguration> = when (lastEmitted) {
        is None -> Single.error(throwable)
        is Some -> Single.just(lastEmitted.value)
    }
}
