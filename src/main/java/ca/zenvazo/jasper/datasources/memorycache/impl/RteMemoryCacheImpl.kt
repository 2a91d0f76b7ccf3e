/*
 * Serves RTE seasons, episodes and watch preferences by sending each request through the shared
 * getData path of BaseMemoryCache, paired with the matching network data source held by the
 * factory. Season and episode reads pass along the brand backoff configuration and turn retry
 * backoff on from its content-switcher flag. Watch-preference reads can force a refresh instead.
 * Updates write straight into the watch-preference data source and then read back from it under
 * the same request. cleanUpDataSources releases the three data sources this class uses.
 */
package ca.zenvazo.jasper.datasources.memorycache.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.datasources.memorycache.BaseMemoryCache
import ca.zenvazo.jasper.datasources.memorycache.MemoryNetworkDataSourceFactory
import ca.zenvazo.jasper.datasources.memorycache.RteMemoryCache
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The factory defaults to one built from the same HTTP request factory given to the base class;
 * passing a different one replaces all three data sources at once.
 */
@Instrumented
class RteMemoryCacheImpl internal constructor(
    httpRequestFactory: JasperHttpRequestFactory,
    private val networkDataSourceFactory: MemoryNetworkDataSourceFactory = MemoryNetworkDataSourceFactoryImpl(httpRequestFactory),
    cancellableManager: CancellableManager
) : BaseMemoryCache(httpRequestFactory, cancellableManager), RteMemoryCache {

    /**
     * Clears resources in each of the three data sources this class reads from: the season,
     * episode and watch-preference ones.
     */
    override fun cleanUpDataSources() {
        networkDataSourceFactory.rteSeasonNetworkDataSource.cleanAllResources()
        networkDataSourceFactory.rteEpisodeNetworkDataSource.cleanAllResources()
        networkDataSourceFactory.watchPreferencesNetworkDataSource.cleanAllResources()
    }

    override fun getEpisodes(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    ): Promise<List<RteEpisode>> {
        logFunctionCall(TAG, "getEpisodes", requestBuilder)
        // Backoff is on only when a configuration is given and its enabledForContentSwitcher is
        // true. A null configuration yields null == true, which is false, so no backoff is
        // applied.
        return getData(
            "getEpisodes",
            networkDataSourceFactory.rteEpisodeNetworkDataSource,
            requestBuilder,
            requestContext,
            applyHttpRetryBackoff = brandPlayerHttpBackoffPolicyConfiguration?.enabledForContentSwitcher == true,
            brandPlayerHttpBackoffPolicyConfiguration = brandPlayerHttpBackoffPolicyConfiguration,
        )
            .toPromise()
    }

    override fun getSeasons(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    ): Promise<List<RteSeason>> {
        logFunctionCall(TAG, "getSeasons", requestBuilder)
        // Same backoff rule as getEpisodes; only the label, the data source and the result type
        // differ.
        return getData(
            "getSeasons",
            networkDataSourceFactory.rteSeasonNetworkDataSource,
            requestBuilder,
            requestContext,
            applyHttpRetryBackoff = brandPlayerHttpBackoffPolicyConfiguration?.enabledForContentSwitcher == true,
            brandPlayerHttpBackoffPolicyConfiguration = brandPlayerHttpBackoffPolicyConfiguration,
        )
            .toPromise()
    }

    override fun getWatchPreferences(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        refreshCache: Boolean
    ): Promise<RteWatchPreferences> {
        logFunctionCall(TAG, "getWatchPreferences", requestBuilder)
        // refreshCache is passed through as forceRefresh, and no backoff arguments are given, so
        // getData's defaults for those apply here.
        return getData("getWatchPreferences", networkDataSourceFactory.watchPreferencesNetworkDataSource, requestBuilder, requestContext, forceRefresh = refreshCache).toPromise()
    }

    override fun updateWatchPreferences(requestBuilder: RequestBuilder, requestContext: JasperRequestContext, data: RteWatchPreferences): Promise<RteWatchPreferences> {
        logFunctionCall(TAG, "updateWatchPreferences", requestBuilder)
        // Same request key as getWatchPreferences so the saved data is served from that cache entry
        val request = getRequest("getWatchPreferences", requestBuilder, requestContext)
        // Saves first and then reads back through the same request. The returned promise therefore
        // comes from the data source's stored entry rather than echoing the data argument
        // directly.
        networkDataSourceFactory.watchPreferencesNetworkDataSource.save(request, data)
        return networkDataSourceFactory.watchPreferencesNetworkDataSource.read(request).toPromise()
    }

    companion object {
        const val TAG = "RteMemoryCache"
    }
}
