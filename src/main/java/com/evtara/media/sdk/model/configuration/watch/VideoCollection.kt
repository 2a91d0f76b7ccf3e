/*
 * Holds one video collection entry of the watch configuration, readable through
 * kotlinx.serialization and also marked java.io.Serializable.
 */
package com.evtara.media.sdk.model.configuration.watch

import com.evtara.media.sdk.model.domain.ApiSource
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only title is required; a missing key takes its default, so absent source gives ApiSource.CAPI,
 * and the key "featured" fills isFeatured.
 */
@Serializable
@Instrumented
data class VideoCollection(
    val title: String,
    val previewItemCount: Int = 0,
    @SerialName("featured")
    val isFeatured: Boolean = false,
    val useTvScheduleInfo: Boolean = false,
    val collectionUrl: String? = null,
    val previewCollectionUrl: String?= null,
    val nestedCollectionUrl: String? = null,
    val source: ApiSource = ApiSource.CAPI,
    val contentType: ContentType = ContentType.DEFAULT
) : java.io.Serializable {
    @Serializable
    @Instrumented
    enum class ContentType{
        /**
         * Input is matched against the lowercase names "default" and "tsnplus", not the constant
         * names.
         */
        @SerialName("default")
        DEFAULT,
        @SerialName("tsnplus")
        TSNPLUS
    }
}
