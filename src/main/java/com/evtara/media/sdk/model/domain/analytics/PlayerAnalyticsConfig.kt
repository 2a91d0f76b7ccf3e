/*
 * Represents player analytics settings as either an absent state or a full set of content, stream,
 * device and app details, so a `when` over the sealed type must handle both cases.
 */
package com.evtara.media.sdk.model.domain.analytics

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

sealed class PlayerAnalyticsConfig {

    /**
     * Singleton marking that no analytics settings were supplied; it carries no data.
     */
    @Keep
    object NotSet: PlayerAnalyticsConfig()

    /**
     * Supports both kotlinx and Java serialization; appVersion is the only parameter with a
     * default, so it alone may be omitted.
     */
    @Serializable
    @Keep
    data class Value(
        val contentId: String,
        val contentTitle: String,
        val contentDuration: Long,
        val isLive: Boolean,
        val channel: String,
        val appVersion: String? = null,
        val videoPlatform: String,
        val playerName: String,
        val trackerName: String,
        val streamingType: String,
        val streamFormat: String,
        val playMethod: String,
        val brandName: String,
        val deviceId: String,
        val drmProvider: String,
        val authenticationResource: String,
        val playbackLanguage: String,
        val platformId: String
    ): PlayerAnalyticsConfig(), java.io.Serializable
}
