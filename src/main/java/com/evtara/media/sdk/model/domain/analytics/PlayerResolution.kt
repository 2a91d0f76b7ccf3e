/*
 * Holds a player's video dimensions and formats them as text.
 */
package com.evtara.media.sdk.model.domain.analytics

import kotlinx.serialization.Serializable

@Serializable
data class PlayerResolution(val width: Int,
                            val height: Int): java.io.Serializable {
    fun toStringResolution(): String {
        // Height comes first, so width 1920 and height 1080 give "1080x1920".
        return "${height}x${width}"
    }
}
