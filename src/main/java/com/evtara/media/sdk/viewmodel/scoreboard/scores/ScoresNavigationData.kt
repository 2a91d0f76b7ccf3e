package com.evtara.media.sdk.viewmodel.scoreboard.scores

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

/**
 * Serialized input may omit url, which then stays null; leagueDatacrunchId is required.
 */
@Serializable
data class ScoresNavigationData(
    val url: String? = null,
    val leagueDatacrunchId: String
) {
    companion object {
        // Exposes the generated serializer to Java callers as a plain serialization strategy
        @JvmStatic
        fun serializerForJava(): SerializationStrategy<ScoresNavigationData> = serializer()
    }
}
