package com.welredor.android.thirdparty

import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.thirdparty.api.ThirdPartyDataApi
import com.welredor.android.thirdparty.api.ThirdPartyDataUsage
import com.welredor.android.thirdparty.api.ThirdPartyDataUsageBody
import com.welredor.android.thirdparty.db.ThirdPartyDataDao
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named

/**
 * Reports the recorded third-party segment use whenever the device is connected, then deletes
 * what the server took.
 */
internal class ThirdPartyDataUsagePublisher @Inject constructor(
    private val thirdPartyDataApi: ThirdPartyDataApi,
    private val thirdPartyDataDao: ThirdPartyDataDao,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    @Named("default") private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger,
) {
    fun run(): Completable =
        networkConnectivityProvider.observable
            .filter { it == NetworkConnectivityProvider.Status.CONNECTED }
            .observeOn(Schedulers.io())
            .concatMapCompletable { publish().onErrorComplete() }

    internal fun publish(): Completable = Completable.defer {
        val usages = thirdPartyDataDao.usages()
        if (usages.isEmpty()) {
            Completable.complete()
        } else {
            thirdPartyDataApi.publishUsage(ThirdPartyDataUsageBody(usages.map { ThirdPartyDataUsage(it.userId, it.time.time, it.tpdSegments) }))
                .toSingleDefault(true)
                .compose(networkErrorHandler.logError { "Error publishing third-party data usage" })
                .ignoreElement()
                .doOnComplete {
                    thirdPartyDataDao.deleteUsages(usages.map { it.id })
                    logger.d { "TPD: published ${usages.size} usages" }
                }
        }
    }
}
