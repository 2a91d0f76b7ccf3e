/*
 * Serializable navigation arguments for a game status screen, with contrast held as a string flag.
 */
package com.evtara.media.sdk.viewmodel.eventdetails

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class GameStatusNavigationData(
    val leagueDatacrunchId: String,
    val eventId: String,
    val contrast: String = DEFAULT_CONTRAST,
) {
    @Transient
    val lightContrast: Boolean = contrast.equals(LIGHT_CONTRAST, ignoreCase = true)

    companion object {
        const val DEFAULT_CONTRAST = "0"
        const val LIGHT_CONTRAST = "1"

        @JvmStatic
        fun serializerForJava(): SerializationStrategy<GameStatusNavigationData> = serializer()
    }
}
