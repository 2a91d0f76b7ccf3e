/*
 * Keeps a workspace script current and pushes each new version into scriptProvider.scriptSubject.
 * run first makes one fetch and falls back to the stored copy if it fails, then polls at the
 * interval taken from configuration. Each successful fetch is trimmed, and it is persisted only
 * when it differs from cachedScript. That shared field is read by the fallback path, by the poll
 * scheduling and by the change check.
 */
package com.welredor.android.engine

import arrow.core.Option
import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.common.ContinuousTask
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
internal class FetchingScriptProvider
@Inject
constructor(
    val scriptProvider: ScriptProviderImpl,
    @Named("workspaceId") private val workspaceId: String,
    @Named("lazySyncScriptRepository") private val repository: NamedRepositoryAdapter<String>,
    private val configProvider: ConfigProvider,
    @Named("lazyNetworkErrorHandler") private val networkErrorHandler: NetworkErrorHandler,
    private val endpoint: (String) -> Single<String>
) : ContinuousTask {

    // Loaded once at construction and trimmed, so it compares equal to the trimmed text returned
    // by fetchScript.
    private var cachedScript: Option<String> = repository.get().toOption().map { it.trim() }

    // A failed fetch becomes the cached script, or an empty completion when nothing is cached, so
    // run's first stage does not error.
    private fun fetchScriptOrCached(): Maybe<String> = fetchScript()
        .toMaybe()
        .onErrorResumeNext { _: Throwable -> getCachedScript() }

    // For example, if the cache holds "a" and the endpoint returns " a ", trimming gives "a", the
    // filter keeps it, and nothing is stored; any other text, or an empty cache, is stored and
    // replaces cachedScript.
    private fun fetchScript(): Single<String> = endpoint(workspaceId)
        .map { it.trim() }
        .compose(networkErrorHandler.logError { "Error retrieving script" })
        .doOnSuccess { text ->
            // Only persist the script when it differs from the cached one
            cachedScript
                .filter { it == text }
                .fold(
                    ifEmpty = {
                        repository.store(text)
                        cachedScript = text.toOption()
                    },
                    ifSome = { }
                )
        }

    private fun getCachedScript(): Maybe<String> = cachedScript
        .map { Maybe.just(it) }
        .getOrElse { Maybe.empty() }

    // Each configuration emission restarts the timer through switchMap, and the cache check runs
    // at that moment; switchMapMaybe drops an unfinished fetch when the next tick arrives, and
    // onErrorComplete keeps a failed fetch from ending the polling stream.
    private fun observeRefreshTicks(): Observable<String> = configProvider.configuration
        .map { it.javaScriptRetrievalInSeconds }
        .switchMap { timeInSeconds ->
            cachedScript.fold(
                // no cached script: refresh immediately, then poll
                ifEmpty = { Observable.interval(0, timeInSeconds, TimeUnit.SECONDS) },
                // cached script present: don't run immediately, let it poll
                ifSome = { Observable.interval(timeInSeconds, TimeUnit.SECONDS) }
            )
                .switchMapMaybe {
                    fetchScript()
                        .compose(networkErrorHandler.retryWhenConnected())
                        .toMaybe()
                        .onErrorComplete()
                }
        }

    // concatArray starts polling only after the initial fetch completes, and distinctUntilChanged
    // keeps an unchanged poll result from being pushed to the subject again.
    override fun run(): Completable =
        Observable.concatArray(fetchScriptOrCached().toObservable(), observeRefreshTicks())
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .doOnNext { scriptProvider.scriptSubject.onNext(it) }
            .ignoreElements()
}
