package com.evtara.media.sdk.model.viafoura

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The comments service's bootstrap answer, of which only the site's UUID is read: the comments
 * summary request is addressed with it.
 */
@Serializable
data class ViafouraBootstrap(
    val result: Result,
) {
    @Serializable
    data class Result(
        val settings: Settings,
    )

    @Serializable
    data class Settings(
        @SerialName("site_uuid")
        val siteUUID: String,
    )
}
