package com.welredor.android.state

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.engine.DeviceIdProvider
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.state.api.QueryStateApi
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * The states that the device's earlier SDK left on the server, carried over once for each user.
 */
internal interface LegacyStateSynchroniser {
    /**
     * The device's earlier states, the first time [userId] asks; empty once they were carried over
     * for the user, when there are none, or while the server can't be reached (asked again later).
     */
    fun legacyState(userId: String): Maybe<String>
}

@Singleton
internal class LegacyStateSynchroniserImpl @Inject constructor(
    @Named("migratedLegacyStateRepository") private val adapter: NamedRepositoryAdapter<Pair<String, String>>,
    private val deviceIdProvider: DeviceIdProvider,
    private val queryStateApi: QueryStateApi,
    @Named("default") private val networkErrorHandler: NetworkErrorHandler,
) : LegacyStateSynchroniser {

    override fun legacyState(userId: String): Maybe<String> =
        if (adapter.get()?.first == userId) {
            Maybe.empty()
        } else {
            queryStateApi.getState(deviceIdProvider.deviceId())
                .compose(networkErrorHandler.logError { "Error fetching earlier query states" })
                .doOnSuccess { adapter.store(userId to it) }
                .toMaybe()
                .filter { it.isNotBlank() && it.trim() != "{}" }
                .onErrorComplete()
        }
}
