package com.evtara.media.arcxp.data.configuration

/**
 * Where the ArcXP content is read: the content API base URL, which adapter reads collections, the
 * outbound feeds path, and the resizer, video and view API settings.
 */
data class ArcxpConfiguration(
    val baseUrl: String,
    val collectionDataAdapter: ArcxpConfigurationCollectionDataAdapter,
    val outboundFeedsPath: String,
    val resizerV2BaseUrl: String?,
    val videoApiBaseUrl: String,
    val viewApiBaseUrl: String,
    val viewApiKey: String,
    val viewApiWebsite: String,
)

