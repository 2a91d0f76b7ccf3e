/*
 * Provides five memory data sources, one per CAPI or RTE payload type. Each one is built with this
 * factory's request factory and the serializer for its payload. Each property is lazy, so a data
 * source and its cache are created on first access and shared by every later caller of the same
 * factory instance. No cache argument is passed, so each data source gets a fresh
 * MemoryCacheDataSource of its own.
 */
package ca.zenvazo.jasper.datasources.memorycache.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.CapiEpisodesResponse
import ca.zenvazo.jasper.api.capi.models.CapiListResponse
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.api.capi.models.CapiSeasonListResponse
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.datasources.memorycache.MemoryDataSource
import ca.zenvazo.jasper.datasources.memorycache.MemoryNetworkDataSourceFactory
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.builtins.ListSerializer

@Instrumented
internal class MemoryNetworkDataSourceFactoryImpl(
    private val httpRequestFactory: JasperHttpRequestFactory
) : MemoryNetworkDataSourceFactory {
    /**
     * The payload is decoded with the generic CapiListResponse serializer, parameterized with the
     * episode item serializer.
     */
    override val capiEpisodeNetworkDataSource: MemoryDataSource<CapiEpisodesResponse> by lazy {
        MemoryDataSourceImpl(
            serializer = CapiListResponse.serializer(CapiEpisode.serializer()),
            httpRequestFactory = httpRequestFactory
        )
    }

    /**
     * Same shape as the episode source, with seasons as the item type.
     */
    override val capiSeasonNetworkDataSource: MemoryDataSource<CapiSeasonListResponse> by lazy {
        MemoryDataSourceImpl(
            serializer = CapiListResponse.serializer(CapiSeason.serializer()),
            httpRequestFactory = httpRequestFactory
        )
    }

    /**
     * ListSerializer expects the body to be a top-level JSON array of episodes.
     */
    override val rteEpisodeNetworkDataSource: MemoryDataSource<List<RteEpisode>> by lazy {
        MemoryDataSourceImpl(
            serializer = ListSerializer(RteEpisode.serializer()),
            httpRequestFactory = httpRequestFactory
        )
    }

    /**
     * Same as the episode list, with seasons as the item type.
     */
    override val rteSeasonNetworkDataSource: MemoryDataSource<List<RteSeason>> by lazy {
        MemoryDataSourceImpl(
            serializer = ListSerializer(RteSeason.serializer()),
            httpRequestFactory = httpRequestFactory
        )
    }

    /**
     * Decodes a single watch-preferences object rather than a list.
     */
    override val watchPreferencesNetworkDataSource: MemoryDataSource<RteWatchPreferences> by lazy {
        MemoryDataSourceImpl(
            serializer = RteWatchPreferences.serializer(),
            httpRequestFactory = httpRequestFactory
        )
    }
}
