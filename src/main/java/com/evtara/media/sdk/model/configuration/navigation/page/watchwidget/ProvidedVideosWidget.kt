/*
 * Serializable Watch Hub widget model whose serial name and `type` both come from one constant,
 * with a video `limit` defaulting to 20.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.watchwidget

import com.evtara.media.sdk.model.configuration.ThemedImageUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Watch Hub widget with provided videos.
 *
 * @property limit Video limit, 20 by default.
 */
@Serializable
@SerialName(ProvidedVideosWidget.TYPE_NAME)
data class ProvidedVideosWidget(
    override val title: String? = null,
    override val imageUrl: ThemedImageUrl? = null,
    @SerialName("analyticsName")
    override val analyticsNameRaw: String? = null,
    val limit: Int = 20
) : WatchHubWidget {

    /**
     * Transient keeps `type` out of the encoded fields, so decoding never sets it and it always
     * equals TYPE_NAME.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        /**
         * Shared by the SerialName annotation and `type`, so the polymorphic name and the property
         * cannot drift apart.
         */
        const val TYPE_NAME = "ProvidedVideos"
    }
}
