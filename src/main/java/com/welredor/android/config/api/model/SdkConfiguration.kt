package com.welredor.android.config.api.model

/**
 * The workspace's SDK settings as the config endpoint serves them; each default applies while a
 * key is missing.
 */
data class SdkConfiguration(
    val javaScriptRetrievalInSeconds: Long = 3600,
    val enrichmentTimeout: Int = 5,
    val geoIspEnrichmentWaitInSeconds: Int = 5,
    val errorQuotaPeriodInSeconds: Long = 3600,
    val errorQuotaLimit: Int = 10,
    val eventsCacheSizeLimit: Int = 1000,
    val jitterTimeInSeconds: Long = 1,
    val sessionTimeoutInSeconds: Long = 1800,
    val eventsPublishIntervalInSeconds: Long = 10,
    val eventsPublishBatchSize: Int = 100,
    val isEntryExitAggregationEnabled: Boolean = false,
    val disableApp: Map<String, List<String>> = emptyMap(),
    val disableOs: Map<String, List<String>> = emptyMap(),
    val disableSdk: List<String> = emptyList(),
    val contextual: Contextual? = null,
) {
    data class Contextual(val segmentationEnabled: Boolean = false)
}
