package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * Viafoura comments: off unless commentsEnabled is set; the URLs are read by the article and
 * comments screens.
 */
@OverrideSerializer
@Serializable
data class ViafouraConfiguration(
    val commentsEnabled: Boolean = false,
    val siteDomain: String? = null,
    val loginUrl: String? = null,
    val commentsUrl: String? = null,
) : java.io.Serializable
