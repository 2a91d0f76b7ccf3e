package com.evtara.media.sdk.model.configuration

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Also implements java.io.Serializable, so instances can go through Java object serialization too.
 */
@Instrumented
@Serializable
data class AlertTopicConfiguration(
    val name: String,
    val tag: String,
    /** What the topic alerts about; null for a topic of no particular type (or of a type this version doesn't know). */
    val alertType: AlertTopicType? = null,
) : java.io.Serializable {
    /** The kinds of alert topics the app treats apart: IMMERSIVE topics are turned on once the user has started an immersive playback. */
    enum class AlertTopicType {
        IMMERSIVE,
    }
}
