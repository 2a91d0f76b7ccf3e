package com.welredor.android.event

import com.welredor.android.EventProperties
import com.welredor.android.config.ConfigProvider
import com.welredor.android.event.api.model.ClientInfo
import io.reactivex.Single
import javax.inject.Inject

internal interface EventEnricher {
    /**
     * The event's properties with what the enrichment sources know added. A source that fails or
     * times out adds nothing.
     */
    fun enrich(properties: EventProperties?, clientInfo: ClientInfo): Single<Map<String, Any>>
}

/**
 * A property whose value is the GEO_INFO or ISP_INFO placeholder gets the device's geo or ISP
 * details in its place (or is dropped when they are unknown); a page url adds the page's
 * contextual and language details.
 */
internal class EventEnricherImpl @Inject constructor(
    @Suppress("unused") private val configProvider: ConfigProvider,
    private val enrichmentSourceProvider: EnrichmentSourceProvider,
) : EventEnricher {

    override fun enrich(properties: EventProperties?, clientInfo: ClientInfo): Single<Map<String, Any>> {
        val values = properties?.toMap().orEmpty()
        val wantsGeo = values.values.any { it == EventProperties.GEO_INFO || it == EventProperties.ISP_INFO }
        val geo = if (wantsGeo) enrichmentSourceProvider.geoSource().map { listOf(it) }.defaultIfEmpty(emptyList()).toSingle() else Single.just(emptyList())
        val contextual = enrichmentSourceProvider.contextualInformationSource(clientInfo, properties)
            .map { listOf(it) }.defaultIfEmpty(emptyList()).toSingle()
        val watson = enrichmentSourceProvider.watsonSource(clientInfo)
            .map { listOf(it) }.defaultIfEmpty(emptyList()).toSingle()
        return Single.zip(geo, contextual, watson) { geoInfo, contextualInfo, watsonInfo ->
            val geoIsp = geoInfo.firstOrNull()
            val enriched = values.mapNotNull { (key, value) ->
                when (value) {
                    EventProperties.GEO_INFO -> geoIsp?.let { key to mapOfNotNull("country" to it.country, "region" to it.region, "city" to it.city) }
                    EventProperties.ISP_INFO -> geoIsp?.isp?.let { key to mapOf("isp" to it) }
                    else -> key to value
                }
            }.toMap().toMutableMap()
            contextualInfo.firstOrNull()?.let { info ->
                enriched["contextual"] = mapOfNotNull(
                    "cohorts" to info.cohorts,
                    "data" to info.contextualData?.filterValues { it != null }?.mapValues { it.value!! },
                )
            }
            watsonInfo.firstOrNull()?.let { info ->
                enriched["watson"] = mapOfNotNull("categories" to info.categories, "concepts" to info.concepts)
            }
            enriched
        }
    }

    private fun mapOfNotNull(vararg pairs: Pair<String, Any?>): Map<String, Any> =
        pairs.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
