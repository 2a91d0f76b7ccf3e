/*
 * Fetches CAPI episode and season lists and returns only each response's item list as a Promise.
 * Both getters follow the same path: log the call, pass the request to the inherited getData
 * together with the matching data source from memoryNetworkDataSourceFactory, turn each response
 * into a Data state that holds only its items through switchMapDataState, then convert the stream
 * to a Promise. Retry backoff is turned on only when a configuration is given and its
 * enabledForContentSwitcher flag is true. cleanUpDataSources clears exactly the two data sources
 * these getters read from.
 */
package ca.zenvazo.jasper.datasources.memorycache.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.CapiEpisodesResponse
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.api.capi.models.CapiSeasonListResponse
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.datasources.memorycache.BaseMemoryCache
import ca.zenvazo.jasper.datasources.memorycache.CapiMemoryCache
import ca.zenvazo.jasper.datasources.memorycache.MemoryNetworkDataSourceFactory
import ca.zenvazo.jasper.utils.switchMapDataState
import ca.zenvazo.jasper.utils.toPromise
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * If no factory is passed, a MemoryNetworkDataSourceFactoryImpl is built from the same
 * httpRequestFactory, so each cache then holds its own data sources and caches.
 */
@Instrumented
internal class CapiMemoryCacheImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val memoryNetworkDataSourceFactory: MemoryNetworkDataSourceFactory = MemoryNetworkDataSourceFactoryImpl(httpRequestFactory),
    cancellableManager: CancellableManager
) : BaseMemoryCache(httpRequestFactory, cancellableManager), CapiMemoryCache {

    /**
     * Emits one Data state with just the items, so any other fields of the response do not reach
     * the caller.
     */
    private fun episodeItemsPublisher(it: CapiEpisodesResponse) =
        just<DataState<List<CapiEpisode>, Throwable>>(DataState.Data(it.items))

    private fun seasonItemsPublisher(it: CapiSeasonListResponse) =
        just<DataState<List<CapiSeason>, Throwable>>(DataState.Data(it.items))

    /**
     * Only the CAPI season and episode sources are cleared; the RTE and watch-preferences sources
     * of the same factory are left as they are.
     */
    override fun cleanUpDataSources() {
        memoryNetworkDataSourceFactory.capiSeasonNetworkDataSource.cleanAllResources()
        memoryNetworkDataSourceFactory.capiEpisodeNetworkDataSource.cleanAllResources()
    }

    override fun getEpisodeList(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?
    ): Promise<List<CapiEpisode>> {
        logFunctionCall(TAG, "getEpisodeList", requestBuilder)

        // A null configuration gives null == true, which is false, so backoff stays off; the
        // configuration is still forwarded unchanged.
        return getData(
            name = "getEpisodeList",
            dataSource = memoryNetworkDataSourceFactory.capiEpisodeNetworkDataSource,
            requestBuilder = requestBuilder,
            requestContext = requestContext,
            applyHttpRetryBackoff = brandPlayerHttpBackoffPolicyConfiguration?.enabledForContentSwitcher == true,
            brandPlayerHttpBackoffPolicyConfiguration = brandPlayerHttpBackoffPolicyConfiguration
        ).switchMapDataState {
            episodeItemsPublisher(it)
        }.toPromise()
    }

    override fun getSeasonList(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?
    ): Promise<List<CapiSeason>> {
        logFunctionCall(TAG, "getSeasonList", requestBuilder)

        // Same flow as getEpisodeList, using the season data source and response type.
        return getData(
            name = "getSeasonList",
            dataSource = memoryNetworkDataSourceFactory.capiSeasonNetworkDataSource,
            requestBuilder = requestBuilder,
            requestContext = requestContext,
            applyHttpRetryBackoff = brandPlayerHttpBackoffPolicyConfiguration?.enabledForContentSwitcher == true,
            brandPlayerHttpBackoffPolicyConfiguration = brandPlayerHttpBackoffPolicyConfiguration
        ).switchMapDataState {
            seasonItemsPublisher(it)
        }.toPromise()
    }

    companion object {
        /**
         * Tag passed to logFunctionCall by both getters.
         */
        const val TAG = "CapiMemoryCache"
    }
}
