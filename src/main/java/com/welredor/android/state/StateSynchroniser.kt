package com.welredor.android.state

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.DeviceIdProvider
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.state.api.QueryStateApi
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle

/**
 * Keeps the user's query states in step with the copy the server keeps for this device: the
 * server's (external) states are read back, and what the states hold beyond the ones last sent
 * goes up.
 */
internal interface StateSynchroniser {
    /** The server's external states for [userId]; the last ones kept while it can't be reached, else "{}". */
    fun externalState(userId: String): Single<String>

    /**
     * Sends what [states] holds beyond the states last sent for [userId], as [delta] (current, last
     * sent) writes it; the server answers with the external states after it. Empty when the states
     * are those last sent or the server can't be reached.
     */
    fun sync(userId: String, states: QueryStates, delta: (QueryStates, QueryStates) -> String): Maybe<String>
}

/** The states last sent for a user, and when. */
internal data class PersistedState(val userId: String, val states: QueryStates, val time: Long)

@Singleton
internal class StateSynchroniserImpl @Inject constructor(
    @Named("lastSentStateRepository") private val persistedStateAdapter: NamedRepositoryAdapter<PersistedState>,
    @Named("externalStateRepository") private val pairAdapter: NamedRepositoryAdapter<Pair<String, String>>,
    private val deviceIdProvider: DeviceIdProvider,
    @Suppress("unused") private val configProvider: ConfigProvider,
    private val queryStateApi: QueryStateApi,
    @Named("default") private val networkErrorHandler: NetworkErrorHandler,
    private val metricTracker: MetricTracker,
    @Named("io") private val coroutineDispatcher: CoroutineDispatcher,
    private val timestampProvider: () -> Long,
) : StateSynchroniser {

    override fun externalState(userId: String): Single<String> = rxSingle(coroutineDispatcher) {
        val kept = pairAdapter.get()?.takeIf { it.first == userId }?.second
        try {
            queryStateApi.getState(deviceIdProvider.deviceId())
                .compose(networkErrorHandler.logError { "Error fetching query states" })
                .await()
                .also { pairAdapter.store(userId to it) }
        } catch (e: Exception) {
            kept ?: EMPTY
        }
    }

    override fun sync(
        userId: String,
        states: QueryStates,
        delta: (QueryStates, QueryStates) -> String,
    ): Maybe<String> = rxMaybe(coroutineDispatcher) {
        val lastSent = persistedStateAdapter.get()?.takeIf { it.userId == userId }?.states ?: QueryStates.create(emptyMap())
        // Results alone change with the external states; only the user's own states are sent.
        if (states.queries.mapValues { it.value.state } == lastSent.queries.mapValues { it.value.state }) return@rxMaybe null
        val started = timestampProvider()
        try {
            queryStateApi.putState(deviceIdProvider.deviceId(), delta(states, lastSent))
                .compose(networkErrorHandler.logError { "Error sending query states" })
                .await()
                .also {
                    persistedStateAdapter.store(PersistedState(userId, states, timestampProvider()))
                    pairAdapter.store(userId to it)
                    metricTracker.trackMetric(Metric.call("syncState", timestampProvider() - started))
                }
        } catch (e: Exception) {
            null
        }
    }

    private companion object {
        const val EMPTY = "{}"
    }
}
