package com.welredor.android.lookalike

import com.welredor.android.common.ContinuousTask
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.lookalike.api.LookalikeDataApi
import com.welredor.android.lookalike.api.model.LookalikeData
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

interface LookalikeDataProvider {
    fun lookalikeData(): Observable<LookalikeData>
}

/**
 * The project's lookalike models, fetched again with each new session and kept for when the
 * server can't be reached; no models until the first answer.
 */
@Singleton
internal class LookalikeDataProviderImpl @Inject constructor(
    @Named("workspaceId") private val projectId: String,
    private val lookalikeDataApi: LookalikeDataApi,
    private val sessionIdProvider: SessionIdProvider,
    @Named("lookalikeDataRepository") private val repositoryAdapter: NamedRepositoryAdapter<LookalikeData>,
    @Named("default") private val networkErrorHandler: NetworkErrorHandler,
) : LookalikeDataProvider, ContinuousTask {

    private val subject: BehaviorSubject<LookalikeData> =
        BehaviorSubject.createDefault(repositoryAdapter.get() ?: LookalikeData(emptyList()))

    override fun lookalikeData(): Observable<LookalikeData> = subject.hide()

    override fun run(): Completable =
        sessionIdProvider.sessionIdObservable()
            .map { it.sessionId }
            .distinctUntilChanged()
            .switchMapMaybe {
                lookalikeDataApi.getLookalikeData(projectId)
                    .compose(networkErrorHandler.logError { "Error fetching lookalike models" })
                    .toMaybe()
                    .onErrorComplete()
            }
            .doOnNext {
                repositoryAdapter.store(it)
                subject.onNext(it)
            }
            .ignoreElements()
}
