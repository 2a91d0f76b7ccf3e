/*
 * Decides once, at construction, whether collection and item data come from the view API adapters
 * or the OBF adapters. It reads the repository's current configuration and maps its
 * collectionDataAdapter setting to the matching injected pair, using OBF when no configuration is
 * loaded. Because the value is read only when the object is built, and Koin keeps a single
 * instance, later configuration changes do not switch adapters.
 */
package com.evtara.media.arcxp.data.adapter

import com.evtara.media.arcxp.data.adapter.collectiondata.ArcxpCollectionDataAdapter
import com.evtara.media.arcxp.data.adapter.itemdata.ArcxpItemDataAdapter
import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import com.evtara.media.arcxp.data.configuration.ArcxpConfigurationCollectionDataAdapter
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
@Instrumented
class ArcxpDataAdapterProviderImpl(
    arcxpConfigurationRepository: ArcxpConfigurationRepository,
    @Named("ARCXP_OBF_DATA_ADAPTER")
    obfAdapter: ArcxpCollectionDataAdapter,
    @Named("ARCXP_VIEW_API_DATA_ADAPTER")
    viewAdapter: ArcxpCollectionDataAdapter,
    @Named("ARCXP_OBF_DATA_ADAPTER")
    obfItemAdapter: ArcxpItemDataAdapter,
    @Named("ARCXP_VIEW_API_DATA_ADAPTER")
    viewItemAdapter: ArcxpItemDataAdapter
): ArcxpDataAdapterProvider {
    companion object {
        /**
         * Fallback used when the configuration is still null at creation time.
         */
        private val DEFAULT_COLLECTION_DATA_ADAPTER = ArcxpConfigurationCollectionDataAdapter.OBF
    }

    /**
     * Snapshot of the repository's current value, taken once and never refreshed.
     */
    private val configuration: ArcxpConfiguration? = arcxpConfigurationRepository.configuration.value

    override val collectionDataAdapter: ArcxpCollectionDataAdapter = when (configuration?.collectionDataAdapter ?: DEFAULT_COLLECTION_DATA_ADAPTER) {
        ArcxpConfigurationCollectionDataAdapter.VIEW_API -> viewAdapter
        ArcxpConfigurationCollectionDataAdapter.OBF -> obfAdapter
    }
    /**
     * Keyed on the same collectionDataAdapter setting as the property above, so items and
     * collections always come from the same backend.
     */
    override val itemDataAdapter: ArcxpItemDataAdapter = when (configuration?.collectionDataAdapter ?: DEFAULT_COLLECTION_DATA_ADAPTER) {
        ArcxpConfigurationCollectionDataAdapter.VIEW_API -> viewItemAdapter
        ArcxpConfigurationCollectionDataAdapter.OBF -> obfItemAdapter
    }
}
