package com.evtara.media.sdk.model.configuration.arcxp

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/** Where the Arc XP content (feeds, views, videos, resized images) is read from. */
@OverrideSerializer
@Serializable
data class SportsArcxpConfiguration(
    val baseUrl: String = "",
    val collectionDataAdapter: SportsArcxpConfigurationCollectionDataAdapter = SportsArcxpConfigurationCollectionDataAdapter.OBF,
    val outboundFeedsPath: String = "",
    val mobileHierarchy: String = "",
    val resizerV2BaseUrl: String = "",
    val videoApiBaseUrl: String = "",
    val viewApiBaseUrl: String = "",
    val viewApiKey: String = "",
    val viewApiWebsite: String = "",
    val feedDefaultPageSections: List<String> = emptyList(),
) : java.io.Serializable
