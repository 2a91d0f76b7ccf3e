package com.evtara.media.sdk.model.capi.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A keyword of a content item; blank names are skipped by the readers.
 */
@Serializable
data class KeywordData(
    @SerialName("Name")
    val name: String? = null
)
