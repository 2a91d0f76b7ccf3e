/*
 * Serializable navigation payload carrying an optional URL that defaults to null. The companion
 * exposes its kotlinx serializer statically for Java callers.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.jvm.JvmStatic
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class ScoreboardNavigationData(
    val url: String? = null
) {
    companion object {
        @JvmStatic
        fun serializerForJava(): SerializationStrategy<ScoreboardNavigationData> = serializer()
    }
}
