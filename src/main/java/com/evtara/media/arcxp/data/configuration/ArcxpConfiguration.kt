package com.evtara.media.arcxp.data.configuration

import kotlinx.serialization.Serializable

/**
 * Where the ArcXP content is read: the content API base URL, which adapter reads collections, the
 * outbound feeds path, and the resizer, video and view API settings. Serializable with defaults, as
 * the widgets keep it in their stored configuration; the default points nowhere.
 */
@Serializable
data class ArcxpConfiguration(
    val baseUrl: String = "",
    val collectionDataAdapter: ArcxpConfigurationCollectionDataAdapter = ArcxpConfigurationCollectionDataAdapter.OBF,
    val outboundFeedsPath: String = "",
    val resizerV2BaseUrl: String? = null,
    val videoApiBaseUrl: String = "",
    val viewApiBaseUrl: String = "",
    val viewApiKey: String = "",
    val viewApiWebsite: String = "",
)
