/*
 * Serves oEmbed lookups through an expiring data source injected under the name OEMBED_DATA_SOURCE
 * rather than calling AcOEmbedApi directly. Each method passes readValue a request built from four
 * things: a cache key made from its arguments, a one-day lifetime, the USE_CACHE type, and a
 * lambda that makes the matching API call. Requests that produce the same key refer to the same
 * cached entry.
 */
package com.evtara.media.articles.repository.impl

import com.evtara.media.articles.model.AcOEmbedResponse
import com.evtara.media.articles.model.OEmbedType
import com.evtara.media.articles.network.AcOEmbedApi
import com.evtara.media.articles.repository.AcOEmbedRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
@Instrumented
class AcOEmbedRepositoryImpl(private val oEmbedApi: AcOEmbedApi,
                             @Named("OEMBED_DATA_SOURCE") private val oembedDataSource: ExpiringExecutableFlowDataSource<AcOEmbedResponse>) : AcOEmbedRepository {
    companion object {}

    override fun fetchMetaEmbed(type: OEmbedType,
                       url: String,
                       maxWidth: Int): Flow<DataState<AcOEmbedResponse, Throwable>> {
        return oembedDataSource.readValue(
            ExpiringExecutableFlowDataSourceRequest(
                "$type-$url-$maxWidth",
                86400 * 1000L,// 1 day
                FlowDataSourceRequest.Type.USE_CACHE,
                { oEmbedApi.fetchMetaOEmbed(type, url, maxWidth) }))
    }

    override fun fetchTiktokEmbed(type: OEmbedType,
                         url: String): Flow<DataState<AcOEmbedResponse, Throwable>> {
        return oembedDataSource.readValue(
            ExpiringExecutableFlowDataSourceRequest(
                "$type-$url",
                86400 * 1000L,// 1 day
                FlowDataSourceRequest.Type.USE_CACHE,
                { oEmbedApi.fetchTiktokOEmbed(type, url) }))
    }

    override fun fetchTwitterEmbed(type: OEmbedType,
                          url: String,
                          isDark: Boolean,
                          maxWidth: Int): Flow<DataState<AcOEmbedResponse, Throwable>> {
        return oembedDataSource.readValue(
            ExpiringExecutableFlowDataSourceRequest(
                "$type-$url-$isDark-$maxWidth",
                86400 * 1000L,// 1 day
                FlowDataSourceRequest.Type.USE_CACHE,
                { oEmbedApi.fetchTwitterOEmbed(type, url, isDark, maxWidth) }))
    }
}
